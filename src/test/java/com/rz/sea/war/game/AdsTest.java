/*
 * Checks which ad requests go out, which network shows an interstitial and the order of tracking
 * session events, by reading the log lines Robolectric captures under each tag.
 */
package com.rz.sea.war.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;
import com.rz.sea.war.game.helpers.AdsManager;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The ads and the tracking session, through their stand-ins. */
public class AdsTest extends GameTestCase {

	/**
	 * Gathers messages tag by tag in the order the tags are given, so a list compared with equals
	 * depends on that order as well as on the log order.
	 */
	private static List<String> logs(String... tags) {
		return Stream.of(tags).flatMap(tag -> ShadowLog.getLogsForTag(tag).stream())
				.map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startRequestsAndShowsAnAdAndTracksTheSession() throws Exception {
		launch();
		assertTrue(logs("InterstitialAd").contains("Interstitial requested for YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
		assertTrue(logs("AdController").containsAll(List.of("Interstitial cached for YOUR_LEADBOLT_INTERSTITIAL_ID",
				"Audio ad cached for YOUR_LEADBOLT_AUDIO_ID")));
		// The wait lets loading finish; exactly one ad of either kind, an interstitial or an audio
		// ad, must then have been shown.
		idle(100);
		assertEquals(1, logs("InterstitialAd", "AdController").stream().filter(msg -> msg.startsWith("Interstitial shown")
				|| msg.startsWith("Audio ad played")).count());
		// This pause and resume add the second paused and resumed pair to the expected session
		// log; the final destroy ends the process, which exits traps.
		controller.pause().resume();
		assertTrue(exits(() -> controller.pause().stop().destroy()));
		assertEquals(List.of("Session started", "Session resumed", "Session paused", "Session resumed",
				"Session paused", "Session closed"), logs("AppTracker"));
	}

	@Test
	public void evenAdNumbersShowAdMobOnceLoadedAndOddOnesTheOtherNetwork() throws Exception {
		launch();
		idle(100);
		// The overridden getAdNumber picks the network: 0 must end with the AdMob unit shown, 1
		// with the other network's ad.
		for (int number : new int[] {0, 1}) {
			ShadowLog.clear();
			AdsManager ads = new AdsManager(activity) {
				@Override
				public int getAdNumber() {
					return number;
				}
			};
			ads.initAds();
			ads.showAds();
			// Straight after showAds no AdMob interstitial has been shown, as none has loaded yet;
			// the following wait lets it load and show.
			assertTrue(logs("InterstitialAd").stream().noneMatch(msg -> msg.startsWith("Interstitial shown")));
			idle(100);
			List<String> shown = logs("InterstitialAd", "AdController").stream()
					.filter(msg -> msg.startsWith("Interstitial shown") || msg.startsWith("Audio ad played"))
					.collect(Collectors.toList());
			assertEquals(1, shown.size());
			assertEquals(number == 0, shown.get(0).endsWith("YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
		}
		ShadowLog.clear();
		// Here the 100 ms wait comes before showAds, so the AdMob ad has loaded and shows with no
		// further wait.
		AdsManager late = new AdsManager(activity) {
			@Override
			public int getAdNumber() {
				return 0;
			}
		};
		late.initAds();
		idle(100);
		late.showAds();
		assertTrue(logs("InterstitialAd").contains("Interstitial shown for YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
	}

	@Test
	public void bannerAdViewGetsARequest() throws Exception {
		launch();
		// A fresh AdView given to loadBannerAd logs exactly one banner request.
		GameActivity.adsManager.loadBannerAd(new AdView(activity));
		assertEquals(List.of("Banner requested"), logs("AdView"));
	}
}
