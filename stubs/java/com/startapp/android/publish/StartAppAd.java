/*
 * Stand-in for the second ad service (stubs/, see README): the ad service is not rebuilt. It
 * shows no slider and no ad; back presses go on to the activity.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public final class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onBackPressed() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
