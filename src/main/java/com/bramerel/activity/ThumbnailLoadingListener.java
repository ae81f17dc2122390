/*
 * Routes a photo loaded from the gallery. In background mode 4 it becomes the background image and
 * both the chooser and background flippers close; otherwise it becomes the cropped and rotated
 * bitmap shown in both crop views, the chooser closes, the crop flipper fades in, and the loader
 * caches are cleared. A failure only shows a toast.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.xor.fotos.R;

final class ThumbnailLoadingListener extends SimpleImageLoadingListener {
	/**
	 * The owning click listener is held only to reach its activity.
	 */
	final ThumbnailClickListener owner;

	ThumbnailLoadingListener(final ThumbnailClickListener o) {
		this.owner = o;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (owner.activity.backgroundMode == 4) {
			owner.activity.backgroundImage.setImageBitmap(loadedImage);
			owner.activity.hideFlipper(owner.activity.chooseImageFlipper, 0);
			owner.activity.hideFlipper(owner.activity.backgroundFlipper, 0);
			return;
		}
		// Unlike the preview path, originalBitmap and alternateBitmap are left unchanged here.
		owner.activity.croppedBitmap = loadedImage;
		owner.activity.rotatedBitmap = loadedImage;
		owner.activity.cropImageView.setImageBitmap(owner.activity.croppedBitmap);
		owner.activity.cropPreview.setImageBitmap(owner.activity.croppedBitmap);
		owner.activity.hideFlipper(owner.activity.chooseImageFlipper, 0);
		owner.activity.showFlipper(owner.activity.cropFlipper, R.anim.fade_in);
		owner.activity.imageLoader.clearMemoryCache();
		owner.activity.imageLoader.clearDiskCache();
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		owner.activity.showToast("Please choose other photo");
	}
}
