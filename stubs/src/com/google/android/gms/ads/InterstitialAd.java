/* Stand-in for AdMob's InterstitialAd: a load completes later on the main thread, as the real one
 * does over the network, and then tells the listener set at that time. No ad is fetched or shown:
 * show() only logs. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i("InterstitialAd", "Interstitial requested for " + mAdUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mAdListener != null) {
				mAdListener.onAdLoaded();
			}
		});
	}

	public void show() {
		Log.i("InterstitialAd", "Interstitial shown for " + mAdUnitId);
	}
}
