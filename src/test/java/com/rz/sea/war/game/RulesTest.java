/*
 * Tests single rules straight through model and scene methods: health limits, edge clamping, enemy
 * damage and aim, missile pooling and cleaning, preference defaults, toggle touches, remade
 * scenes, and taps that miss every button.
 */
package com.rz.sea.war.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.BattleShip;
import com.rz.sea.war.game.models.EnemyMissile;
import com.rz.sea.war.game.models.EnemyShip;
import com.rz.sea.war.game.models.Missile;
import com.rz.sea.war.game.models.SceneType;
import com.rz.sea.war.game.models.ShipLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

/** The rules and branches that the game rests on. */
public class RulesTest extends GameTestCase {

	@Test
	public void battleShipHealthIsCappedAtTwentyAndEndsAtZero() throws Exception {
		BattleShip ship = battle().battleShip;
		// At full health a boost stays at 20; after two hits, 18 + 5 is capped at 20.
		ship.boostHealth();
		assertEquals(20, ship.getCurrentHealth());
		ship.gotHit();
		ship.gotHit();
		ship.boostHealth();
		assertEquals(20, ship.getCurrentHealth());
		// gotHit returns true while health is left: 19 hits take 20 down to 1, and the 20th
		// reaches 0 and returns false.
		for (int i = 0; i < 19; i++) {
			assertTrue(ship.gotHit());
		}
		assertFalse(ship.gotHit());
	}

	@Test
	public void shipIsKeptInsideBothEdges() throws Exception {
		GameScene game = battle();
		// -30 is clamped to 0; 650 is allowed, while 651 snaps back to 640 and moves the sprite as
		// well.
		game.battleShip.setShipPosition(-30, 160);
		game.restrictShip();
		assertEquals(0, game.battleShip.getShipPosition().x);
		game.battleShip.setShipPosition(650, 160);
		game.restrictShip();
		assertEquals(650, game.battleShip.getShipPosition().x);
		game.battleShip.setShipPosition(651, 160);
		game.restrictShip();
		assertEquals(640, game.battleShip.getShipPosition().x);
		assertEquals(640, game.battleShip.getShip().getX(), 0);
	}

	@Test
	public void enemyShipTakesFiveHitsDarkensAndFiresAgainstItsDirection() throws Exception {
		GameScene game = battle();
		ArrayList<TiledTextureRegion> regions =
				new ArrayList<>(List.of(rm.mEnemy1TextureRegion, rm.mEnemy2TextureRegion, rm.mEnemy3TextureRegion));
		// Five identical locations mean that whichever one the ship takes has the given direction;
		// 0 to 4 give fire directions 3, 2, 1, 0 and 0.
		int[] fire = {3, 2, 1, 0, 0};
		for (int direction = 0; direction <= 4; direction++) {
			ArrayList<ShipLocation> locations = new ArrayList<>(Collections.nCopies(5, new ShipLocation(0, 0, 0, 0, direction)));
			assertEquals(fire[direction], new EnemyShip(locations, regions, game).getFireDirection());
		}
		EnemyShip enemy = game.enemyShip;
		AnimatedSprite sprite = (AnimatedSprite) enemy.getShip();
		// Four hits survive and show tiles 1, 2, 3 and 3; the fifth returns false.
		int[] tiles = {1, 2, 3, 3};
		for (int tile : tiles) {
			assertTrue(enemy.gotHit());
			assertEquals(tile, sprite.getCurrentTileIndex());
		}
		assertFalse(enemy.gotHit());
	}

	@Test
	public void cleanerDropsMissedMissilesIntoTheirPools() throws Exception {
		GameScene game = battle();
		// The missed flags are set by hand; cleaner must empty both lists, hide both missiles,
		// score nothing and return each to its pool, where the next obtain gives it back.
		Missile missile = game.missilePool.obtainPoolItem();
		EnemyMissile enemyMissile = game.enemyMissilePool.obtainPoolItem();
		missile.setMissed(true);
		enemyMissile.setMissed(true);
		game.getMissileList().add(missile);
		game.getEnemyMissileList().add(enemyMissile);
		game.cleaner();
		assertTrue(game.getMissileList().isEmpty() && game.getEnemyMissileList().isEmpty());
		assertFalse(missile.getMissile().isVisible() || enemyMissile.getMissile().isVisible());
		assertSame(missile, game.missilePool.obtainPoolItem());
		assertSame(enemyMissile, game.enemyMissilePool.obtainPoolItem());
		assertEquals("SCORE: 0", game.scoreText.getText().toString());
	}

	@Test
	public void pooledMissilesFlyAgainAfterAHit() throws Exception {
		GameScene game = battle();
		// Both sides fire; the waits follow the enemy missile out of the list on a hit and back in
		// as a reused shot, and the player's missile until it is recycled.
		game.enemyShip.setFiring(true);
		tapEnemy(game);
		until(() -> !game.getEnemyMissileList().isEmpty());
		Missile missile = game.getMissileList().getFirst();
		EnemyMissile enemyMissile = game.getEnemyMissileList().getFirst();
		until(() -> !game.getEnemyMissileList().contains(enemyMissile));
		until(() -> game.getEnemyMissileList().contains(enemyMissile));
		until(() -> game.getMissileList().isEmpty());
		// The next tap reuses the recycled player missile; within 100 ms both reused missiles are
		// shown and have moved.
		tapEnemy(game);
		assertSame(missile, game.getMissileList().getFirst());
		float x = missile.getMissile().getX(), enemyX = enemyMissile.getMissile().getX();
		idle(100);
		assertEquals(1, game.getMissileList().size());
		assertTrue(game.getEnemyMissileList().contains(enemyMissile));
		assertTrue(missile.getMissile().isVisible() && enemyMissile.getMissile().isVisible());
		assertNotEquals(x, missile.getMissile().getX(), 0);
		assertNotEquals(enemyX, enemyMissile.getMissile().getX(), 0);
	}

	@Test
	public void freshPreferencesHaveSoundAndMusicOnAndNoHighScore() throws Exception {
		menu();
		SharedPreferenceManager spm = SharedPreferenceManager.getInstance();
		assertTrue(spm.getBoolean("sound") && spm.getBoolean("music"));
		assertEquals(0, spm.getInt("high_score"));
		assertEquals(0, ((MainMenuScene) sm.getCurrentScene()).mSoundSprite.getCurrentTileIndex());
	}

	@Test
	public void toggleFlipsOnlyOnADownAndUpOnIt() throws Exception {
		menu();
		MainMenuScene menu = (MainMenuScene) sm.getCurrentScene();
		// An up with no down, then a down away from the toggle and an up on it: no flip, no volume
		// change and nothing saved.
		touch(MotionEvent.ACTION_UP, 45, 37);
		touch(MotionEvent.ACTION_DOWN, 400, 50);
		touch(MotionEvent.ACTION_UP, 45, 37);
		assertEquals(0, menu.mSoundSprite.getCurrentTileIndex());
		assertEquals(1f, activity.getSoundManager().getMasterVolume(), 0);
		assertTrue(prefs().getAll().isEmpty());
	}

	@Test
	public void scenesAreMadeAgainAfterTheyWereDisposed() throws Exception {
		GameScene first = game();
		// Leaving the game unloads the ship texture and releases the explosion; help is opened
		// twice to show it is rebuilt, and a second game reloads its texture and sound.
		tap(750, 45);
		click(R.id.btnYes);
		assertFalse(rm.mShipTexture.isLoadedToHardware());
		assertTrue(rm.explosionSound.isReleased());
		tap(200, 230);
		back();
		tap(200, 230);
		assertEquals(SceneType.SCENE_HELP, scene());
		assertTrue(rm.mHelpShipTexture.isLoadedToHardware());
		back();
		tap(400, 170);
		GameScene second = (GameScene) sm.getCurrentScene();
		assertNotSame(first, second);
		assertTrue(rm.mShipTexture.isLoadedToHardware());
		assertTrue(rm.menuBackgroundMusic.isReleased());
		idle(3100);
		tapEnemy(second);
		assertTrue(rm.explosionSound.isPlaying());
	}

	@Test
	public void tapOnTheSeaNeitherFiresNorMovesTheShip() throws Exception {
		GameScene game = battle();
		float sightX = game.mTargetSprite.getX();
		// A tap on open sea and a drag that starts there neither fire, move the sight nor grab the
		// ship.
		tap(500, 450);
		touch(MotionEvent.ACTION_DOWN, 500, 450);
		touch(MotionEvent.ACTION_MOVE, 200, 450);
		assertTrue(game.getMissileList().isEmpty());
		assertEquals(sightX, game.mTargetSprite.getX(), 0);
		assertFalse(game.battleShip.isMoveable());
		assertEquals(266, game.battleShip.getShipPosition().x);
	}
}
