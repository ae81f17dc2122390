/*
 * Queries the media store for external images, newest first, and reduces the rows to one Album per
 * bucket. query returns a cursor over a fixed projection, which readAlbums walks. Because the rows
 * arrive newest first, each album gets the bucket id, name and file path of its most recently
 * added image. The caller owns and closes the cursor.
 */
package com.ae.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import com.ae.model.Album;

import java.util.ArrayList;
import java.util.HashSet;

public final class MediaStoreUtils {

	/* projection */
	public static final String[] projection = { "_id",
			"mini_thumb_magic", "_data",
			"bucket_display_name", "bucket_id" };
	/**
	 * The external image table that AlbumLoader passes to query.
	 */
	public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	/* build projection, execute query and return cursor */
	public static Cursor query(final Context context, final Uri uri) {
		// Newest first by DATE_ADDED; readAlbums relies on this order to choose each album's
		// image.
		final String sortOrder = ImageColumns.DATE_ADDED + " " + "desc";
		// A content resolver query can return null, which callers check before reading.
		return context.getContentResolver().query(uri, projection, null, null,
				sortOrder);
	}

	/* read all available albums as Album object and add to list of albums */
	public static void readAlbums(final Cursor cursor, final ArrayList<Album> albums) {
		/* set to hold album IDs */
		final HashSet<String> hashSet = new HashSet<String>();
		
		// The indices are looked up once; a missing column gives -1, so getString throws and each
		// row is skipped.
		final int bucketIdColumn = cursor.getColumnIndex(ImageColumns.BUCKET_ID);
        final int bucketDisplaynameColumn = cursor.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME);

        if (cursor.moveToFirst()) {
                do {
                    try {
                            final String bucketId = cursor.getString(bucketIdColumn);

                            final String path =cursor.getString(cursor.getColumnIndex("_data")); 
                                    
                            // add returns false for a bucket already seen, so only the first,
                            // newest row of each bucket makes an album. Rows A, B, A give albums A
                            // and B, with A's path from the first row.
                            if (hashSet.add(bucketId)) {
                                final String bucketDisplayname = cursor.getString(bucketDisplaynameColumn);
                                final Album album = new Album(bucketId, bucketDisplayname,path);
                                /* save album object to list */
                                albums.add(album);
                            }
                    } catch (Exception e) {
                            // A failing row is skipped, and the loop moves on to the next.
                            e.printStackTrace();
                    }
                } while (cursor.moveToNext());
        }
        
        
	}
}
