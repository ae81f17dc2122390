/*
 * Drives the corner radius from the seek bar: every change stores the radius and reapplies the
 * image, and releasing the thumb rebuilds the bordered bitmap when borders are on.
 */
package com.bramerel.activity;

import android.widget.SeekBar;

import com.ae.util.BitmapUtils;

final class IntensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MainActivity activity;

	IntensitySeekBarListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.cornerRadius = progress;
		// Any radius above zero turns sticker mode off; zero leaves it as it was.
		if (activity.cornerRadius > 0) {
			activity.stickerMode = false;
		}
		activity.applyCurrentImage();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.borderEnabled) {
			// The base follows the source the effect listeners selected: alternateBitmap when an
			// effect is active, otherwise originalBitmap.
			if (activity.useAlternateSource) {
				activity.baseBitmap = activity.alternateBitmap;
			} else {
				activity.baseBitmap = activity.originalBitmap;
			}
			// Corners are rounded, a border in borderColor is added, and the result is rounded
			// again with the same radius.
			activity.editedBitmap = BitmapUtils.roundCorners(
					BitmapUtils.addBorder(
							BitmapUtils.roundCorners(activity.baseBitmap, activity.cornerRadius),
							activity.borderColor), activity.cornerRadius);
			activity.editImage.setImageBitmap(activity.editedBitmap);
		}
	}
}
