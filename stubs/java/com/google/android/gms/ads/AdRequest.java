/*
 * Stand-in for the ad service's ad request (stubs/, see README): the ad service is not rebuilt.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	/** The error code of a request that found no ad. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
