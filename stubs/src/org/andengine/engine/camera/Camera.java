/* Stand-in for AndEngine's Camera: the visible part of the scene, one scene unit to a screen pixel. */
package org.andengine.engine.camera;

public class Camera {

	private final float mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		// pX and pY are dropped, where AndEngine's Camera keeps them as the view's origin.
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
