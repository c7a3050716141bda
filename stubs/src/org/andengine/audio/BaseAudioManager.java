/* Stand-in for AndEngine's BaseAudioManager: the master volume and the audio entities made for it. */
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {

	private final ArrayList<T> mAudioEntities = new ArrayList<>();
	private float mMasterVolume = 1.0f;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		// The volume is only stored, where AndEngine's manager also passes the new master volume
		// to each of its entities.
		mMasterVolume = pMasterVolume;
	}

	public void add(final T pAudioEntity) {
		mAudioEntities.add(pAudioEntity);
	}

	public boolean remove(final T pAudioEntity) {
		return mAudioEntities.remove(pAudioEntity);
	}

	/** The entities that are not released yet. */
	public List<T> getAudioEntities() {
		return new ArrayList<>(mAudioEntities);
	}
}
