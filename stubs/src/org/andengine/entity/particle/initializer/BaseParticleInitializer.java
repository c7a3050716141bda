/* Stand-in for the base of AndEngine's particle initializers and modifiers: holds the values it
 * was given. No particles are simulated. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public abstract class BaseParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	/**
	 * Never read; AndEngine applies these to particles.
	 */
	private final float[] mValues;

	protected BaseParticleInitializer(final float... pValues) {
		mValues = pValues;
	}
}
