/*
 * Pages online stickers as stickerGrid scrolls. onScroll records in the activity's shared
 * lastItemVisible flag whether the grid's last item is on screen, and onScrollStateChanged uses it
 * to request the next page.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AbsListView;

import com.ae.util.DeviceUtils;

final class PhotoScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	PhotoScrollListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		activity.lastItemVisible = false;
		if (activity.stickerGrid.getLastVisiblePosition() + 1 == totalItemCount) {
			activity.lastItemVisible = true;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// A request needs tab 2, a network, stickerPage below stickerPageSize, an idle scroll, the
		// end visible and a GONE loading layout; showing the layout first blocks repeat requests.
		if (activity.stickerTab == 2
				&& DeviceUtils.isNetworkAvailable(activity.context)) {
			if (activity.stickerPage >= activity.stickerPageSize || scrollState != SCROLL_STATE_IDLE
					|| !activity.lastItemVisible
					|| activity.mainLoadServerLayout.getVisibility() != View.GONE) {
				return;
			}
			MainActivity.showLayout(activity.mainLoadServerLayout);
			activity.loadOnlineStickers();
		}
	}
}
