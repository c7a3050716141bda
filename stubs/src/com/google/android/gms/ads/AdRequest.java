/* Stand-in for AdMob's AdRequest: an ad request, made by its Builder. No network is used. */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
