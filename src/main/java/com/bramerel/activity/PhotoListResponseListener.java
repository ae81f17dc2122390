package com.bramerel.activity;

import com.ae.data.PhotoListResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.xor.fotos.R;

final class PhotoListResponseListener implements Response.Listener {
	final MainActivity activity;

	PhotoListResponseListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onResponse(Object response) {
		String dataStr = (String) response;
		try {
			// An empty body counts as a server error.
			if (dataStr == null || dataStr.length() == 0) {
				activity.showToast(activity.getString(R.string.mess_error_server));
				activity.dismissLoading();
			} else {
				PhotoListResponse listResponse = new Gson().fromJson(dataStr,
						PhotoListResponse.class);
				// A nonzero status or null items are treated as a failed reply.
				if (listResponse.status != 0 || listResponse.items == null) {
					activity.showToast(activity.getString(R.string.mess_error_server));
					MainActivity.hideLayout(activity.mainLoadServerLayout);
					activity.dismissLoading();
				} else {
					activity.backgroundOnlineList.addAll(listResponse.items);
					activity.backgroundOnlineAdapter.notifyDataSetChanged();
					// The total becomes the limit checked by ShapeScrollListener. backgroundPage
					// counts the items held so far: with 20 loaded and 20 more received, it becomes
					// 40.
					activity.backgroundTotal = listResponse.total;
					activity.backgroundPage = activity.backgroundOnlineList.size();
					MainActivity.hideLayout(activity.mainLoadServerLayout);
					activity.dismissLoading();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MainActivity.hideLayout(activity.mainLoadServerLayout);
			activity.dismissLoading();
		}
	}
}
