/* Stand-in for AndEngine's AlphaParticleModifier: from a value to another between two times. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.BaseParticleInitializer;

public class AlphaParticleModifier<T extends IEntity> extends BaseParticleInitializer<T> implements IParticleModifier<T> {

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		super(pFromTime, pToTime, pFromValue, pToValue);
	}
}
