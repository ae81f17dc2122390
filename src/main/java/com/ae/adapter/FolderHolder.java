package com.ae.adapter;

import android.widget.TextView;

import com.customview.SquareImageView;

/**
 * View holder class for folder items 
 *
 */
final class FolderHolder {
	/**
	 * Both views are found once at inflation and reused through the row tag.
	 */
	SquareImageView imageView;
	TextView nameView;
}
