/* Stand-in for AndEngine's IParticleInitializer: a setting given to each new particle. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Lacks AndEngine's onInitializeParticle.
 */
public interface IParticleInitializer<T extends IEntity> {
}
