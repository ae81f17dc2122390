/*
 * Shows shape thumbnails from either packaged resources or file paths. Each row is item_shape,
 * with its image view cached in a ShapeHolder tag. Resource items are set by id. Path items go to
 * the adapter's ThumbnailLoader after a check for a cached file in MainActivity.thumbsShapeDir.
 * clearCache lets the owner empty that loader's cache, and any failure in either method is
 * printed, not thrown.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramerel.activity.MainActivity;
import com.ae.model.ShapeItem;
import com.ae.imageloader.ThumbnailLoader;
import com.xor.fotos.R;

import java.util.List;

public final class ShapeAdapter extends BaseAdapter {

	private Context context;
	private List<ShapeItem> items;
	private ThumbnailLoader loader;
	private LayoutInflater inflater;

	public ShapeAdapter(List<ShapeItem> shapeItem, Context con) {
		items = shapeItem;
		context = con;
		inflater = LayoutInflater.from(context);
		loader = new ThumbnailLoader(context);
	}

	public void clearCache() {

		try {

			if (loader != null) {
				loader.clearCache();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		// Keeps the caller's list itself, so its current size is the row count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item or stable id is exposed; position is the only handle on a shape.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShapeHolder holder = null;
		View currentView = convertView;

		try {

			ShapeItem shapeItem = items.get(position);

			if (currentView == null) {

				currentView = inflater.inflate(R.layout.item_shape, null);
				holder = new ShapeHolder(this);
				holder.imageView = (ImageView) currentView.findViewById(R.id.item_shape_image);
				currentView.setTag(holder);

			} else {

				// A recycled row carries the ShapeHolder set when it was inflated.
				holder = (ShapeHolder) currentView.getTag();

			}

			// There is no null check on the item, so a null entry throws here and is only printed.
			if (shapeItem.isResource()) {

				holder.imageView.setImageResource(shapeItem.getResourceId());

			} else {
				String path = shapeItem.getPath();

				// Use the cached thumbnail when present, otherwise load from the path directly
				if (MainActivity.fileExists(MainActivity.thumbsShapeDir, shapeItem.getFileName())) {

					// This branch and the next both hand the loader shapeItem.getPath(), so the
					// loader gets the same input whichever way the check goes.
					loader.display(shapeItem.getPath(), holder.imageView);

				} else {

					loader.display(path, holder.imageView);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentView;

	}
}
