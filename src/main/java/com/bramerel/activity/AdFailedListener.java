package com.bramerel.activity;

import android.graphics.Color;

import com.google.android.gms.ads.AdListener;

final class AdFailedListener extends AdListener {
	final MainActivity activity;

	AdFailedListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// A transparent background leaves no visible box after a failed ad.
		activity.adContainer.setBackgroundColor(Color.TRANSPARENT);
		super.onAdFailedToLoad(errorCode);
	}
}
