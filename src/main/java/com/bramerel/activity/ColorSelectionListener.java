package com.bramerel.activity;

final class ColorSelectionListener implements yuku.ambilwarna.h {
	final MainActivity activity;

	ColorSelectionListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void a(int color) {
		// Stores the picked border color and redraws so it shows at once.
		activity.borderColor = color;
		activity.refreshRoundImage();
	}
}
