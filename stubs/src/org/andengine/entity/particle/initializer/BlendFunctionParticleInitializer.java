/* Stand-in for AndEngine's BlendFunctionParticleInitializer. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class BlendFunctionParticleInitializer<T extends IEntity> extends BaseParticleInitializer<T> {

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		super(pBlendFunctionSource, pBlendFunctionDestination);
	}
}
