/*
 * Rebuilds the downloaded-sticker list from the files in stickerDir while a loading dialog is
 * shown. The background step appends one FileEntry per file to stickerDownloadList; the UI step
 * refreshes the adapter, attaches it to stickerGrid and dismisses the dialog.
 */
package com.bramerel.activity;

import android.os.AsyncTask;

import com.ae.model.FileEntry;

import java.io.File;

final class LocalFilesTask extends AsyncTask<Object, Object, Object> {
	final MainActivity activity;

	LocalFilesTask(final MainActivity a) {
		this.activity = a;
	}

	private Void loadLocalFiles() {
		try {
			// If stickerDir cannot be listed, listFiles gives null and the loop's exception falls
			// into the outer catch, leaving the list as it was.
			File[] localFiles = new File(MainActivity.stickerDir).listFiles();
			for (int i = 0; i < localFiles.length; ++i) {
				try {
					// Each entry pairs the full path with a thumbnail path of the same name under
					// thumbsStickerDir; entries are appended, and a failing file is logged and
					// skipped.
					String fileName = localFiles[i].getName();
					String imagePath = MainActivity.stickerDir + fileName;
					String imageURL = MainActivity.thumbsStickerDir + fileName;
					File fDest = new File(imagePath);
					if (fDest.exists()) {
						FileEntry entry = new FileEntry(fileName, imagePath, imageURL);
						activity.stickerDownloadList.add(entry);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadLocalFiles();
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			activity.stickerDownloadAdapter.notifyDataSetChanged();
			activity.stickerGrid.setAdapter(activity.stickerDownloadAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.dismissLoading();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		activity.showLoading("Loading...");
		super.onPreExecute();
	}
}
