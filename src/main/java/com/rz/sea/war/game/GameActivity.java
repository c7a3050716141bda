/*
 * Hosts the AndEngine game and follows the engine's callback order. It first sizes the camera from
 * the real display, then prepares the shared managers, then shows the splash scene, and after two
 * seconds swaps the splash for the menu. Ads start in onCreate, and an AppTracker session follows
 * the pause, resume and destroy lifecycle. Lifecycle and back-key events go to whichever scene
 * SceneManager reports as current, with a null check because no scene exists before onCreateScene.
 */
package com.rz.sea.war.game;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.appfireworks.android.track.AppTracker;
import com.rz.sea.war.game.helpers.AdsManager;
import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
	private Camera camera;
	// =============================================
	// VALUES
	// =============================================

	SceneManager sceneManager;
	private static int CAM_WIDTH, CAM_HEIGHT;
	static AdsManager adsManager;

	// =============================================
	// METHODS FOR/FROM SUPERCLASS
	// =============================================
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsManager = new AdsManager(this);
        adsManager.initAds();
        adsManager.showAds();
        AppTracker.startSession(this, "YOUR_APPFIREWORKS_API_KEY");
    }
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The scene manager is fetched here, the earliest engine callback, so later callbacks and
		// lifecycle handlers can use it.
		sceneManager = SceneManager.getInstance();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The camera matches the display in pixels, so RatioResolutionPolicy with the same ratio
		// fills the screen, and Constants holds the same size for the scenes' layout.
		CAM_WIDTH = dm.widthPixels;
		CAM_HEIGHT = dm.heightPixels;
		Constants.screenWidth = CAM_WIDTH;
		Constants.screenHeight = CAM_HEIGHT;
		camera = new Camera(0, 0, CAM_WIDTH, CAM_HEIGHT);
		
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAM_WIDTH, CAM_HEIGHT), camera);
		// Sound and music support are requested in the options, and SCREEN_ON keeps the display
		// awake during play.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// The managers are prepared before the finished callback because that callback lets the
		// engine move on to onCreateScene, where the splash uses them.
		ResourcesManager
				.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		SharedPreferenceManager.preparePreferenceManager(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		sceneManager.createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// A one-shot two-second timer unregisters itself so it never fires again, and it builds
		// the menu before disposing the splash.
		mEngine.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						sceneManager.createMenuScene();
						sceneManager.disposeSplashScene();
					}
				}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppTracker.pause(getApplicationContext());
		// A null current scene is skipped, since a pause can arrive before any scene exists.
		if (sceneManager.getCurrentScene() != null)
			sceneManager.getCurrentScene().pauseScene();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppTracker.resume(getApplicationContext());
		if (sceneManager.getCurrentScene() != null)
			sceneManager.getCurrentScene().resumeScene();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppTracker.closeSession(getApplicationContext(), true);
		System.exit(0);

	}

	@Override
	public void onBackPressed() {
		if (sceneManager.getCurrentScene() != null)
			sceneManager.getCurrentScene().onBackKeyPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false, so the key event is not marked as handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& sceneManager.getCurrentScene() != null) {
			sceneManager.getCurrentScene().onBackKeyPressed();
		}

		return false;
	}

}
