/*
 * Exposes the running application statically, so callers share one Volley request queue and one
 * image loader. Both are built on first request. The loader fetches through that queue and keeps
 * decoded bitmaps in an LRU cache limited by byte count.
 */
package com.ae.volley;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader of the process.
 */
public class AppController extends Application {

	private static AppController instance;

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned only here, so getInstance returns null until the application's onCreate has
		// run.
		instance = this;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	private RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getRequestQueue(), new BitmapCache());
		}
		return imageLoader;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		getRequestQueue().add(request);
	}

	/**
	 * Keeps the decoded images of the last few megabytes in memory.
	 */
	static final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

		BitmapCache() {
			// The limit is 8,388,608 bytes because sizeOf counts each bitmap's bytes: two
			// 1000×1000 ARGB_8888 bitmaps (4,000,000 bytes each) fit, and a third evicts the least
			// recently used one.
			super(8 * 1024 * 1024);
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
