/*
 * Applies the color chosen in an AmbilWarna dialog as the activity's text color; cancelling keeps
 * the current color.
 */
package com.bramerel.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final MainActivity activity;

	ColorPickerListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		activity.setTextColor(color);
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) {
	}
}
