package com.bramerel.activity;

import android.os.AsyncTask;

import com.ae.model.Background;

/**
 * Adds the built-in backgrounds to the list.
 * 
 * 
 */
final class LoadAssetListTask extends AsyncTask {
	final MainActivity activity;

	LoadAssetListTask(MainActivity activity) {
		this.activity = activity;
	}

	private Void loadAssets() {
		try {
			// backgroundDrawableIds must be at least as long as backgroundRawIds; entries pair by
			// index.
			for (int i = 0; i < activity.backgroundRawIds.length; i++) {
				Background tempBackground = new Background(
						activity.backgroundDrawableIds[i],
						activity.backgroundRawIds[i], true);
				activity.backgroundLocalList.add(tempBackground);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadAssets();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		// The grid sees the appended entries only after this notify.
		activity.backgroundLocalAdapter.notifyDataSetChanged();
		MainActivity.hideLayout(activity.mainLoadServerLayout);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The loading layout stays visible until the list is complete.
		MainActivity.showLayout(activity.mainLoadServerLayout);
	}
}
