/*
 * Selects a shape from the grid: sticker mode goes on, the tapped index is stored, and the circle,
 * round and square flags are cleared before the round image is redrawn.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AdapterView;

final class SelectionClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	SelectionClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.stickerMode = true;
		activity.selectedShapeIndex = position;
		activity.circleEnabled = false;
		activity.roundEnabled = false;
		activity.squareEnabled = false;
		activity.refreshRoundImage();
	}
}
