/* Stand-in for AdMob's AdView: a banner view that takes ad requests. No ad is fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void loadAd(final AdRequest pAdRequest) {
		// No ad size or ad unit ID is checked here, where AdMob throws IllegalStateException when
		// either is missing.
		Log.i("AdView", "Banner requested");
	}
}
