/*
 * Loads and shows full-screen ads for an Activity, choosing between a Google Mobile Ads
 * interstitial and two AdController ads, one interstitial and one audio. initAds must run before
 * showAds, which uses the ad objects it creates. Every public call posts its work to the UI thread
 * with runOnUiThread and prints the stack trace of any exception. After an AdController ad closes,
 * its listener caches the next one.
 */
package com.rz.sea.war.game.helpers;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sltxumkfmqvxcmduhreu.AdAudioListener;
import com.sltxumkfmqvxcmduhreu.AdController;

import java.util.Random;

public class AdsManager {

	/**
	 * Used as the ad context and to post work onto its UI thread.
	 */
	private Activity mActivity;

	private String admobInterstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	private String leadboltInterstitial = "YOUR_LEADBOLT_INTERSTITIAL_ID";
	private String leadboltAudio = "YOUR_LEADBOLT_AUDIO_ID";

	/**
	 * Set only inside initAds's runnable and null until it runs, so an earlier showAds throws
	 * inside its try and only prints the stack trace.
	 */
	InterstitialAd interstitialAd;
	AdController leadboltInterstitialAd, leadboltAudioAd;

	public AdsManager(Activity activity) {
		mActivity = activity;
	}

	public void initAds() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					interstitialAd = new InterstitialAd(mActivity);
					interstitialAd.setAdUnitId(admobInterstitial);
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);

					leadboltInterstitialAd = new AdController(mActivity,
							leadboltInterstitial,
							new com.sltxumkfmqvxcmduhreu.AdListener() {

								@Override
								public void onAdLoaded() {

								}

								@Override
								public void onAdFailed() {

								}

								@Override
								public void onAdClosed() {
									// Caches the next interstitial after each close so the
									// following show has one ready.
									leadboltInterstitialAd.loadAdToCache();
								}

								@Override
								public void onAdClicked() {

								}

								@Override
								public void onAdCached() {

								}
							});

					// Caches the first ad right after creation so the first showAds has one
					// available.
					leadboltInterstitialAd.loadAdToCache();

					leadboltAudioAd = new AdController(mActivity,
							leadboltAudio, new AdAudioListener() {

								@Override
								public void onAdProgress() {

								}

								@Override
								public void onAdLoaded() {

								}

								@Override
								public void onAdFinished() {

								}

								@Override
								public void onAdFailed() {

								}

								@Override
								public void onAdClosed() {
									leadboltAudioAd.loadAudioAdToCache();
								}

								@Override
								public void onAdClicked() {

								}

								@Override
								public void onAdCached() {

								}
							});

					leadboltAudioAd.loadAudioAdToCache();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public void showAds() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// getAdNumber gives 0 to 99, and 50 of those are even, so each branch is taken
					// about half the time; for example, 37 goes to the AdController branch.
					int showAdIndex = getAdNumber();

					// even: AdMob interstitial (shown once loaded), odd: a random Leadbolt ad
					if (showAdIndex % 2 == 0) {
						// Showing waits for onAdLoaded, and this listener replaces any earlier
						// one; an ad that has already loaded is shown at once.
						interstitialAd
								.setAdListener(new com.google.android.gms.ads.AdListener() {
									@Override
									public void onAdLoaded() {
										interstitialAd.show();
									}
								});
						if (interstitialAd.isLoaded())
							interstitialAd.show();
					} else {
						// Even values 0, 2, 4, 6 and 8 pick the interstitial and the five odd
						// values pick the audio ad.
						int whichAd = new Random().nextInt(10);
						if (whichAd % 2 == 0)
							leadboltInterstitialAd.loadAd();
						else
							leadboltAudioAd.loadAudioAd();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public int getAdNumber() {
		return new Random().nextInt(100);
	}

	/**
	 * The view is final so the runnable can reach it once it runs later on the UI thread.
	 */
	public void loadBannerAd(final AdView adView) {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
}
