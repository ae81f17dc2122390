/*
 * Fills activity.bitmapCache with thumbnails of a bundled sample image and binds the cache to
 * filterList through a new FilterAdapter. Position 0 is the unedited sample, positions 1 to 12
 * come from PhotoProcessing.a with that index, and 13 and 14 come from ImageFilters. These are the
 * same calls ProcessFilterTask makes for those indexes.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ae.adapter.FilterAdapter;
import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.ae.util.ImageFilters;
import com.xor.fotos.R;

/**
 * Builds the filter thumbnails in background.
 *
 *
 */
final class FilterThumbsTask extends AsyncTask {
	final MainActivity activity;

	FilterThumbsTask(MainActivity activity) {
		this.activity = activity;
	}

	private Void buildThumbnails() {
		try {
			// Runs only on an empty cache, so later runs reuse the existing 15 thumbnails (1
			// unedited, 12 from PhotoProcessing and 2 from ImageFilters).
			if (activity.bitmapCache.size() == 0) {
				Bitmap thumbBeforeEdit = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.bm_filter);
				activity.bitmapCache.add(thumbBeforeEdit);
				for (int i = 1; i < 13; i++) {
					activity.bitmapCache.add(PhotoProcessing.a(thumbBeforeEdit, i));
				}
				activity.bitmapCache.add(ImageFilters.applyFilter13(thumbBeforeEdit));
				activity.bitmapCache.add(ImageFilters.applyFilter14(thumbBeforeEdit));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return buildThumbnails();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		try {
			// A new adapter is built on every run, even when the cache was already full.
			activity.filterAdapter = new FilterAdapter(activity.context, activity.bitmapCache);
			activity.filterList.setAdapter(activity.filterAdapter);
			activity.filterAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
