/* Stand-in for AndEngine's EngineOptions: holds the settings that the game gives its engine. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private WakeLockOptions mWakeLockOptions;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// These four are only stored and have no getters here, where AndEngine's EngineOptions
		// exposes each one, for example getCamera and isFullscreen.
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		mWakeLockOptions = pWakeLockOptions;
		return this;
	}

	/** Stand-in for AndEngine's AudioOptions. */
	public static class AudioOptions {

		private boolean mNeedsSound, mNeedsMusic;

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
			return this;
		}
	}
}
