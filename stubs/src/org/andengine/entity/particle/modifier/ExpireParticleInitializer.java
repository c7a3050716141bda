/* Stand-in for AndEngine's ExpireParticleInitializer: the life time of each particle. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.BaseParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> extends BaseParticleInitializer<T> {

	public ExpireParticleInitializer(final float pLifeTime) {
		super(pLifeTime);
	}
}
