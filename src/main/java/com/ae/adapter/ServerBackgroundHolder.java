package com.ae.adapter;

import com.android.volley.toolbox.NetworkImageView;

/**
 * View holder class for server background items.
 */
final class ServerBackgroundHolder {

	/** The adapter. */
	final ServerBackgroundAdapter adapter;

	/** The image view. */
	NetworkImageView imageView;

	/**
	 * Instantiates a new server background holder.
	 *
	 * @param ada the ada
	 */
	ServerBackgroundHolder(final ServerBackgroundAdapter ada) {
		// Kept as the row view's tag; imageView is filled once when the row is inflated.
		adapter = ada;
	}

}
