/*
 * Measures as an ImageView does, then keeps the width and makes the height half again as large, so
 * a 200-pixel-wide cell becomes 300 pixels tall.
 */
package com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A background thumbnail in the 2:3 shape of a portrait screen.
 */
public class ImageviewBackground extends ImageView {

	public ImageviewBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 2);
	}
}
