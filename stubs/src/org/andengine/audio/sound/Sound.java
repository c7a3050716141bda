/* Stand-in for AndEngine's Sound: a short sound effect. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		super(pSoundManager, pAssetPath);
	}
}
