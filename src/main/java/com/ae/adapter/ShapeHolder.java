package com.ae.adapter;

import android.widget.ImageView;

/**
 * View holder class for shape items 
 *
 */
final class ShapeHolder {	
	
	/**
	 * Set as the row tag at inflation, so reused rows skip lookups.
	 */
	final ShapeAdapter adapter;
	
	ShapeHolder(ShapeAdapter ada){
		adapter = ada;
	}
	
	ImageView imageView;
	
}
