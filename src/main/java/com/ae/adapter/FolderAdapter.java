/*
 * Lists albums as rows of a name and a thumbnail. ArrayAdapter holds the album list and provides
 * the count and item lookup. getView builds or reuses an item_folder row whose FolderHolder caches
 * its square image view and name view. It then shows the album name and asks the adapter's own
 * ThumbnailLoader to display the image at the album's path in that view.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ae.imageloader.ThumbnailLoader;
import com.ae.model.Album;
import com.customview.SquareImageView;
import com.xor.fotos.R;

import java.util.List;

/**
 * Adapter class for showing folder name and thumbnail on list items.
 */
public final class FolderAdapter extends ArrayAdapter<Album> {

    private Context context;
    private LayoutInflater inflater;
    public ThumbnailLoader imageFetcher;

    /**
     * Instantiates a new folder adapter.
     *
     * @param con    the con
     * @param albums the albums
     */
    public FolderAdapter(Context con, List<Album> albums) {
        super(con, R.layout.item_folder, albums);
        context = con;
        inflater = LayoutInflater.from(context);

        // One loader per adapter instance, public so it can be reached from outside the adapter.
        imageFetcher = new ThumbnailLoader(context);

    }

    @Override
    public long getItemId(int position) {
        // Id equals position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View currentView = convertView;
        FolderHolder holder = null;
        Album item = getItem(position);

        if (currentView != null) {
            // A recycled row carries the FolderHolder set when it was inflated, so no view lookups
            // are repeated.
            holder = (FolderHolder) currentView.getTag();
        } else {

            currentView = LayoutInflater.from(context).inflate(R.layout.item_folder, null);

            holder = new FolderHolder();
            holder.imageView = (SquareImageView) currentView.findViewById(R.id.itemlist_Folder_image);
            holder.nameView = (TextView) currentView.findViewById(R.id.itemlist_Folder_tv_name);
            currentView.setTag(holder);

        }

        // A null album leaves the row untouched, so a recycled row keeps the name and image it
        // showed before.
        if (item != null) {
            holder.nameView.setText(item.getName());
            // The album's path, not its name, selects the image to load.
            imageFetcher.display(item.getPath(), holder.imageView);
        }

        return currentView;

    }
}
