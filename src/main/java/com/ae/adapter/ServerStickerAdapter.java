/*
 * Shows sticker thumbnails that may be cached on disk or only on the server. For each row it first
 * cancels whatever the row was still loading. It then checks MainActivity.thumbsStickerDir for the
 * item's file name. If the file is present, the adapter's ThumbnailLoader displays the item's URL.
 * Otherwise the shared Volley ImageLoader fetches the URL, and a ServerStickerListener paints the
 * result; the returned container is kept in the row's ServerStickerHolder for the next cancel.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramerel.activity.MainActivity;
import com.ae.model.FileEntry;
import com.ae.imageloader.ThumbnailLoader;
import com.ae.volley.AppController;
import com.android.volley.toolbox.ImageLoader;
import com.xor.fotos.R;

import java.util.List;

public final class ServerStickerAdapter extends BaseAdapter {

	private Context context;
	private List<FileEntry> items;
	private ThumbnailLoader loader;
	private LayoutInflater inflater;
	/**
	 * Set from the app-wide AppController when the adapter is built, before the constructor body
	 * runs.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public ServerStickerAdapter(List<FileEntry> item, Context con) {
		items = item;
		context = con;
		inflater = LayoutInflater.from(context);
		loader = new ThumbnailLoader(context);
	}

	/**
	 * Delegates to the ThumbnailLoader's cache clear; any failure is printed and not rethrown.
	 */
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

		ServerStickerHolder holder = null;
		View currentView = convertView;

		try {

			// A position past the list throws here, and the catch prints it and returns
			// convertView.
			FileEntry item = items.get(position);

			if (currentView == null) {

				currentView = inflater.inflate(R.layout.item_sticker, null);
				holder = new ServerStickerHolder(this);
				holder.imageView = (ImageView) currentView.findViewById(R.id.item_sticker_image);

				currentView.setTag(holder);

				if (imageLoader == null) {
					imageLoader = AppController.getInstance().getImageLoader();
				}

			} else {
				holder = (ServerStickerHolder) currentView.getTag();
			}

			// A recycled row drops the requests of the sticker it showed before, so that no late
			// image lands on it.
			if (holder.request != null) {
				holder.request.cancelRequest();
			}
			// Also asks the ThumbnailLoader to cancel work bound to this image view, the
			// counterpart for rows last filled by the disk-cache branch.
			loader.cancel(holder.imageView);

			// Use the cached thumbnail when present, otherwise fetch it from the server
			if (MainActivity.fileExists(MainActivity.thumbsStickerDir, item.getFileName())) {

				loader.display(item.getUrl(), holder.imageView);

			} else {

				// A maximum width and height of 0 leave Volley's decoded size unlimited. A new
				// listener bound to this holder is made for each request.
				holder.request = imageLoader.get(item.getUrl(), new ServerStickerListener(this, holder), 0, 0);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentView;

	}

}
