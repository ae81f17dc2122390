/*
 * Stand-in for the ad service's banner view (stubs/, see README): the ad service is not rebuilt.
 * No ad ever loads: each request is answered on the main thread as failed, with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Without an ad the view takes no room.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		post(new NoFill(this));
	}

	static final class NoFill implements Runnable {
		final AdView view;

		NoFill(AdView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (view.adListener != null) {
				view.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		}
	}
}
