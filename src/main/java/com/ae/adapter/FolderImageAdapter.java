/*
 * Shows a list of image paths, one square thumbnail per path. ArrayAdapter holds the path list.
 * getView reuses a row's FolderImageHolder from its tag, or inflates item_folder_image and caches
 * its image view. It then passes the path at the position and that view to the adapter's own
 * ThumbnailLoader.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ae.imageloader.ThumbnailLoader;
import com.customview.SquareImageView;
import com.xor.fotos.R;

import java.util.List;

/**
 * Adapter class for the images of a folder
 * 
 */
public final class FolderImageAdapter extends ArrayAdapter<String> {

	private Context mContext;
	public ThumbnailLoader imageFetcher;
	LayoutInflater inflater;

	/**
	 * Instantiates a new folder image adapter.
	 * 
	 * @param con
	 *            the con
	 * @param paths
	 *            the paths
	 */
	public FolderImageAdapter(Context con, List<String> paths) {
		super(con, R.layout.item_folder_image, paths);
		mContext = con;
		inflater = LayoutInflater.from(mContext);
		// Each adapter builds its own loader, public so code outside the adapter can reach it.
		imageFetcher = new ThumbnailLoader(mContext);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View currentView = convertView;
		FolderImageHolder holder = null;

		// The path comes from the ArrayAdapter's list by position.
		String item = this.getItem(position);

		if (currentView != null) {
			holder = (FolderImageHolder) currentView.getTag();
		} else {

			currentView = LayoutInflater.from(mContext).inflate(R.layout.item_folder_image, null);

			holder = new FolderImageHolder();
			holder.imageView = (SquareImageView) currentView.findViewById(R.id.item_folder_image_iv);

			currentView.setTag(holder);
		}

		// The path goes to the loader as is, with no null check.
		imageFetcher.display(item, holder.imageView);

		return currentView;

	}

}
