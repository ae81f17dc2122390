/*
 * Stores the color picked in an AmbilWarna dialog as borderColor and then redraws the round image;
 * cancelling changes nothing.
 */
package com.bramerel.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorSelectionListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final MainActivity activity;

	ColorSelectionListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		activity.borderColor = color;
		activity.refreshRoundImage();
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) {
	}
}
