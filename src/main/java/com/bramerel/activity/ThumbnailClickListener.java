package com.bramerel.activity;

import android.view.View;
import android.widget.AdapterView;

final class ThumbnailClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	ThumbnailClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Builds a file URI from the stored path. ThumbnailLoadingListener then routes the result
		// according to backgroundMode.
		String imagePath = "file://" + activity.imagePaths.get(position);
		activity.imageLoader.displayImage(imagePath, activity.editImage, activity.displayOptions,
				new ThumbnailLoadingListener(this));
	}
}
