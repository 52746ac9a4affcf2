/*
 * Stand-in for Google Play services' AdRequest, which no registry here serves: a request that
 * carries nothing, for the InterstitialAd stand-in beside it.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
