package com.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas of stickers over the background. The last sticker in the list is drawn on top and is
 * the picked one: a touch picks the top sticker under the finger and brings it to the top, one
 * finger drags it, two fingers resize it.
 */
public class PhotoSortrView extends View {

	private static final List<Sticker> stickers = new ArrayList<Sticker>();

	private boolean dragging;
	private float lastX, lastY, startDistance, startScale;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds a sticker in the middle of the canvas, scale times as wide as the canvas, and picks it.
	 */
	public void addBitmap(Context context, Bitmap bitmap, double scale) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float width = getWidth() > 0 ? getWidth() : metrics.widthPixels;
		float height = getHeight() > 0 ? getHeight() : metrics.heightPixels;
		stickers.add(new Sticker(bitmap, width / 2, height / 2, (float) scale * width / bitmap.getWidth()));
		invalidate();
	}

	public void removeSelected() {
		if (!stickers.isEmpty()) {
			stickers.remove(stickers.size() - 1);
			invalidate();
		}
	}

	public static boolean isEmpty() {
		return stickers.isEmpty();
	}

	public void release() {
		stickers.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Sticker sticker : stickers) {
			canvas.save();
			canvas.translate(sticker.x, sticker.y);
			canvas.scale(sticker.scale, sticker.scale);
			canvas.drawBitmap(sticker.bitmap, -sticker.bitmap.getWidth() / 2f, -sticker.bitmap.getHeight() / 2f, null);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = pick(event.getX(), event.getY());
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (dragging && event.getPointerCount() == 2) {
				startDistance = distance(event);
				startScale = top().scale;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging && event.getPointerCount() >= 2 && startDistance > 0) {
				top().scale = startScale * distance(event) / startDistance;
			} else if (dragging) {
				top().x += event.getX() - lastX;
				top().y += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			startDistance = 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		invalidate();
		return dragging;
	}

	/**
	 * Brings the top sticker under the point to the top; false when there is none.
	 */
	private boolean pick(float x, float y) {
		for (int i = stickers.size() - 1; i >= 0; i--) {
			Sticker sticker = stickers.get(i);
			if (Math.abs(x - sticker.x) <= sticker.bitmap.getWidth() * sticker.scale / 2
					&& Math.abs(y - sticker.y) <= sticker.bitmap.getHeight() * sticker.scale / 2) {
				stickers.add(stickers.remove(i));
				return true;
			}
		}
		return false;
	}

	private static Sticker top() {
		return stickers.get(stickers.size() - 1);
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	static final class Sticker {
		final Bitmap bitmap;
		float x, y, scale;

		Sticker(Bitmap bitmap, float x, float y, float scale) {
			this.bitmap = bitmap;
			this.x = x;
			this.y = y;
			this.scale = scale;
		}
	}
}
