/* Stand-in for AndEngine's MoveYModifier: moves its entity along y. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {

	private final float mFromY, mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		pItem.setY(span(mFromY, mToY, getPercentageDone()));
	}
}
