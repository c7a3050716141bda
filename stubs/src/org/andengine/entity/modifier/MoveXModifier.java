/* Stand-in for AndEngine's MoveXModifier: moves its entity along x. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {

	private final float mFromX, mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		pItem.setX(span(mFromX, mToX, getPercentageDone()));
	}
}
