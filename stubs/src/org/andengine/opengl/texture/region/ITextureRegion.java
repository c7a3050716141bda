/* Stand-in for AndEngine's ITextureRegion: a part of a texture, of a width and height. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
