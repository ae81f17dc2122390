/*
 * Paints a Volley image response into a sticker row's image view. Errors are ignored. On a cache
 * miss, Volley's immediate call carries a null bitmap, which clears the view until the real image
 * arrives.
 */
package com.ae.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class ServerStickerListener implements ImageLoader.ImageListener {

	private final ServerStickerHolder holder;
	final ServerStickerAdapter adapter;

	ServerStickerListener(ServerStickerAdapter adapter, ServerStickerHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		holder.imageView.setImageBitmap(response.getBitmap());
	}

}
