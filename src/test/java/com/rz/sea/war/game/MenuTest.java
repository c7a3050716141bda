/*
 * Covers startup, the splash, and every menu button by tapping their screen coordinates, checking
 * scenes, volumes, saved preferences, unloaded resources and started intents.
 */
package com.rz.sea.war.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.models.SceneType;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The start, the splash and the menu. */
public class MenuTest extends GameTestCase {

	@Test
	public void launchShowsTheSplashWithTheSavedMuteFlags() throws Exception {
		// Saved before launch, so startup has to read them.
		prefs().edit().putBoolean("sound", false).putBoolean("music", false).commit();
		launch();
		assertEquals(SceneType.SCENE_SPLASH, scene());
		// All coordinates in these tests rest on this 800 by 480 size.
		assertEquals(800, Constants.screenWidth);
		assertEquals(480, Constants.screenHeight);
		assertTrue(sm.getCurrentScene().getBackground() instanceof SpriteBackground);
		// Both saved flags false give both master volumes 0.
		assertEquals(0f, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0f, activity.getMusicManager().getMasterVolume(), 0);
		assertTrue(rm.mSplashBgSound.isPlaying() && rm.mSplashBgSound.isLooping());
		SplashScene splash = (SplashScene) sm.getCurrentScene();
		// After one second each logo is partway in: the first from the left, the second from the
		// right, the third from below.
		idle(1000);
		assertTrue(splash.mLogo1Sprite.getX() > -50 && splash.mLogo1Sprite.getX() < 200);
		assertTrue(splash.mLogo2Sprite.getX() < 850 && splash.mLogo2Sprite.getX() > 400);
		assertTrue(splash.mLogo3Sprite.getY() < 530 && splash.mLogo3Sprite.getY() > 240);
	}

	@Test
	public void splashGivesWayToTheMenuAfterTwoSeconds() throws Exception {
		launch();
		// At 1900 ms the splash still shows; by 2100 the menu has replaced it, and the splash
		// texture, region and sound are unloaded.
		idle(1900);
		assertEquals(SceneType.SCENE_SPLASH, scene());
		idle(200);
		assertEquals(SceneType.SCENE_MENU, scene());
		assertNull(rm.mSplashBgTextureRegion);
		assertFalse(rm.mSplashBgTexture.isLoadedToHardware());
		assertTrue(rm.mSplashBgSound.isReleased());
		assertFalse(rm.mSplashBgSound.isPlaying());
	}

	@Test
	public void menuShowsTheBestScoreAndLoopsItsMusic() throws Exception {
		prefs().edit().putInt("high_score", 70).commit();
		menu();
		Text text = ((MainMenuScene) sm.getCurrentScene()).highScoreText;
		assertEquals("HIGH SCORE\n70", text.getText().toString());
		assertEquals(10, text.getX(), 0);
		// The text is anchored bottom left with a 10-pixel margin, so its bottom edge sits at 480
		// - 10.
		assertEquals(480 - 10, text.getY() + text.getHeight(), 0);
		assertTrue(rm.menuBackgroundMusic.isPlaying() && rm.menuBackgroundMusic.isLooping());
	}

	@Test
	public void soundToggleMutesSavesAndHoldsOnTheNextStart() throws Exception {
		menu();
		// The sound toggle at 45, 37 mutes, shows tile 1 and saves false.
		tap(45, 37);
		assertEquals(0f, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(1, ((MainMenuScene) sm.getCurrentScene()).mSoundSprite.getCurrentTileIndex());
		assertFalse(prefs().getBoolean("sound", true));
		// A second start reads the saved flag back; music was not touched and stays at 1.
		menu();
		assertEquals(0f, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(1, ((MainMenuScene) sm.getCurrentScene()).mSoundSprite.getCurrentTileIndex());
		assertEquals(1f, activity.getMusicManager().getMasterVolume(), 0);
	}

	@Test
	public void musicToggleTurnsMusicOffAndOnAgain() throws Exception {
		menu();
		MainMenuScene menu = (MainMenuScene) sm.getCurrentScene();
		// The music toggle at 45, 106 goes off and on again, saving each state and leaving sound
		// alone.
		tap(45, 106);
		assertEquals(0f, activity.getMusicManager().getMasterVolume(), 0);
		assertFalse(prefs().getBoolean("music", true));
		assertEquals(1, menu.mMusicSprite.getCurrentTileIndex());
		tap(45, 106);
		assertEquals(1f, activity.getMusicManager().getMasterVolume(), 0);
		assertTrue(prefs().getBoolean("music", false));
		assertEquals(0, menu.mMusicSprite.getCurrentTileIndex());
		assertEquals(1f, activity.getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void playOpensTheBattleAndDisposesTheMenu() throws Exception {
		menu();
		MainMenuScene menu = (MainMenuScene) sm.getCurrentScene();
		// Play disposes the menu, unloads its background and releases its music.
		tap(400, 170);
		assertEquals(SceneType.SCENE_GAME, scene());
		assertTrue(menu.isDisposed());
		assertNull(rm.mMenuBgTextureRegion);
		assertTrue(rm.menuBackgroundMusic.isReleased());
		assertTrue(texts().contains("SCORE: 0"));
	}

	@Test
	public void helpPlaysItsScriptAndReturnsToTheMenu() throws Exception {
		menu();
		// 200, 230 opens help, whose timed script runs: text and finger by 2.1 s, both missiles by
		// 5.2 s, score 10 with the enemy gone and the meter 30 short by 8.2 s, ship moved 30 and
		// restored by 13.2 s, the menu by 16.2 s.
		tap(200, 230);
		assertEquals(SceneType.SCENE_HELP, scene());
		HelpScene help = (HelpScene) sm.getCurrentScene();
		idle(2100);
		assertTrue(texts().contains("TOUCH THE ENEMY SHIP TO FIRE ON IT"));
		assertTrue(help.fingerSprite.hasParent());
		idle(3100);
		assertTrue(help.shipMissile.hasParent() && help.enemyMissile.hasParent());
		idle(3000);
		assertTrue(texts().contains("SCORE: 10"));
		assertFalse(help.enemyShip.hasParent());
		assertEquals(200 - 30, help.healthMeter.getWidth(), 0);
		assertEquals(1, help.battleShip.getCurrentTileIndex());
		idle(5000);
		assertEquals(266 + 30, help.battleShip.getX(), 0);
		assertEquals(200, help.healthMeter.getWidth(), 0);
		assertEquals(0, help.battleShip.getCurrentTileIndex());
		assertEquals(SceneType.SCENE_HELP, scene());
		idle(3000);
		assertEquals(SceneType.SCENE_MENU, scene());
		assertTrue(help.isDisposed());
	}

	@Test
	public void backDuringHelpReturnsToTheMenu() throws Exception {
		menu();
		tap(200, 230);
		idle(1000);
		// Back partway through the script leaves help and unloads its background.
		back();
		assertEquals(SceneType.SCENE_MENU, scene());
		assertNull(rm.mHelpBgTextureRegion);
	}

	@Test
	public void shareOffersTheStoreLinkOfThisPackage() throws Exception {
		menu();
		// 600, 230 shares: a chooser wraps a plain-text send whose text is the store address built
		// from this package name.
		tap(600, 230);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.rz.sea.war.game",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreGamesOpensTheMarketSearch() throws Exception {
		menu();
		// 200, 300 opens the market search.
		tap(200, 300);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://search?q=pub:examplestudio", view.getDataString());
	}

	@Test
	public void exitButtonAndBackKeyEndTheProcess() throws Exception {
		menu();
		// 600, 300 is the exit button; back on the menu also exits, each with status 0.
		assertTrue(exits(() -> tap(600, 300)));
		assertTrue(exits(this::back));
	}
}
