/*
 * Adds a sticker to photoSortView from a grid tap, picking the source by stickerTab: tab 1 decodes
 * a bundled raw resource, tab 2 uses an online sticker cached in stickerDir or downloads it, and
 * tab 3 uses a downloaded file. Each bitmap goes through blurShadow and is added with the argument
 * 0.15. Afterwards the background flipper is hidden and the delete button shown.
 */
package com.bramerel.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ae.model.FileEntry;
import com.ae.util.BitmapUtils;
import com.xor.fotos.R;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	PhotoItemClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (activity.stickerTab) {
			case 1:
				// cropSourceBitmap keeps the plain sticker; only the shadowed copy is handed to
				// the view.
				activity.cropSourceBitmap = BitmapFactory.decodeResource(
						activity.getResources(), activity.pinRawIds[position]);
				activity.photoSortView.addBitmap(activity.context,
						BitmapUtils.blurShadow(activity.cropSourceBitmap), 0.15d);
				break;
			case 2:
				FileEntry entry = activity.stickerOnlineList.get(position);
				String imageName = entry.getName();
				String imageURL = entry.getImageUrl();
				String thumbURL = entry.getThumbUrl();
				// currentFolder is set to stickerDir before a possible DownloadBitmapTask starts.
				activity.currentFolder = MainActivity.stickerDir;
				if (MainActivity.fileExists(MainActivity.stickerDir, imageName)) {
					activity.cropSourceBitmap = BitmapUtils
							.decodeFile(MainActivity.stickerDir + imageName);
					activity.photoSortView.addBitmap(activity.context,
							BitmapUtils.blurShadow(activity.cropSourceBitmap), 0.15d);
				} else {
					new DownloadBitmapTask(activity).execute(new String[] { imageURL, imageName });
				}
				// The thumbnail is fetched on its own, only when missing from thumbsStickerDir,
				// whether or not the full image was cached.
				if (!MainActivity.fileExists(MainActivity.thumbsStickerDir, imageName)) {
					activity.pendingDirectory = MainActivity.thumbsStickerDir;
					new DownloadFileTask(activity).execute(new String[] { thumbURL, imageName });
					break;
				}
				break;
			case 3:
				entry = activity.stickerDownloadList.get(position);
				imageName = entry.getName();
				// The file is decoded only when it is still present in stickerDir.
				if (MainActivity.fileExists(MainActivity.stickerDir, imageName)) {
					activity.cropSourceBitmap = BitmapUtils
							.decodeFile(MainActivity.stickerDir + imageName);
				}
				activity.photoSortView.addBitmap(activity.context,
						BitmapUtils.blurShadow(activity.cropSourceBitmap), 0.15d);
				break;
		}
		activity.hideFlipper(activity.backgroundFlipper, R.anim.fade_out);
		activity.showDeleteButton();
	}
}
