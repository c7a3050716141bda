/* Stand-in for AndEngine's BatchedSpriteParticleSystem: a particle system of sprites of one region. */
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends ParticleSystem<UncoloredSprite> {

	public BatchedSpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super((pX, pY) -> new UncoloredSprite(pX, pY, pTextureRegion, pVertexBufferObjectManager),
				pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
	}
}
