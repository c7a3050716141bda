/* Stand-in for AndEngine's AnimatedSprite: a tiled sprite; the game only picks its tiles. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * No animate methods here, unlike AndEngine's AnimatedSprite.
 */
public class AnimatedSprite extends TiledSprite {

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
