package com.bramerel.activity;

import android.view.View;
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
				// More shapes load only when scrolling has stopped, the end is visible, and the
				// loading layout is GONE. That last check blocks overlapping requests.
				if (scrollState == SCROLL_STATE_IDLE) {
					if (activity.lastItemVisible
							&& activity.editLoadServerLayout.getVisibility() == View.GONE) {
						new ShapeLoadTask(activity).execute();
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
			new LoadFileListTask(activity).execute();
			activity.shapeAdapter.notifyDataSetChanged();
		}
	}
}
