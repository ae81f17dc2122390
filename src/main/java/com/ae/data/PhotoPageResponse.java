package com.ae.data;

import com.ae.model.FileEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the server's sticker list, as Gson reads it.
 */
public final class PhotoPageResponse {

	/** Status: 0 when the page was served. */
	@SerializedName("a")
	public int status;

	/** The items of this page. */
	@SerializedName("b")
	public List<FileEntry> items;

	/** How many items the server holds in all. */
	@SerializedName("c")
	public int total;
}
