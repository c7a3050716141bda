/* Stand-in for AndEngine's TextureManager: nothing is uploaded, so it holds nothing. */
package org.andengine.opengl.texture;

public class TextureManager {
}
