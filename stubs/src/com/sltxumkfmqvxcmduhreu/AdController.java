/* Stand-in for the second ad network's AdController: logs each request. No network is used and no
 * ad is shown. */
package com.sltxumkfmqvxcmduhreu;

import android.app.Activity;
import android.util.Log;

public class AdController {

	private static final String TAG = "AdController";
	private final String mSectionId;

	public AdController(final Activity pActivity, final String pSectionId, final AdListener pAdListener) {
		mSectionId = pSectionId;
	}

	public AdController(final Activity pActivity, final String pSectionId, final AdAudioListener pAdAudioListener) {
		mSectionId = pSectionId;
	}

	public void loadAdToCache() {
		Log.i(TAG, "Interstitial cached for " + mSectionId);
	}

	public void loadAd() {
		Log.i(TAG, "Interstitial shown for " + mSectionId);
	}

	public void loadAudioAdToCache() {
		Log.i(TAG, "Audio ad cached for " + mSectionId);
	}

	public void loadAudioAd() {
		Log.i(TAG, "Audio ad played for " + mSectionId);
	}
}
