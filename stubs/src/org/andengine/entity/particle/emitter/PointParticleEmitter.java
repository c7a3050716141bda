/* Stand-in for AndEngine's PointParticleEmitter: the point that particles would come from. */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {

	private final float mCenterX, mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
