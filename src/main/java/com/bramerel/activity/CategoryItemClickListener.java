/*
 * Opens the tapped category by passing the name of the folder at the same position in folderList
 * to loadImagesFromFolder.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	CategoryItemClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.loadImagesFromFolder(
				activity.folderList.get(position).getName());
	}
}
