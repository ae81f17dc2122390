/*
 * Builds the shape list: first one item for each built-in resource, then one for each file in
 * MainActivity.shapeDir that also has a same-named thumbnail in thumbsShapeDir. Items are
 * collected in the background and appended to activity.shapeList on the main thread.
 * localShapeCount then records the list's size.
 */
package com.bramerel.activity;

import android.os.AsyncTask;

import com.ae.model.ShapeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads shapes from resources and from files.
 * 
 * 
 */
final class LoadFileListTask extends AsyncTask {
	final MainActivity activity;

	LoadFileListTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The shapes are collected here, off the main thread, and added to shapeList in onPostExecute.
	 */
	private List<ShapeItem> loadFiles() {
		List<ShapeItem> loaded = new ArrayList<ShapeItem>();
		try {

			// shapeRawIds is read with the same index, so it must be at least as long as
			// shapeDrawableIds; a shorter array throws to the outer handler, and the stored files
			// are then skipped too.
			for (int i = 0; i < activity.shapeDrawableIds.length; i++) {
				ShapeItem shapeItem = new ShapeItem(true,
						activity.shapeRawIds[i], activity.shapeDrawableIds[i]);
				loaded.add(shapeItem);
			}
			File localShape = new File(MainActivity.shapeDir);
			// A missing folder makes listFiles return null, and the outer catch keeps only the
			// built-in items.
			File[] localFiles = localShape.listFiles();
			for (int i = 0; i < localFiles.length; i++) {
				// The per-file try makes a bad entry skip only that file.
				try {
					String tempFileName = localFiles[i].getName();
					String imagePath = MainActivity.shapeDir + tempFileName;
					String thumbsImagePath = MainActivity.thumbsShapeDir
							+ tempFileName;
					File tempFile = new File(imagePath);
					File tempFileThumb = new File(thumbsImagePath);
					if (tempFile.exists() && tempFileThumb.exists()) {
						ShapeItem tempShapeItem = new ShapeItem(false,
								tempFileName, thumbsImagePath, imagePath);
						loaded.add(tempShapeItem);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return loaded;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadFiles();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.shapeList.addAll((List<ShapeItem>) result);
		activity.shapeAdapter.notifyDataSetChanged();
		// Taken after the append, so the count includes anything already in shapeList.
		activity.localShapeCount = activity.shapeList.size();

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
