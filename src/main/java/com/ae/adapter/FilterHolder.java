package com.ae.adapter;

import android.widget.ImageView;

/**
 * View holder class for filter items
 *
 */
final class FilterHolder {

	/**
	 * Attached to the row view as its tag when the row is inflated.
	 */
	final FilterAdapter adapter;

	FilterHolder(FilterAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView imageView;

}
