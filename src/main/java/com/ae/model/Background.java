package com.ae.model;

/**
 * One background: a built-in resource, a file stored on the device, or an item of the server's
 * background list (filled by Gson from the fields name, thumbUrl and imageUrl).
 */
public final class Background {

	private String name, thumbUrl, imageUrl;
	private int resourceId;
	private boolean resource;

	/**
	 * A built-in background. The raw image is what both the grid and the background show.
	 */
	public Background(int drawableId, int rawId, boolean resource) {
		this.resourceId = rawId;
		this.resource = resource;
	}

	/**
	 * A stored background; its thumbnail is read from thumbPath.
	 */
	public Background(String name, String thumbPath, String imagePath, boolean resource) {
		this.name = name;
		this.thumbUrl = thumbPath;
		this.imageUrl = imagePath;
		this.resource = resource;
	}

	public final boolean isResource() {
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

	public final String getName() {
		return name;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}
}
