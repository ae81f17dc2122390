package com.ae.data;

import com.ae.model.Background;

import java.util.List;

/**
 * One page of the server's background list, as Gson reads it.
 */
public final class PhotoListResponse {

	/** Status: 0 when the page was served. */
	public int a;

	/** The items of this page. */
	public List<Background> b;

	/** How many items the server holds in all. */
	public int c;
}
