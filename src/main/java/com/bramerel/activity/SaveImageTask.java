/*
 * Captures activity.mainFrame from its drawing cache as a JPEG under saveFolderName in external
 * storage, registers the file with the media scanner, and then either reports the save or shares
 * the file. params[0] chooses between a timestamped name for "save" and a fixed name otherwise. If
 * that attempt fails, onPostExecute retries on the main thread under a second root path, using the
 * bitmap captured earlier. The static fields rootPath and imageName are overwritten on every run.
 */
package com.bramerel.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Allows user's changes to be saved to the gallery.
 * 
 */
final class SaveImageTask extends AsyncTask {
	Bitmap bitmap;
	String action = "";

	final MainActivity activity;

	private SaveImageTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is never read; it only selects this constructor.
	 */
	SaveImageTask(MainActivity activity, byte ignored) {
		this(activity);
	}

	@SuppressLint("NewApi")
	private Void saveImage(String... params) {
		try {

			action = params[0];
			// The cache stays enabled until destroyDrawingCache is called on a success path in
			// onPostExecute.
			activity.mainFrame.setDrawingCacheEnabled(true);
			bitmap = activity.mainFrame.getDrawingCache();
			MainActivity.rootPath = Environment.getExternalStorageDirectory()
					.toString();
			File imageFolder = new File(MainActivity.rootPath + "/"
					+ MainActivity.saveFolderName + "/");
			if (!imageFolder.exists()) {
				imageFolder.mkdirs();
			}
			// The timestamp has '-', '_' and ':' removed and is trimmed to form the file name.
			String myTime = MainActivity.getTimestamp();
			myTime = MainActivity.removeChar(myTime, '-');
			myTime = MainActivity.removeChar(myTime, '_');
			myTime = MainActivity.removeChar(myTime, ':').trim();
			// Any other action writes the fixed name fotos.jpg, replacing the previous one, and
			// that file is what gets shared.
			if (action == "save")
				MainActivity.imageName = "fotos_" + myTime + ".jpg";
			else
				MainActivity.imageName = "fotos.jpg";

			activity.savedImagePath = MainActivity.rootPath + "/"
					+ MainActivity.saveFolderName + "/"
					+ MainActivity.imageName;
			// The JPEG is compressed in memory at quality 100, then written to the file in one go.
			ByteArrayOutputStream outStr = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStr);

			File imageFile = new File(imageFolder, MainActivity.imageName);
			imageFile.createNewFile();
			activity.outputStream = new FileOutputStream(imageFile);

			activity.outputStream.write(outStr.toByteArray());
			activity.outputStream.close();

			String[] filePath = { MainActivity.rootPath + "/"
					+ MainActivity.saveFolderName + "/"
					+ MainActivity.imageName };
			String[] fileType = { "image/*" };
			MediaScannerConnection.scanFile(activity.context, filePath,
					fileType, null);

			// imageSaved carries the outcome to onPostExecute; any exception above leaves it
			// false.
			activity.imageSaved = true;

		} catch (Exception e) {
			activity.imageSaved = false;
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return saveImage((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (activity.imageSaved) {
				activity.mainFrame.destroyDrawingCache();
				activity.dismissLoading();
				if (action == "save") {
					activity.showToast("Image saved sdcard");
				} else
					MainActivity.shareImage(activity, activity.savedImagePath);
			} else {
				try {

					// The retry replaces rootPath with a second location and names the file from
					// the timestamp alone, without the prefix the first attempt uses.
					MainActivity.rootPath = "mnt/sdcard2";
					File imageFolder = new File(MainActivity.rootPath + "/"
							+ MainActivity.saveFolderName + "/");
					if (!imageFolder.exists()) {
						imageFolder.mkdirs();
					}
					String myTime = MainActivity.getTimestamp();
					myTime = MainActivity.removeChar(myTime, '-');
					myTime = MainActivity.removeChar(myTime, '_');
					myTime = MainActivity.removeChar(myTime, ':').trim();
					MainActivity.imageName = myTime + ".jpg";
					ByteArrayOutputStream outStr = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStr);

					try {
						File imageFile = new File(imageFolder,
								MainActivity.imageName);

						imageFile.createNewFile();
						activity.outputStream = new FileOutputStream(imageFile);

						activity.outputStream.write(outStr.toByteArray());
						activity.outputStream.close();
					} catch (Exception e) {
						// A failed write ends here, with no scan and no success message.
						throw e;
					}
					String[] filePath = { MainActivity.rootPath + "/"
							+ MainActivity.saveFolderName + "/"
							+ MainActivity.imageName };
					String[] fileType = { "image/*" };
					MediaScannerConnection.scanFile(activity.context, filePath,
							fileType, null);
					// The dialog closes before the toast or the share starts.
					activity.dismissLoading();
					activity.mainFrame.destroyDrawingCache();

					if (action == "save") {
						activity.showToast("Image saved Sdcard");
					} else
						MainActivity.shareImage(activity, filePath[0]);

				} catch (Exception exc) {
					// Reached when the bitmap is missing or the fallback file can't be written.
					activity.dismissLoading();
					activity.showToast("Image can not saved, please check your memory");

				}
			}

		} catch (Exception e) {

		}

	}

}
