/*
 * Downloads a shape image into MainActivity.shapeDir. On the main thread it then decodes that
 * file, masks activity.baseBitmap with it and passes the result to setEditedBitmap. fileName is
 * set in the background and read in onPostExecute, which judges success only by whether the file
 * exists. The loading dialog is opened before the download and closed at the end.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ae.util.BitmapUtils;
import com.ae.util.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads bitmap and save to file.
 * 
 */
final class DownloadShapeTask extends AsyncTask {
	String fileName = "";
	final MainActivity activity;

	DownloadShapeTask(MainActivity activity) {
		this.activity = activity;
	}

	private Void downloadShape(String... params) {
		{
			try {
				String url = params[0];

				// Kept in a field so onPostExecute can find the saved file.
				fileName = params[1];
				File fileDir = new File(MainActivity.shapeDir);
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				URL androidUrl = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) androidUrl
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				InputStream inputStream = urlConnection.getInputStream();
				int bufferLength = 0;

				byte[] buffer = new byte[1024];
				if (DeviceUtils.hasFreeStorage()) {
					File file = new File(MainActivity.shapeDir, fileName);
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					while ((bufferLength = inputStream.read(buffer)) > 0) {
						fos.write(buffer, 0, bufferLength);
					}
					fos.close();
				}
				inputStream.close();
				urlConnection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
				// A download cut short leaves no part of the file to be taken for the whole.
				new File(MainActivity.shapeDir, fileName).delete();
			}
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadShape((String[]) params);
	}


	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// With no free storage, or after a failure that deleted the file, no file is found and
			// the user sees the error toast. A file left by an earlier download of the same name
			// also counts as success.
			if (MainActivity.fileExists(MainActivity.shapeDir,
					fileName)) {
				Bitmap shape = BitmapUtils.decodeFile(MainActivity.shapeDir
						+ fileName);
				// The masked result is kept in stickerResultBitmap before it is set as the edited
				// image.
				activity.stickerResultBitmap = MainActivity.maskBitmap(activity.baseBitmap,
						shape);
				
				activity.setEditedBitmap(activity.stickerResultBitmap);
			} else
				activity.showToast("Error shape, please try with other shape");
		} catch (Exception e) {
			e.printStackTrace();
		
		}
		// Outside the try, so the dialog closes on every path.
		activity.dismissLoading();
	}

	@Override
	protected final void onPreExecute() {
		activity.showLoading("Processing...");

		super.onPreExecute();
	}
}
