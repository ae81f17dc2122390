/*
 * Holds one image album: its bucket id, display name and the path of one image in it.
 */
package com.ae.model;

public final class Album {

	private String name, path, id;

	public Album(String id, String name, String path) {
		this.name = name;
		this.path = path;
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final String getPath() {
		return path;
	}
}
