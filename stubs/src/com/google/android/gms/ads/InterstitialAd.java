/* Stand-in for AdMob's InterstitialAd: a load completes later on the main thread, as the real one
 * does over the network, and then tells the listener set at that time; the ad waits for show().
 * No ad is fetched or shown: show() only logs. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loads even with no ad unit ID set, which AdMob refuses with an IllegalStateException.
		Log.i("InterstitialAd", "Interstitial requested for " + mAdUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			mLoaded = true;
			if (mAdListener != null) {
				mAdListener.onAdLoaded();
			}
		});
	}

	/** Whether a loaded ad waits to be shown. */
	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Log.i("InterstitialAd", "Interstitial shown for " + mAdUnitId);
	}
}
