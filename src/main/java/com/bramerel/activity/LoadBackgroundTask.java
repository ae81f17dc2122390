/*
 * Turns the files in MainActivity.backgroundDir into Background entries, each paired with a
 * same-named thumbnail path in thumbsBackgroundDir. It appends them to backgroundLocalList and
 * shows them in backgroundGrid. onPreExecute creates the list and its adapter when they are
 * missing, so the adapter wraps the same list the results are added to. Afterwards it starts
 * LoadAssetListTask, which appends the built-in backgrounds after the stored ones.
 */
package com.bramerel.activity;

import android.os.AsyncTask;

import com.ae.adapter.LocalBackgroundAdapter;
import com.ae.model.Background;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Load background files from storage.
 * 
 * 
 */
final class LoadBackgroundTask extends AsyncTask {

	final MainActivity activity;

	LoadBackgroundTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The stored backgrounds are collected here, off the main thread, and added to
	 * backgroundLocalList in onPostExecute.
	 */
	private List<Background> loadBackgrounds() {
		List<Background> loaded = new ArrayList<Background>();
		try {
			File tempBackgroundFolder = new File(MainActivity.backgroundDir);
			File[] tempFiles = tempBackgroundFolder.listFiles();
			// listFiles returns null when the folder is missing, and the resulting exception is
			// caught, leaving the list empty.
			if (tempFiles.length > 0) {
				for (int i = 0; i < tempFiles.length; i++) {
					String tempFileName = tempFiles[i].getName();
					String imagePath = MainActivity.backgroundDir + tempFileName;
					// Paths are joined directly, so for a.jpg the entry gets backgroundDir +
					// "a.jpg" and thumbsBackgroundDir + "a.jpg"; both directory strings must end
					// with a separator.
					String thumbsImagePath = MainActivity.thumbsBackgroundDir
							+ tempFileName;
					Background tempBackground = new Background(tempFileName,
							thumbsImagePath, imagePath, false);
					loaded.add(tempBackground);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return loaded;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadBackgrounds();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			activity.backgroundLocalList.addAll((List<Background>) result);
			activity.backgroundLocalAdapter.notifyDataSetChanged();
			activity.backgroundGrid
					.setAdapter(activity.backgroundLocalAdapter);
			// Started here so the built-in backgrounds land after the stored ones.
			LoadAssetListTask loadTask = new LoadAssetListTask(activity);
			loadTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog closes while LoadAssetListTask is still running; that task shows
		// mainLoadServerLayout instead.
		activity.dismissLoading();
	}

	@Override
	protected final void onPreExecute() {

		activity.showLoading("Loading background...");
		if (activity.backgroundLocalList == null)
			activity.backgroundLocalList = new ArrayList<Background>();
		if (activity.backgroundLocalAdapter == null)
			activity.backgroundLocalAdapter = new LocalBackgroundAdapter(
					activity.backgroundLocalList, activity.context);
		super.onPreExecute();
	}
}
