package com.ae.model;

/**
 * One shape mask: a built-in resource, a file stored on the device, or an item of the server's
 * shape list (filled by Gson from the fields fileName, thumbUrl and shapeUrl).
 */
public final class ShapeItem {

	private String fileName, thumbUrl, shapeUrl;
	private int resourceId;
	private boolean resource;
	private Boolean selected;

	/**
	 * A built-in shape. The raw image is the mask and also its thumbnail.
	 */
	public ShapeItem(boolean resource, int rawId, int drawableId) {
		this.resource = resource;
		this.resourceId = rawId;
	}

	/**
	 * A stored shape; its thumbnail is read from thumbPath.
	 */
	public ShapeItem(boolean resource, String fileName, String thumbPath, String imagePath) {
		this.resource = resource;
		this.fileName = fileName;
		this.thumbUrl = thumbPath;
		this.shapeUrl = imagePath;
	}

	public final boolean isResource() {
		return resource;
	}

	/**
	 * Built-in shapes are the local ones; stored and server shapes are read from files.
	 */
	public final boolean isLocal() {
		return resource;
	}

	public final int getResourceId() {
		return resourceId;
	}

	/**
	 * The grid thumbnail: a local thumbnail path, or the server's thumbnail URL.
	 */
	public final String getPath() {
		return thumbUrl;
	}

	public final String getFileName() {
		return fileName;
	}

	public final String getShapeUrl() {
		return shapeUrl;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	public final void setSelected(Boolean selected) {
		this.selected = selected;
	}
}
