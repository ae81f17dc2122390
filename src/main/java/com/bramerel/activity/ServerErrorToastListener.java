/*
 * Volley error callback that shows a short connection-failure toast, hides the main server-loading
 * layout and dismisses the loading dialog.
 */
package com.bramerel.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ServerErrorToastListener implements Response.ErrorListener {
	final MainActivity activity;

	ServerErrorToastListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The error itself is neither shown nor logged.
		Toast.makeText(activity.context, "Cannot connect to server!", Toast.LENGTH_SHORT).show();
		MainActivity.hideLayout(activity.mainLoadServerLayout);
		activity.dismissLoading();
	}
}
