package com.ae.adapter;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * View holder class for server sticker items
 * 
 */
final class ServerStickerHolder {

	/**
	 * Passed to each ServerStickerListener, which sets imageView when the bitmap arrives.
	 */
	final ServerStickerAdapter adapter;

	ServerStickerHolder(ServerStickerAdapter ada) {
		adapter = ada;
	}

	ImageView imageView;

	/**
	 * The server request for the sticker this row shows, while it may still be on its way.
	 */
	ImageLoader.ImageContainer request;

}
