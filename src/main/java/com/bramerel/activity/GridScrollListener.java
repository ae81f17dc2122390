package com.bramerel.activity;

import android.widget.AbsListView;

import com.ae.util.DeviceUtils;
import com.xor.fotos.R;

final class GridScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	GridScrollListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		activity.lastItemVisible = false;
		// Flags that the last shape is on screen. The idle handler below needs this flag before it
		// asks for the next page.
		if (activity.shapeGrid.getLastVisiblePosition() + 1 == totalItemCount) {
			activity.lastItemVisible = true;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (DeviceUtils.isNetworkAvailable(activity.context)) {
			if (activity.shapePage < activity.shapeTotal) {
				// More shapes load only when scrolling has stopped (0 is SCROLL_STATE_IDLE), the
				// end is visible, and the loading layout is GONE (8). That last check blocks
				// overlapping requests.
				if (scrollState == 0) {
					if (activity.lastItemVisible
							&& activity.editLoadServerLayout.getVisibility() == 8) {
						new ShapeLoadTask(activity).execute(new Void[0]);
						return;
					}
					return;
				}
				return;
			}
			return;
		}
		// With no network, paging restarts at zero. Once shapeList holds more than localShapeCount
		// entries, it is cleared and the local list is reloaded.
		activity.shapePage = 0;
		if (activity.shapeList.size() > activity.localShapeCount) {
			activity.showToast(activity.getString(R.string.mess_error_network));
			activity.shapeList.clear();
			new LoadFileListTask(activity).execute(new Void[0]);
			activity.shapeAdapter.notifyDataSetChanged();
		}
	}
}
