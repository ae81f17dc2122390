/*
 * Shows server-hosted background thumbnails through Volley. The ImageLoader comes from the
 * app-wide AppController. Each row is item_bg_server, with a NetworkImageView cached in a
 * ServerBackgroundHolder tag. getView gives that view the item's path as a URL together with the
 * shared loader, and the view fetches the image itself. Errors anywhere in getView are printed,
 * and the row is still returned.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ae.model.Background;
import com.ae.volley.AppController;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.xor.fotos.R;

import java.util.List;

/**
 * Adapter class for server background thumbnails.
 */
public final class ServerBackgroundAdapter extends BaseAdapter {

	/** The context. */
	private Context context;

	/** The items. */
	private List<Background> items;

	/** The layout inflater. */
	private LayoutInflater inflater;

	/** The image loader. */
	ImageLoader imageLoader;

	/**
	 * Instantiates a new server background adapter.
	 *
	 * @param item the item
	 * @param con the con
	 */
	public ServerBackgroundAdapter(final List<Background> item,
			final Context con) {

		// Taken once here; getView asks again only if the field is still null when a new row is
		// built.
		imageLoader = AppController.getInstance().getImageLoader();

		items = item;
		context = con;
		inflater = LayoutInflater.from(context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(final int position) {
		// No item object is exposed; position is the only handle on a background.
		return null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(final int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {

		ServerBackgroundHolder holder = null;
		View currentView = convertView;

		try {

			final Background item = items.get(position);

			if (currentView == null) {

				currentView = inflater.inflate(R.layout.item_bg_server, null);
				holder = new ServerBackgroundHolder(this);
				
				holder.imageView = (NetworkImageView) currentView
						.findViewById(R.id.item_bg_thumb_imageview);
				
				// This second chance runs only when a fresh row is inflated, not on recycled ones.
				if (imageLoader == null) {
					imageLoader = AppController.getInstance().getImageLoader();
				}

				currentView.setTag(holder);

			} else {
				holder = (ServerBackgroundHolder) currentView.getTag();
			}

			if (item == null) {
				// A null item returns the row with whatever image it last had.
				return currentView;
			}

			// NetworkImageView starts the load and drops its own earlier request when the URL
			// changes, so a recycled row needs no explicit cancel here.
			holder.imageView.setImageUrl(item.getPath(), imageLoader);

		} catch (final Exception e) {
			e.printStackTrace();
		}

		return currentView;

	}
}
