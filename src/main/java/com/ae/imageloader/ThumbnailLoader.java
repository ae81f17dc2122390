package com.ae.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a thumbnail from a file path or a URL through the image loader that MainActivity sets up.
 */
public final class ThumbnailLoader {

	public ThumbnailLoader(Context context) {
	}

	public void display(String pathOrUrl, ImageView imageView) {
		String uri = pathOrUrl.startsWith("/") ? "file://" + pathOrUrl : pathOrUrl;
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	public void cancel(ImageView imageView) {
		ImageLoader.getInstance().cancelDisplayTask(imageView);
	}

	public void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}
}
