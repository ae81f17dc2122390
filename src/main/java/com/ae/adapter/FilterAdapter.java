/*
 * Shows a list of bitmaps, one row per list element, using the view-holder pattern. A new row
 * inflates item_filter, finds its image view once and stores it in a FilterHolder set as the
 * view's tag. A recycled row reads that holder back from its tag. Either way, the bitmap at the
 * position is then set on the cached view.
 */
package com.ae.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xor.fotos.R;

import java.util.List;

/**
 * Adapter class for filter preview bitmaps
 */
public final class FilterAdapter extends BaseAdapter {

    private List<Bitmap> bitmaps;
    private Context context;

    public FilterAdapter(Context con, List<Bitmap> bitmaps) {
        // Keeps the caller's list itself, not a copy, so later changes to it show up in getCount
        // and getView.
        this.bitmaps = bitmaps;
        this.context = con;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Bitmap bitmap = bitmaps.get(position);
        View currentView = convertView;
        FilterHolder holder = null;

        if (currentView == null) {

            holder = new FilterHolder(this);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentView = inflater.inflate(R.layout.item_filter, null);

            holder.imageView = (ImageView) currentView.findViewById(R.id.item_bitmap_filter_image);

            currentView.setTag(holder);

        } else {
            // Recycled views were built by this adapter, so the tag is the FilterHolder stored
            // when the view was first inflated.
            holder = (FilterHolder) currentView.getTag();
        }

        holder.imageView.setImageBitmap(bitmap);

        return currentView;

    }
}
