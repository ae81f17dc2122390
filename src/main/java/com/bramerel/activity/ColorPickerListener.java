package com.bramerel.activity;

final class ColorPickerListener implements yuku.ambilwarna.h {
	final MainActivity activity;

	ColorPickerListener(final MainActivity a) {
		this.activity = a;
	}

	/**
	 * Called with the color picked in the dialog, which becomes the text color.
	 */
	@Override
	public final void a(int color) {
		activity.setTextColor(color);
	}
}
