/* Stand-in for AndEngine's VelocityParticleInitializer. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> extends BaseParticleInitializer<T> {

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		super(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
	}
}
