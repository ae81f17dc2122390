/*
 * Shows background thumbnails that are either packaged resources or files on a path. Each row is
 * item_bg_local, with its ImageviewBackground cached in a LocalBackgroundHolder tag. A resource
 * item is set directly by id; any other item goes through the adapter's ThumbnailLoader by path.
 * All steps of getView sit in one try block whose failures are printed, not thrown.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ae.model.Background;
import com.ae.imageloader.ThumbnailLoader;
import com.customview.ImageviewBackground;
import com.xor.fotos.R;

import java.util.List;

/**
 * Adapter class for local background thumbnails
 */
public final class LocalBackgroundAdapter extends BaseAdapter {

	private Context context;
	private List<Background> items;
	private ThumbnailLoader loader;
	private LayoutInflater inflater;

	public LocalBackgroundAdapter(List<Background> item, Context con) {
		items = item;
		context = con;
		inflater = LayoutInflater.from(context);
		loader = new ThumbnailLoader(context);
	}

	@Override
	public int getCount() {
		// Keeps the caller's list itself, so its current size is the row count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LocalBackgroundHolder holder = null;
		View currentView = convertView;

		// If items.get or inflation throws, the stack trace is printed and currentView is returned
		// as it stood, which is still convertView when the failure came first.
		try {
			
			Background bitmapItem = items.get(position);
			
			if (currentView == null) {
				currentView = inflater.inflate(R.layout.item_bg_local, null);
				holder = new LocalBackgroundHolder(this);
				holder.imageView = (ImageviewBackground) currentView.findViewById(R.id.item_bg_thumb_imageview);
				currentView.setTag(holder);
			} else {
				holder = (LocalBackgroundHolder) currentView.getTag();
			}

			// A null item leaves a recycled row showing its previous image.
			if (bitmapItem != null) {

				// Resource items never reach the loader; only path items do.
				if (bitmapItem.isResource()) {

					holder.imageView.setImageResource(bitmapItem.getResourceId());

				} else {

					loader.display(bitmapItem.getPath(), holder.imageView);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentView;

	}
}
