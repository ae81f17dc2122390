package com.bramerel.activity;

import android.os.AsyncTask;

import com.ae.model.Background;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * The backgrounds are collected here, off the main thread, and added to backgroundLocalList in
	 * onPostExecute.
	 */
	private List<Background> loadAssets() {
		List<Background> loaded = new ArrayList<Background>();
		try {
			// backgroundDrawableIds must be at least as long as backgroundRawIds; entries pair by
			// index.
			for (int i = 0; i < activity.backgroundRawIds.length; i++) {
				Background tempBackground = new Background(
						activity.backgroundDrawableIds[i],
						activity.backgroundRawIds[i], true);
				loaded.add(tempBackground);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loaded;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadAssets();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// onDestroy drops the list; the task may still end after that.
		if (activity.backgroundLocalList != null) {
			activity.backgroundLocalList.addAll((List<Background>) result);
		}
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
