/*
 * Loads the device's image albums off the main thread and hands them to a listener. load starts
 * the task. Its background step queries the media store and collects one Album per bucket, and the
 * list is delivered to the listener when the task completes. Context and listener are held weakly,
 * so a screen that has gone away is not kept alive and simply gets no callback.
 */
package com.ae.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.ae.model.Album;
import com.ae.util.MediaStoreUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AlbumLoader extends AsyncTask {
    private final WeakReference<Context> contextRef;
    private final WeakReference<AlbumsListener> listenerRef;

    private AlbumLoader(Context context, AlbumsListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listenerRef = new WeakReference<>(listener);
    }

    public static void load(Context context, AlbumsListener listener) {
        new AlbumLoader(context, listener).execute();
    }

    /**
     * Returns null when the context has already been collected, and an empty list when the query
     * gives no cursor.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        Context mContext = contextRef.get();
        if (mContext != null) {
            final ArrayList<Album> albums = new ArrayList<Album>();
			/* read albums-images as cursor */
            final Cursor cursor = MediaStoreUtils.query(mContext, MediaStoreUtils.imageUri);

			/* iterate over cursor and get list of albums */
            if (cursor != null) {
                MediaStoreUtils.readAlbums(cursor, albums);
                // The cursor is closed here because readAlbums leaves it open.
                cursor.close();
            }
            return albums;
        }
        return null;
    }

    /**
     * The result may be null when the context was gone, so listeners must accept a null list.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        AlbumsListener mListener = listenerRef.get();
        if (mListener != null) {
            mListener.onAlbumsLoaded((List<Album>) result);
        }
    }
}
