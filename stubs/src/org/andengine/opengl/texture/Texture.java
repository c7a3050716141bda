/* Stand-in for AndEngine's Texture: keeps its size and whether it is loaded. */
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {

	private final int mWidth, mHeight;
	private boolean mLoadedToHardware;

	protected Texture(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		// Sets it at once; AndEngine's waits for a queued upload.
		mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		mLoadedToHardware = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}
}
