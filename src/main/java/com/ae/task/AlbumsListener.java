/*
 * Callback that receives the albums found by AlbumLoader; the list may be null.
 */
package com.ae.task;

import com.ae.model.Album;

import java.util.List;

public interface AlbumsListener {
    public void onAlbumsLoaded(List<Album> albums);
}
