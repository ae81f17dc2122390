package com.ae.adapter;

import android.widget.ImageView;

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

}
