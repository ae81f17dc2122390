/*
 * Makes a photo loaded by the image loader the working image: croppedBitmap, rotatedBitmap,
 * originalBitmap and alternateBitmap all point to it, both crop views show it, the edited bitmap
 * is set, and the crop flipper slides in. The loader's memory and disk caches are then cleared. A
 * failed load only shows a toast asking for another photo.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.xor.fotos.R;

final class PreviewImageLoadingListener extends SimpleImageLoadingListener {
	final MainActivity activity;

	PreviewImageLoadingListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		activity.croppedBitmap = loadedImage;
		activity.rotatedBitmap = loadedImage;
		activity.originalBitmap = activity.croppedBitmap;
		activity.alternateBitmap = activity.croppedBitmap;
		activity.cropImageView.setImageBitmap(activity.croppedBitmap);
		activity.cropPreview.setImageBitmap(activity.croppedBitmap);
		activity.setEditedBitmap(activity.croppedBitmap);
		activity.showFlipper(activity.cropFlipper, R.anim.slide_in_left);
		activity.imageLoader.clearMemoryCache();
		activity.imageLoader.clearDiskCache();
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		activity.showToast("Please choose other photo");
	}
}
