/* Stand-in for the second ad network's AdAudioListener: callbacks of an audio ad. */
package com.sltxumkfmqvxcmduhreu;

public interface AdAudioListener extends AdListener {

	void onAdProgress();

	void onAdFinished();
}
