/*
 * Pages online backgrounds as backgroundGrid scrolls. onScroll records in the activity's shared
 * lastItemVisible flag whether the last item is on screen, and onScrollStateChanged uses it to
 * request the next page.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AbsListView;

import com.ae.util.DeviceUtils;

final class ShapeScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	ShapeScrollListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		activity.lastItemVisible = false;
		if (activity.backgroundGrid.getLastVisiblePosition() + 1 == totalItemCount) {
			activity.lastItemVisible = true;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.backgroundMode == 1
				&& DeviceUtils.isNetworkAvailable(activity.context)) {
			// A request needs mode 1, a network, backgroundPage below backgroundTotal, an idle
			// scroll, the end visible and a GONE loading layout; showing the layout first blocks
			// repeat requests.
			if (activity.backgroundPage >= activity.backgroundTotal || scrollState != SCROLL_STATE_IDLE
					|| !activity.lastItemVisible
					|| activity.mainLoadServerLayout.getVisibility() != View.GONE) {
				return;
			}
			MainActivity.showLayout(activity.mainLoadServerLayout);
			activity.loadOnlineBackgrounds();
		}
	}
}
