/* Stand-in for the second ad network's AdListener: callbacks of an interstitial. */
package com.sltxumkfmqvxcmduhreu;

public interface AdListener {

	void onAdLoaded();

	void onAdFailed();

	void onAdClosed();

	void onAdClicked();

	void onAdCached();
}
