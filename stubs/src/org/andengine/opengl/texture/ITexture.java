/* Stand-in for AndEngine's ITexture: an image of a size that is loaded and unloaded. */
package org.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
