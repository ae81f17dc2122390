/*
 * Downloads a URL into activity.pendingDirectory under a given file name. It shows no loading
 * dialog and does nothing on the main thread afterwards. params carry the URL first and the file
 * name second.
 */
package com.bramerel.activity;

import android.os.AsyncTask;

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
final class DownloadFileTask extends AsyncTask {
	
	final MainActivity activity;

	DownloadFileTask(MainActivity activity) {
		this.activity = activity;
	}

	private Void downloadFile(String... params) {
		{
			try {
				String url = params[0];
				String fileName = params[1];
				File fileDir = new File(activity.pendingDirectory);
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
				// With no free storage nothing is written, yet the connection is still opened and
				// closed.
				if (DeviceUtils.hasFreeStorage()) {
					File file = new File(activity.pendingDirectory, fileName);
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
				// Any error, from a bad URL to a failed write, is only logged, and the task still
				// returns null.
				e.printStackTrace();
			}
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadFile((String[]) params);
	}
}
