/*
 * Volley error callback for a background-list request: shows the server error message, hides the
 * main server-loading layout and dismisses the loading dialog, leaving the list unchanged.
 */
package com.bramerel.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xor.fotos.R;

final class PhotoListErrorListener implements Response.ErrorListener {
	final MainActivity activity;

	PhotoListErrorListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.showToast(activity.getString(R.string.mess_error_server));
		MainActivity.hideLayout(activity.mainLoadServerLayout);
		activity.dismissLoading();
	}
}
