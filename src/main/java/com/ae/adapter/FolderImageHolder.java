package com.ae.adapter;

import com.customview.SquareImageView;

/**
 * View holder class for folder image items 
 *
 */
final class FolderImageHolder {
	
	/**
	 * Found once at inflation; the row tag carries it to reused rows.
	 */
	SquareImageView imageView;
	
}
