/* Stand-in for AndEngine's entity modifiers: runs for its duration, from the first update on,
 * setting its value each frame in onManagedUpdate, and finishes once. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	/** The share of the duration that has passed, 0 to 1. */
	protected float getPercentageDone() {
		return mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
	}

	/** Returns true once the modifier has finished, so that its entity drops it. */
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// AndEngine's modifiers return the seconds they used from onUpdate, where this stub
		// returns a finished flag.
		if (mFinished) {
			return true;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onManagedUpdate(pSecondsElapsed, pItem);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return mFinished;
	}

	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}

	protected static float span(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
