package com.ae.adapter;

import com.customview.ImageviewBackground;

/**
 * View holder class for local background items
 * 
 */
final class LocalBackgroundHolder {

	/**
	 * Stored as the row view's tag; imageView is set once at inflation.
	 */
	final LocalBackgroundAdapter adapter;

	LocalBackgroundHolder(LocalBackgroundAdapter ada) {
		adapter = ada;
	}

	ImageviewBackground imageView;

}
