/*
 * Decodes an image file off the UI thread and shows it as the background. onPreExecute shows
 * loading, doInBackground decodes the first path in params into the bitmap field, and
 * onPostExecute sets it on backgroundImage and dismisses loading.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ae.util.BitmapUtils;

public final class BitmapLoadTask extends AsyncTask<Object, Object, Object> {
	Bitmap bitmap;

	final MainActivity activity;

	public BitmapLoadTask(final MainActivity a) {
		this.activity = a;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Only element 0 is read, so callers pass a one-element String array holding a full file
		// path.
		bitmap = BitmapUtils.decodeFile(((String[]) params)[0]);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.backgroundImage.setImageBitmap(bitmap);
		activity.dismissLoading();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		activity.showLoading();
		super.onPreExecute();
	}
}
