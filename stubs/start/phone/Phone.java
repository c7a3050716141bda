/*
 * The start: stands in for the phone. It launches the package's launcher activity on Robolectric, on
 * a landscape screen of 800 x 480 pixels (-Dscreen=WxH for another), prints the app's own Log output
 * (not the framework's) as it comes, and reads a player's input from standard input, one command a line:
 *   tap X Y | down X Y | move X Y | up X Y   a touch at screen pixels, to the activity's window
 *   back                                     the back key, to the activity's window
 *   pause                                    the game goes to the background (the activity is paused and stopped)
 *   resume                                   it comes back to the front (the activity is restarted and resumed)
 *   wait S                                   S seconds pass on the device's clock
 *   frame MS                                 one engine frame MS milliseconds long
 *   click NAME                               the button with id NAME in the popup window showing
 *   show                                     what the screen holds now
 * The end of input ends the run, and so does the game's own exit; a failed run prints why and exits 1.
 * It reads the game only through the engine's public objects and Robolectric's shadows.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Locale;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.BaseAudioManager;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Phone {

	private static final PrintStream OUT = System.out;

	public static void main(final String[] args) {
		final Result result = new JUnitCore().run(Request.method(Phone.class, "run"));
		for (final Failure failure : result.getFailures()) {
			System.err.print(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		final String[] size = System.getProperty("screen", "800x480").split("x");
		// The size is given in dp at mdpi, where one dp is one pixel, so 800x480 gives 800 by 480
		// pixels; a value without an x fails at size[1].
		RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h" + size[1] + "dp-land-mdpi");
		ShadowLog.stream = new PrintStream(OUT, true) {
			@Override
			public void println(final String line) {
				// Walks the stack past android.util.Log's own frames to the first caller; the line
				// prints when that caller's class is not under android, or when no Log frame is on
				// the stack at all, since orElse(true) then applies.
				if (StackWalker.getInstance().walk(frames -> frames
						.dropWhile(frame -> !frame.getClassName().equals("android.util.Log"))
						.dropWhile(frame -> frame.getClassName().equals("android.util.Log"))
						.findFirst().map(caller -> !caller.getClassName().startsWith("android")).orElse(true))) {
					super.println(line);
				}
			}
		};
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		final Activity activity = controller.get();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			final String[] word = line.trim().split("\\s+");
			switch (word[0]) {
				case "tap":
					touch(activity, MotionEvent.ACTION_DOWN, word);
					touch(activity, MotionEvent.ACTION_UP, word);
					break;
				case "down":
					touch(activity, MotionEvent.ACTION_DOWN, word);
					break;
				case "move":
					touch(activity, MotionEvent.ACTION_MOVE, word);
					break;
				case "up":
					touch(activity, MotionEvent.ACTION_UP, word);
					break;
				case "back":
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					break;
				case "pause":
					controller.pause().stop();
					break;
				case "resume":
					controller.restart().resume();
					break;
				case "wait":
					// For example wait 1.5 advances the main looper's clock by 1500 ms, running
					// whatever falls due in that time.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(word[1]) * 1000)));
					break;
				// The engine's onUpdate takes nanoseconds, so frame 16 passes 16000000.
				case "frame":
					((BaseGameActivity) activity).getEngine().onUpdate(Long.parseLong(word[1]) * 1000000L);
					break;
				case "click":
					final PopupWindow popup = popup();
					final View button = popup == null ? null : popup.getContentView().findViewById(
							activity.getResources().getIdentifier(word[1], "id", activity.getPackageName()));
					if (button == null) {
						OUT.println("no button " + word[1] + " shows");
					} else {
						button.performClick();
					}
					break;
				case "show":
					show(activity);
					break;
				case "":
					break;
				default:
					OUT.println("unknown command: " + line);
			}
			// Runs whatever the command posted to the main thread before the next line is read.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void touch(final Activity activity, final int action, final String[] word) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private static PopupWindow popup() {
		final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup : null;
	}

	private static void show(final Activity activity) {
		final BaseGameActivity game = (BaseGameActivity) activity;
		final Scene scene = game.getEngine().getScene();
		OUT.println("scene: " + name(scene) + ", background " + name(scene.getBackground()));
		show(scene, "  ");
		final PopupWindow popup = popup();
		if (popup != null) {
			OUT.print("popup:");
			final ViewGroup buttons = (ViewGroup) popup.getContentView();
			for (int i = 0; i < buttons.getChildCount(); i++) {
				final Button button = (Button) buttons.getChildAt(i);
				OUT.print(" " + activity.getResources().getResourceEntryName(button.getId()) + " \"" + button.getText() + "\"");
			}
			OUT.println();
		}
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			final Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			OUT.println("started: " + intent.getAction() + " " + intent.toUri(0) + (inner == null ? "" : " of " + inner.toUri(0)));
		}
		audio("sound", game.getSoundManager());
		audio("music", game.getMusicManager());
	}

	private static void show(final IEntity entity, final String indent) {
		final Entity parent = (Entity) entity;
		for (int i = 0; i < parent.getChildCount(); i++) {
			final Entity child = (Entity) parent.getChildByIndex(i);
			if (!child.isVisible()) {
				continue;
			}
			if (child instanceof Shape) {
				final Shape shape = (Shape) child;
				OUT.printf(Locale.ROOT, "%s%s %.0fx%.0f at (%.0f, %.0f)%s%s%n", indent, name(shape), shape.getWidth(),
						shape.getHeight(), shape.getSceneX(), shape.getSceneY(),
						shape instanceof TiledSprite ? " tile " + ((TiledSprite) shape).getCurrentTileIndex() : "",
						shape instanceof Text ? " \"" + ((Text) shape).getText().toString().replace("\n", "\\n") + "\""
								: shape instanceof Sprite ? ""
								: String.format(Locale.ROOT, " colour (%.1f, %.1f, %.1f)", shape.getRed(), shape.getGreen(), shape.getBlue()));
			}
			show(child, indent);
		}
	}

	private static String name(final Object object) {
		Class<?> type = object.getClass();
		// Anonymous subclasses have an empty simple name, so the first named superclass is shown
		// instead.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}

	private static void audio(final String kind, final BaseAudioManager<?> manager) {
		OUT.printf(Locale.ROOT, "%s: master volume %.1f", kind, manager.getMasterVolume());
		for (final BaseAudioEntity entity : manager.getAudioEntities()) {
			OUT.print(", " + entity.getAssetPath() + (entity.isPlaying() ? " playing" : " stopped") + (entity.isLooping() ? " looping" : ""));
		}
		OUT.println();
	}
}
