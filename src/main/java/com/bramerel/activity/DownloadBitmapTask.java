/*
 * Downloads an image from a URL into the activity's currentFolder under a given file name. On the
 * main thread it then shows the image as the background or adds it as a sticker, depending on
 * which directory currentFolder names. onPreExecute opens the loading dialog and onPostExecute
 * closes it. The bitmap field carries the decoded image from the background thread to
 * onPostExecute; when it is null, the saved file is decoded instead.
 */
package com.bramerel.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ae.util.BitmapUtils;
import com.ae.util.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads bitmap and save to file.
 * 
 */
final class DownloadBitmapTask extends AsyncTask {
	Bitmap bitmap;
	String url = "";
	String fileName = "";
	final MainActivity activity;

	DownloadBitmapTask(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	private Void downloadBitmap(String... params) {
		{
			// params must hold the URL at index 0 and the file name at index 1, as in execute(url,
			// name).
			url = params[0];
			fileName = params[1];
			try {
				File fileDir = new File(activity.currentFolder);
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
				// With no free storage the file is skipped, but the stream is still decoded below.
				if (DeviceUtils.hasFreeStorage()) {
					File file = new File(activity.currentFolder, fileName);
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					while ((bufferLength = inputStream.read(buffer)) > 0) {
						fos.write(buffer, 0, bufferLength);

					}
					fos.close();
				}

				// After the copy loop the stream has been read to its end, so this decode sees
				// only what is left; onPostExecute handles a null bitmap by decoding the saved
				// file.
				BufferedInputStream bufferedStream = new BufferedInputStream(
						inputStream);
				bitmap = BitmapFactory.decodeStream(bufferedStream);
				inputStream.close();
				urlConnection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
				// A download cut short leaves no part of the file to be taken for the whole.
				new File(activity.currentFolder, fileName).delete();
			}
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadBitmap((String[]) params);
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		try {
			// Any other currentFolder value shows nothing, but the dialog is still closed.
			if(activity.currentFolder.equals(MainActivity.backgroundDir)){
				if (bitmap != null) {
					activity.backgroundImage.setImageBitmap(bitmap);
				}else {
					if (MainActivity
							.fileExists(MainActivity.backgroundDir, fileName)){
						activity.backgroundImage.setImageBitmap(BitmapUtils
								.decodeFile(MainActivity.backgroundDir + fileName));
					}
				}
			}else if(activity.currentFolder.equals(MainActivity.stickerDir)){
				if (bitmap != null) {
					// The sticker goes through BitmapUtils.blurShadow before it reaches
					// photoSortView.
					activity.photoSortView.addBitmap(
							activity.context, BitmapUtils.blurShadow(bitmap),
							0.15);

				} else {
					if (MainActivity
							.fileExists(MainActivity.stickerDir, fileName)) {

						// The decoded file is also kept in cropSourceBitmap.
						activity.cropSourceBitmap = BitmapUtils
								.decodeFile(MainActivity.stickerDir + fileName);
						activity.photoSortView.addBitmap(
								activity.context,
								BitmapUtils.blurShadow(activity.cropSourceBitmap),
								0.15);
					}
				}
			}
		

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the dialog closes even when showing the image fails.
		activity.dismissLoading();
	}

	@Override
	protected final void onPreExecute() {
		activity.showLoading("Loading...");

		super.onPreExecute();
	}
}
