/*
 * Applies one filter, chosen by an Integer index, to activity.croppedBitmap in the background and
 * stores the result in originalBitmap. On the main thread it then closes the dialog, tiles a
 * texture over the result when one is chosen, and calls refreshRoundImage. filterIndex is set
 * first, so the index is recorded even if the filter fails.
 */
package com.bramerel.activity;

import android.os.AsyncTask;

import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.ae.util.ImageFilters;

/**
 * Process filter in background.
 *
 *
 */
final class ProcessFilterTask extends AsyncTask {
		final MainActivity activity;

		ProcessFilterTask(MainActivity activity) {
			this.activity = activity;
		}

		private Void applyFilter(Integer... params) {
			try {

				activity.filterIndex = params[0];

				// Indexes below 13 go to PhotoProcessing.a, and 13 and 14 go to ImageFilters; for
				// example, 5 gives PhotoProcessing.a(croppedBitmap, 5). Any other index leaves
				// originalBitmap unchanged.
				if (params[0] < 13) {
					activity.originalBitmap = PhotoProcessing.a(
							activity.croppedBitmap, params[0]);
				} else
					switch (params[0]) {
					case 13:
						activity.originalBitmap = ImageFilters.applyFilter13(activity.croppedBitmap);
						break;
					case 14:
						activity.originalBitmap = ImageFilters.applyFilter14(activity.croppedBitmap);
						break;
					default:
						break;
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return applyFilter((Integer[]) params);
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			// This task never opens the dialog; whoever starts it is expected to have called
			// showLoading.
			activity.dismissLoading();
			// A negative effect index means no texture; otherwise the filtered image is tiled with
			// the chosen texture.
			if (activity.selectedEffectIndex >= 0) {
				// Only set to true here; nothing in this task sets it back.
				activity.useAlternateSource = true;
				// selectedEffectIndex must be a valid index into effectDrawableIds.
				activity.alternateBitmap = activity.tileTexture(activity.originalBitmap,
						activity.effectDrawableIds[activity.selectedEffectIndex]);
			}
			activity.refreshRoundImage();
		}
	}
