package com.ae.data;

import com.ae.model.ShapeItem;

import java.util.List;

/**
 * One page of the server's shape list, as Gson reads it.
 */
public final class ShapeResponse {

	/** Status: 0 when the page was served. */
	public int a;

	/** The items of this page. */
	public List<ShapeItem> b;

	/** How many items the server holds in all. */
	public int c;
}
