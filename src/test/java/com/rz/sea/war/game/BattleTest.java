/*
 * Plays the battle through touches, engine frames and clock time, from dragging and firing through
 * hits, health, boosts and collisions to the pause, exit and game over dialogs.
 */
package com.rz.sea.war.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.models.BattleShip;
import com.rz.sea.war.game.models.EnemyMissile;
import com.rz.sea.war.game.models.EnemyShip;
import com.rz.sea.war.game.models.SceneType;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** The battle, its dialogs and the game over. */
public class BattleTest extends GameTestCase {

	@Test
	public void draggedShipFollowsTheFingerInXOnlyAndStaysOnScreen() throws Exception {
		GameScene game = battle();
		BattleShip ship = game.battleShip;
		// The down lands on the ship's centre, 266 + 75 by 160 + 50, and grabs it; the move adds
		// 500 - 341 = 159 in x, so the ship goes to 266 + 159 = 425 while y stays 160.
		touch(MotionEvent.ACTION_DOWN, 341, 210);
		touch(MotionEvent.ACTION_MOVE, 500, 300);
		assertEquals(new Point(425, 160), ship.getShipPosition());
		// This move would put the ship at 790 - 341 + 266 = 715; after a frame the scene holds it
		// at 800 - 150 - 10 = 640.
		touch(MotionEvent.ACTION_MOVE, 790, 210);
		idle(20);
		assertEquals(800 - 150 - 10, ship.getShip().getX(), 0);
		// Once the finger is up, a move no longer drags the ship, which stays at 640.
		touch(MotionEvent.ACTION_UP, 790, 210);
		touch(MotionEvent.ACTION_MOVE, 100, 210);
		assertEquals(640, ship.getShipPosition().x);
	}

	@Test
	public void tapOnTheEnemyAimsAndFiresFromTheShipCentre() throws Exception {
		GameScene game = battle();
		Point enemy = game.enemyShip.getShipPosition();
		// The centre of the enemy sprite, where a tap should count as a shot at it.
		int x = enemy.x + game.enemyShip.getWidth() / 2, y = enemy.y + game.enemyShip.getHeight() / 2;
		tap(x, y);
		// The sight sprite is centred on the tap, so its corner sits 32 up and left of the touch.
		assertEquals(x, game.mTargetSprite.getX() + 32, 0);
		assertEquals(y, game.mTargetSprite.getY() + 32, 0);
		assertEquals(1, game.getMissileList().size());
		AnimatedSprite missile = game.getMissileList().getFirst().getMissile();
		// Shots start at the player's ship centre, 266 + 75 by 160 + 50, not at the tap.
		assertEquals(266 + 75, missile.getX(), 0);
		assertEquals(160 + 50, missile.getY(), 0);
		assertEquals(game.enemyShip.getEnemyDirection(), missile.getCurrentTileIndex());
		assertTrue(rm.explosionSound.isPlaying());
		idle(100);
		// After 100 ms the missile must be closer to the target than the ship centre it left from.
		assertTrue(Math.hypot(missile.getX() - x, missile.getY() - y) < Math.hypot(341 - x, 210 - y));
	}

	@Test
	public void fifthHitSinksTheEnemyForTenPointsAndANewOneSailsIn() throws Exception {
		GameScene game = battle();
		EnemyShip enemy = game.enemyShip;
		AnimatedSprite first = (AnimatedSprite) enemy.getShip();
		Entity layer = (Entity) first.getParent();
		// Each 1600 ms wait lets a missile land; hits 1 to 4 darken the sprite to tiles 1, 2, 3
		// and 3, and the score stays 0 until the ship sinks.
		for (int hit = 1; hit <= 4; hit++) {
			tapEnemy(game);
			idle(1600);
			assertEquals(Math.min(hit, 3), first.getCurrentTileIndex());
			assertEquals("SCORE: 0", game.scoreText.getText().toString());
		}
		// The fifth hit sinks it: 10 points, the old sprite hidden and detached, a new sprite
		// attached, a particle system second from last in the layer, and the new ship not yet
		// firing.
		tapEnemy(game);
		idle(1600);
		assertEquals("SCORE: 10", game.scoreText.getText().toString());
		assertFalse(first.isVisible() || first.hasParent());
		assertNotSame(first, enemy.getShip());
		assertTrue(enemy.getShip().hasParent());
		assertFalse(enemy.isDead() || enemy.isFiring());
		assertTrue(layer.getChildByIndex(layer.getChildCount() - 2) instanceof ParticleSystem);
		// 3100 ms later the new ship has reached its stop and fires.
		idle(3100);
		assertTrue(enemy.isFiring());
	}

	@Test
	public void enemyInPositionFiresEveryTwentiethFrameAndHits() throws Exception {
		GameScene game = battle();
		game.enemyShip.setFiring(true);
		// The first shot leaves from the enemy ship's x.
		until(() -> !game.getEnemyMissileList().isEmpty());
		EnemyMissile first = game.getEnemyMissileList().getFirst();
		assertEquals(game.enemyShip.getShipPosition().x, first.getMissile().getX(), 0);
		// Frames 1 to 19 after the first shot add none; the 20th fires the second. frame drives
		// the engine directly, so no timer runs in between.
		for (int i = 1; i < 20; i++) {
			frame(16);
		}
		assertEquals(1, game.getEnemyMissileList().size());
		frame(16);
		assertEquals(2, game.getEnemyMissileList().size());
		// A missile leaving the list here has hit: health falls from 20 to 19, and the meter, 10
		// wide per point, from 200 to 190.
		until(() -> !game.getEnemyMissileList().contains(first));
		assertEquals(19, game.battleShip.getCurrentHealth());
		assertEquals(190, game.healthMeter.getWidth(), 0);
	}

	@Test
	public void damageShrinksTheMeterTurnsItRedAndEndsTheGameAtZero() throws Exception {
		GameScene game = battle();
		BattleShip ship = game.battleShip;
		// Ten hits leave 10 health: the meter is 100 wide, still blue, and the ship shows its
		// damaged tile 1.
		for (int i = 0; i < 10; i++) {
			ship.gotHit();
		}
		idle(20);
		assertEquals(100, game.healthMeter.getWidth(), 0);
		assertEquals(1f, game.healthMeter.getBlue(), 0);
		assertEquals(1, ship.getShip().getCurrentTileIndex());
		// At 9 health the meter turns red, red 1 and blue 0, and is 90 wide.
		ship.gotHit();
		idle(20);
		assertEquals(90, game.healthMeter.getWidth(), 0);
		assertEquals(1f, game.healthMeter.getRed(), 0);
		assertEquals(0f, game.healthMeter.getBlue(), 0);
		// Leaves one point; resumed enemy fire takes it, the game moves to game over and the
		// battle scene is disposed.
		while (ship.getCurrentHealth() > 1) {
			ship.gotHit();
		}
		game.enemyShip.setFiring(true);
		idle(2000);
		assertEquals(SceneType.SCENE_GAMEOVER, scene());
		assertTrue(game.isDisposed());
	}

	@Test
	public void caughtBoostAddsFiveAndAMissedOneResets() throws Exception {
		GameScene game = battle();
		Entity boost = game.healthBoost.getBoost();
		// Eight hits leave 12; a boost set on the ship at 320, 200 is caught within a frame,
		// adding 5 to reach 17, and moves back up to y -150.
		for (int i = 0; i < 8; i++) {
			game.battleShip.gotHit();
		}
		boost.setPosition(320, 200);
		idle(20);
		assertEquals(17, game.battleShip.getCurrentHealth());
		assertEquals(-150, boost.getY(), 0);
		// The boost falls again from 0, -150 and passes the ship; a miss leaves health at 17, and
		// once it is back at -150 its missed flag is clear.
		boost.clearEntityModifiers();
		boost.setIgnoreUpdate(false);
		game.healthBoost.setBoostPosition(0, -150);
		game.fireHealthBoost();
		idle(100);
		until(() -> boost.getY() == -150);
		assertEquals(17, game.battleShip.getCurrentHealth());
		assertFalse(game.healthBoost.isMissed());
	}

	@Test
	public void shipsThatCollideBothTakeAHit() throws Exception {
		GameScene game = battle();
		EnemyShip enemy = game.enemyShip;
		// Resets the enemy until it stops at y 300 or higher, where the ships can overlap.
		while (enemy.getShipPosition().y > 300) {
			enemy.resetEnemyShip();
			idle(3100);
		}
		// Fire is stopped and the missiles drained, so only the collision can cost health.
		enemy.setFiring(false);
		until(() -> game.getEnemyMissileList().isEmpty());
		int health = game.battleShip.getCurrentHealth();
		touch(MotionEvent.ACTION_DOWN, 341, 210);
		// Dragging the ship to enemy x + 64 overlaps the two; one frame takes one point from the
		// player and sets the enemy to tile 1.
		touch(MotionEvent.ACTION_MOVE, enemy.getShipPosition().x + 64, 210);
		frame(16);
		assertEquals(health - 1, game.battleShip.getCurrentHealth());
		assertEquals(1, ((AnimatedSprite) enemy.getShip()).getCurrentTileIndex());
	}

	@Test
	public void pauseDialogResumesRestartsOrOpensTheExitDialog() throws Exception {
		GameScene game = battle();
		// The button at 650, 45 opens the pause dialog and stops scene updates until Resume closes
		// it.
		tap(650, 45);
		assertTrue(game.isIgnoreUpdate());
		click(R.id.btnResume);
		assertNull(popup());
		assertFalse(game.isIgnoreUpdate());
		tapEnemy(game);
		idle(1600);
		// Score 30 and a lost point are set up so Restart can be seen to reset the score to 0,
		// health to 20 and the enemy's tile to 0.
		game.gameScore = 30;
		game.battleShip.gotHit();
		tap(650, 45);
		click(R.id.btnRestart);
		assertFalse(game.isIgnoreUpdate());
		idle(20);
		assertEquals("SCORE: 0", game.scoreText.getText().toString());
		assertEquals(20, game.battleShip.getCurrentHealth());
		assertEquals(0, ((AnimatedSprite) game.enemyShip.getShip()).getCurrentTileIndex());
		// After Restart the new enemy arrives and fires again: one more missile over twenty
		// frames.
		idle(3100);
		int fired = game.getEnemyMissileList().size();
		for (int i = 0; i < 20; i++) {
			frame(16);
		}
		assertEquals(fired + 1, game.getEnemyMissileList().size());
		tap(650, 45);
		// Menu in the pause dialog opens the exit dialog, and the scene stays paused.
		click(R.id.btnMenu);
		assertTrue(popup().getContentView().findViewById(R.id.btnYes).isShown());
		assertTrue(game.isIgnoreUpdate());
	}

	@Test
	public void exitDialogGoesOnOrLeavesForTheMenu() throws Exception {
		GameScene game = battle();
		// The button at 750, 45 opens the exit dialog directly; No closes it and resumes, and the
		// back key opens it again.
		tap(750, 45);
		assertTrue(game.isIgnoreUpdate());
		click(R.id.btnNo);
		assertNull(popup());
		assertFalse(game.isIgnoreUpdate());
		back();
		assertTrue(game.isIgnoreUpdate());
		// Yes returns to the menu and unloads the game's resources, leaving the ship region null.
		click(R.id.btnYes);
		assertEquals(SceneType.SCENE_MENU, scene());
		assertNull(rm.mShipTextureRegion);
	}

	@Test
	public void gameOverKeepsTheBestScoreAndPlaysAgainOrLeaves() throws Exception {
		GameScene game = battle();
		// With no saved best, 30 beats it: the congratulation shows and 30 is saved.
		game.gameScore = 30;
		game.battleShip.setDead(true);
		idle(20);
		assertEquals(SceneType.SCENE_GAMEOVER, scene());
		assertTrue(texts().containsAll(List.of("SCORE: 30", "CONGRATULATIONS! BEST SCORE")));
		assertEquals(30, prefs().getInt("high_score", 0));
		// The tap at 200, 260 plays again and builds a new GameScene, so the variable is reloaded.
		tap(200, 260);
		assertEquals(SceneType.SCENE_GAME, scene());
		game = (GameScene) sm.getCurrentScene();
		game.gameScore = 30;
		game.battleShip.setDead(true);
		idle(20);
		// An equal 30 does not beat the saved best, so the high score line shows instead of the
		// congratulation.
		assertTrue(texts().containsAll(List.of("SCORE: 30", "HIGH SCORE: 30")));
		// Back from game over goes to the menu, which shows the kept best and holds it in
		// Constants.score.
		back();
		assertEquals(SceneType.SCENE_MENU, scene());
		assertTrue(texts().contains("HIGH SCORE\n30"));
		assertEquals(30, Constants.score);
	}

	@Test
	public void pausedActivityPausesTheSceneAndItsClock() throws Exception {
		GameScene game = battle();
		// Pausing the activity stops scene updates, so a boost started while paused does not move
		// in 500 ms.
		controller.pause();
		assertTrue(game.isIgnoreUpdate());
		float boostY = game.healthBoost.getBoost().getY();
		game.healthBoost.getBoost().setIgnoreUpdate(false);
		game.fireHealthBoost();
		idle(500);
		assertEquals(boostY, game.healthBoost.getBoost().getY(), 0);
		controller.resume();
		assertFalse(game.isIgnoreUpdate());
		idle(500);
		assertTrue(game.healthBoost.getBoost().getY() > boostY);
		// A pause opened from the dialog outlasts an activity pause and resume: the scene stays
		// stopped.
		tap(650, 45);
		controller.pause().resume();
		assertTrue(game.isIgnoreUpdate());
	}
}
