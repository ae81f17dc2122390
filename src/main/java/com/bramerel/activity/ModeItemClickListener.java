/*
 * Handles a tap on a background item according to backgroundMode. Mode 1 loads an online
 * background from backgroundDir when cached or downloads it, and fetches its thumbnail when
 * missing; mode 3 shows a local item from its resource or its file. Other modes do nothing here,
 * and the background flipper is hidden in every case.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ae.model.Background;
import com.ae.util.DeviceUtils;
import com.xor.fotos.R;

final class ModeItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	ModeItemClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (activity.backgroundMode) {
			case 1:
				// With no network, mode 1 only reaches the flipper hiding below.
				if (DeviceUtils.isNetworkAvailable(activity.context)) {
					Background background = activity.backgroundOnlineList.get(position);
					String bitmapUrl = background.getImageUrl();
					String thumbUrl = background.getThumbUrl();
					String imageName = background.getName();
					// The thumbnail is fetched into thumbsBackgroundDir only when missing.
					if (!MainActivity.fileExists(MainActivity.thumbsBackgroundDir, imageName)) {
						// pendingDirectory is set to the thumbnail folder before DownloadFileTask
						// starts with the URL and file name.
						activity.pendingDirectory = MainActivity.thumbsBackgroundDir;
						new DownloadFileTask(activity).execute(new String[] { thumbUrl, imageName });
					}
					if (MainActivity.fileExists(MainActivity.backgroundDir, imageName)) {
						new BitmapLoadTask(activity)
								.execute(new String[] { MainActivity.backgroundDir + imageName });
					} else {
						// currentFolder is set to backgroundDir before DownloadBitmapTask starts
						// with the full-size URL and name.
						activity.currentFolder = MainActivity.backgroundDir;
						new DownloadBitmapTask(activity).execute(new String[] { bitmapUrl,
								imageName });
					}
				}
				break;
			case 3:
				Background localBackground = activity.backgroundLocalList.get(position);
				// Resource-backed items are shown directly with no file check.
				if (localBackground.isResource()) {
					activity.backgroundImage.setImageResource(localBackground.getResourceId());
					break;
				}
				String imageName = localBackground.getName();
				// A file-based local item absent from backgroundDir is skipped without a message.
				if (MainActivity.fileExists(MainActivity.backgroundDir, imageName)) {
					new BitmapLoadTask(activity)
							.execute(new String[] { MainActivity.backgroundDir + imageName });
					break;
				}
				break;
		}
		activity.hideFlipper(activity.backgroundFlipper, R.anim.fade_out);
	}
}
