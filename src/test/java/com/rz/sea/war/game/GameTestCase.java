/*
 * Builds GameActivity with Robolectric and drives it through key, touch, clock and frame helpers
 * that the tests share, with System.exit turned into an exception. launch comes first; menu, game
 * and battle each build on the one before, reaching the menu, the battle scene and the enemy in
 * position.
 */
package com.rz.sea.war.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.SceneType;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as Android does and plays it as a user would: touches, the back key, time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	/**
	 * Singletons live for the whole JVM, so every test sees the same instances.
	 */
	protected final ResourcesManager rm = ResourcesManager.getInstance();
	protected final SceneManager sm = SceneManager.getInstance();
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** A new start; the singletons keep what an earlier start in this JVM gave them, so it is cleared. */
	protected void launch() throws Exception {
		// The fields are private, so reflection is used; the names must match the fields or
		// getDeclaredField throws.
		clear(SceneManager.class, sm, "engine");
		clear(SharedPreferenceManager.class, SharedPreferenceManager.getInstance(), "sp");
		// Reset as well, since game over and the menu write and read it.
		Constants.score = 0;
		// setup runs the create, start and resume steps Android would, and makes the activity
		// visible.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	private static void clear(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, null);
	}

	protected void menu() throws Exception {
		launch();
		// 2100 ms outlasts the two-second splash, so the menu is current afterwards.
		idle(2100);
	}

	protected GameScene game() throws Exception {
		menu();
		// The play button sits at 400, 170 on the 800 by 480 screen.
		tap(400, 170);
		return (GameScene) sm.getCurrentScene();
	}

	/** The battle once the enemy is in position, with the randomly falling boost held still and the enemy's fire held. */
	protected GameScene battle() throws Exception {
		GameScene game = game();
		// Set before the wait, so the boost does not fall during the 3100 ms the enemy needs to
		// sail into position.
		game.healthBoost.getBoost().setIgnoreUpdate(true);
		idle(3100);
		// Set after the wait, because the enemy starts firing once it arrives.
		game.enemyShip.setFiring(false);
		return game;
	}

	protected void idle(long millis) {
		// Advances the main looper's clock and runs everything due within that time, including the
		// engine's frames and timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Frames pass until the condition holds, for at most ten seconds. */
	protected void until(BooleanSupplier condition) {
		// 625 steps of 16 ms make 10000 ms; the loop ends quietly at the limit, so the caller's
		// next assertion reports a timeout.
		for (int i = 0; i < 625 && !condition.getAsBoolean(); i++) {
			idle(16);
		}
	}

	protected void frame(long millis) {
		// Runs one engine update at once, turning milliseconds into nanoseconds, without moving
		// the looper clock.
		activity.getEngine().onUpdate(millis * 1000000L);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the final 0 is the meta state.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tapEnemy(GameScene game) {
		Point p = game.enemyShip.getShipPosition();
		// Aims at the centre of the enemy, from its position and size.
		tap(p.x + game.enemyShip.getWidth() / 2, p.y + game.enemyShip.getHeight() / 2);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	protected SceneType scene() {
		return sm.getCurrentScene().getSceneType();
	}

	/** The visible texts of the current scene. */
	protected List<String> texts() {
		List<String> texts = new ArrayList<>();
		collect(sm.getCurrentScene(), texts);
		return texts;
	}

	private static void collect(Entity entity, List<String> texts) {
		// A hidden entity and everything under it are skipped; the search is depth first, so texts
		// come in child order.
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = (Entity) entity.getChildByIndex(i);
			if (child.isVisible()) {
				if (child instanceof Text) {
					texts.add(((Text) child).getText().toString());
				}
				collect(child, texts);
			}
		}
	}

	protected PopupWindow popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A dismissed window counts as none, so tests can assert that a dialog closed.
		return popup != null && popup.isShowing() ? popup : null;
	}

	protected void click(int id) {
		// Throws a NullPointerException when no popup is showing.
		popup().getContentView().findViewById(id).performClick();
	}

	protected SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; the name must match the file the game writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GAME_PREFS", 0);
	}

	/** The game ends the process with System.exit; in a test that is trapped and thrown. */
	@Before
	public void trapExit() {
		// checkPermission allows everything, so only leaving the process is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status in the message lets exits tell 0 from any other code.
				throw new SecurityException("exit " + status);
			}
		});
	}

	@After
	public void releaseExit() {
		System.setSecurityManager(null);
	}

	/** Whether the action ends the process with status 0. */
	protected boolean exits(Runnable action) {
		try {
			action.run();
			return false;
		} catch (SecurityException e) {
			// Exits with any other status count as false, like actions that never exit.
			return e.getMessage().equals("exit 0");
		}
	}
}
