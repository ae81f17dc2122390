package com.ae.data;

import com.ae.model.FileEntry;

import java.util.List;

/**
 * One page of the server's sticker list, as Gson reads it.
 */
public final class PhotoPageResponse {

	/** Status: 0 when the page was served. */
	public int a;

	/** The items of this page. */
	public List<FileEntry> b;

	/** How many items the server holds in all. */
	public int c;
}
