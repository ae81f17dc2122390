/*
 * Lays adapter views side by side as squares whose side is the list's height, building only those
 * visible at the current horizontal offset on each layout. A gesture detector turns drags into
 * offset changes and taps into item clicks. Scrolls, new adapters and data changes reported
 * through the observer all just request a new layout.
 */
package com.listviewhorizon;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of square adapter views, as tall as the list, scrolled sideways by touch. A tap on a view
 * is reported as an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int offset;
	private final GestureDetector gestureDetector;
	private final DataSetObserver observer = new ChangeObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offset = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Lays out only the views that show at the current scroll offset.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Each layout drops the previous children and asks the adapter for fresh views with no
		// convertView.
		removeAllViewsInLayout();
		int size = getHeight();
		if (adapter == null || size == 0) {
			return;
		}
		// Keeps the offset between 0 and content width minus list width. For example, 10 items of
		// 100 pixels in a 450-pixel list allow an offset of at most 550, and content narrower than
		// the list pins the offset to 0.
		offset = Math.max(0, Math.min(offset, adapter.getCount() * size - getWidth()));
		// Starts at the item under the left edge and stops once an item begins past the right
		// edge; at offset 550 this lays out items 5 to 9.
		for (int i = offset / size; i < adapter.getCount() && i * size - offset < getWidth(); i++) {
			View child = adapter.getView(i, null, this);
			addViewInLayout(child, -1, new LayoutParams(size, size), true);
			child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
			child.layout(i * size - offset, 0, (i + 1) * size - offset, size);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	final void scrollByOffset(float distance) {
		// The detector's distanceX is positive when the finger moves left, which raises the offset
		// and shifts the content left; onLayout clamps any overshoot.
		offset += (int) distance;
		requestLayout();
	}

	final void clickAt(float x) {
		int size = getHeight();
		if (adapter == null || size == 0) {
			return;
		}
		int position = (int) (x + offset) / size;
		if (position < adapter.getCount()) {
			// A tap at x = 30 with offset 550 and size 100 gives position 5; subtracting the first
			// laid-out index, 550 / 100 = 5, finds its child at index 0.
			performItemClick(getChildAt(position - offset / size), position, adapter.getItemId(position));
		}
	}

	static final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		final HorizontalListView list;

		GestureListener(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event keeps the later moves and the lift coming to the detector,
			// so scrolls and taps can be reported.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			list.scrollByOffset(distanceX);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			list.clickAt(e.getX());
			return true;
		}
	}

	static final class ChangeObserver extends DataSetObserver {
		final HorizontalListView list;

		ChangeObserver(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public void onChanged() {
			list.requestLayout();
		}

		@Override
		public void onInvalidated() {
			list.requestLayout();
		}
	}
}
