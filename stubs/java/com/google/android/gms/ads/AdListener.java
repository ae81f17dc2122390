/*
 * Stand-in for the ad service's listener (stubs/, see README): the ad service is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}
}
