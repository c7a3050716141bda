/* Stand-in for AndEngine's ParticleSystem: an entity that holds its emitter, rates, particle
 * factory, initializers and modifiers. No particles are simulated. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends IEntity> extends Entity {

	private final IEntityFactory<T> mEntityFactory;
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<>();
	private final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<>();

	public ParticleSystem(final IEntityFactory<T> pEntityFactory, final PointParticleEmitter pParticleEmitter,
			final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		// Nothing spawns here, because onUpdate is Entity's and never reads these values;
		// AndEngine spawns between the two rates per second, up to the maximum.
		mEntityFactory = pEntityFactory;
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}
}
