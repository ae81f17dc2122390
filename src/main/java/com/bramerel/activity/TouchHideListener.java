/*
 * Collapses the editing panels on any touch: the shape grid, the effect and filter lists, and the
 * tool flipper sliding out to the bottom.
 */
package com.bramerel.activity;

import android.view.MotionEvent;
import android.view.View;

import com.xor.fotos.R;

final class TouchHideListener implements View.OnTouchListener {
	final MainActivity activity;

	TouchHideListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hideGrid(activity.shapeGrid);
		activity.hideList(activity.effectList);
		activity.hideList(activity.filterList);
		activity.hideFlipper(activity.toolFlipper, R.anim.slide_out_bottom);
		// Returning false leaves the touch unconsumed, so the view's other handling still runs.
		return false;
	}
}
