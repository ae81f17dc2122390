package com.bramerel.activity;

import com.ae.data.PhotoPageResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class PhotoPageResponseListener implements Response.Listener {
	final MainActivity activity;

	PhotoPageResponseListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onResponse(Object response) {
		try {
			String dataStr = (String) response;
			// An empty body only shows a toast and closes the dialog.
			if (dataStr == null || dataStr.length() == 0) {
				this.activity.showToast("Error connect, please try later!");
				this.activity.dismissLoading();
			} else {
				PhotoPageResponse pageResponse = new Gson().fromJson(dataStr,
						PhotoPageResponse.class);
				// A nonzero status or null items are a failure. The loading layout is hidden before
				// the toast.
				if (pageResponse.status != 0 || pageResponse.items == null) {
					MainActivity.hideLayout(this.activity.mainLoadServerLayout);
					this.activity.dismissLoading();
					this.activity.showToast("Error connect, please try later!");
					return;
				}
				this.activity.stickerOnlineList.addAll(pageResponse.items);
				this.activity.stickerOnlineAdapter.notifyDataSetChanged();
				// stickerPage counts the items held so far: 15 loaded plus 15 received gives 30.
				// Paging stops once it reaches the total.
				this.activity.stickerPageSize = pageResponse.total;
				this.activity.stickerPage = this.activity.stickerOnlineList.size();
				MainActivity.hideLayout(this.activity.mainLoadServerLayout);
				this.activity.dismissLoading();
			}
		} catch (JsonSyntaxException jsonSyntaxException) {
			jsonSyntaxException.printStackTrace();
			MainActivity.hideLayout(this.activity.mainLoadServerLayout);
			this.activity.dismissLoading();
		}
	}
}
