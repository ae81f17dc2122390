package com.bramerel.activity;

import com.google.android.gms.ads.AdListener;

final class AdFailedListener extends AdListener {
	final MainActivity activity;

	AdFailedListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// Color 0 is fully transparent, so a failed ad leaves no visible box.
		activity.adContainer.setBackgroundColor(0);
		super.onAdFailedToLoad(errorCode);
	}
}
