/*
 * Applies the tapped effect by combining originalBitmap with the drawable at the same index of
 * effectDrawableIds through tileTexture. The result goes into alternateBitmap, which is flagged as
 * the source before the round image is redrawn.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AdapterView;

final class EffectItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	EffectItemClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.selectedEffectIndex = position;
		activity.useAlternateSource = true;
		activity.alternateBitmap = activity.tileTexture(activity.originalBitmap,
				activity.effectDrawableIds[position]);
		activity.refreshRoundImage();
	}
}
