package com.bramerel.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.xor.fotos.R;

final class PreviewImageLoadingListener extends com.b.a.b.a.m {
	final MainActivity activity;

	PreviewImageLoadingListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		// All four fields receive the same Bitmap object, so the crop, original and alternate
		// sources start identical.
		activity.croppedBitmap = loadedImage;
		activity.rotatedBitmap = loadedImage;
		activity.originalBitmap = activity.croppedBitmap;
		activity.alternateBitmap = activity.croppedBitmap;
		activity.cropImageView.a(activity.croppedBitmap);
		activity.cropPreview.setImageBitmap(activity.croppedBitmap);
		activity.setEditedBitmap(activity.croppedBitmap);
		// The crop step opens only after the editor holds the new image.
		activity.showFlipper(activity.cropFlipper, R.anim.slide_in_left);
		activity.imageLoader.c();
		activity.imageLoader.b();
	}

	@Override
	public final void a(String imageUri, View view, com.b.a.b.a.b failReason) {
		super.a(imageUri, view, failReason);
		activity.showToast("Please choose other photo");
	}
}
