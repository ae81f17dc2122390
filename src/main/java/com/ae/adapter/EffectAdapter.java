/*
 * Supplies one image row per resource id in a caller-given int array. The row count is the array
 * length, and each row is the item_effect layout whose image view shows resIds[position]. A row
 * handed back for reuse is refilled rather than inflated again.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xor.fotos.R;

public final class EffectAdapter extends BaseAdapter {

    private int[] resIds;
    private Context context;

    public EffectAdapter(Context context, int[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        // The count comes straight from the array, so a null array fails here.
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed, so a row is known only by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View currentView = convertView;

        if (currentView == null) {

            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentView = layoutInflator.inflate(R.layout.item_effect, null);

        }

        // No holder is kept, so the image view is looked up again on every call, whether the row
        // is new or recycled.
        ImageView imageView = (ImageView) currentView.findViewById(R.id.item_bitmap_effect_image);
        imageView.setImageResource(resIds[position]);

        return currentView;
    }

}
