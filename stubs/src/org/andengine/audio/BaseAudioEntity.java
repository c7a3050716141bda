/* Stand-in for AndEngine's BaseAudioEntity: keeps whether it plays and loops; once released it
 * leaves its manager and can no longer be used. No sound is played. */
package org.andengine.audio;

public abstract class BaseAudioEntity {

	private final BaseAudioManager<BaseAudioEntity> mAudioManager;
	private final String mAssetPath;
	private boolean mPlaying, mLooping, mReleased;

	@SuppressWarnings("unchecked")
	protected BaseAudioEntity(final BaseAudioManager<? extends BaseAudioEntity> pAudioManager, final String pAssetPath) {
		mAudioManager = (BaseAudioManager<BaseAudioEntity>) pAudioManager;
		mAssetPath = pAssetPath;
		mAudioManager.add(this);
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public void play() {
		assertNotReleased();
		mPlaying = true;
	}

	public void stop() {
		assertNotReleased();
		mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		assertNotReleased();
		mLooping = pLooping;
	}

	public void release() {
		assertNotReleased();
		mPlaying = false;
		mReleased = true;
		mAudioManager.remove(this);
	}

	private void assertNotReleased() {
		if (mReleased) {
			throw new IllegalStateException(mAssetPath + " was already released");
		}
	}
}
