package com.ae.model;

/**
 * One sticker file: stored on the device, or an item of the server's sticker list (filled by Gson
 * from the fields fileName, thumbUrl and imageUrl).
 */
public final class FileEntry {

	private String fileName, thumbUrl, imageUrl;

	/**
	 * A stored sticker; thumbPath is where its thumbnail is kept.
	 */
	public FileEntry(String fileName, String imagePath, String thumbPath) {
		this.fileName = fileName;
		this.imageUrl = imagePath;
		this.thumbUrl = thumbPath;
	}

	public final String getFileName() {
		return fileName;
	}

	public final String getName() {
		return fileName;
	}

	/**
	 * The grid thumbnail.
	 */
	public final String getUrl() {
		return thumbUrl;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}
}
