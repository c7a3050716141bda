/* Stand-in for AndEngine's AutoParallaxBackground: a parallax background with its own speed. */
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {

	/**
	 * Unused; AndEngine's scrolls this much per second.
	 */
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
