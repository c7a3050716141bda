/* Stand-in for AndEngine's ParallaxBackground: a colour and layers that scroll by their factors. */
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {

	private final float mRed, mGreen, mBlue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	/**
	 * Only kept; AndEngine's draws each shifted by factor times parallax value.
	 */
	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {

		private final float mParallaxFactor;
		private final IEntity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}
	}
}
