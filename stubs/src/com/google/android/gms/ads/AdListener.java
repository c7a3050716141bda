/* Stand-in for AdMob's AdListener: callbacks of an ad that do nothing unless overridden. */
package com.google.android.gms.ads;

public class AdListener {

	/**
	 * The only callback here, where AdMob's AdListener also has onAdOpened, onAdClosed and
	 * onAdFailedToLoad.
	 */
	public void onAdLoaded() {
	}
}
