/*
 * Stand-in for the Google Mobile Ads listener (ad services are not rebuilt here). Since the
 * stand-in never loads an ad, none of these callbacks is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClosed() {
	}
}
