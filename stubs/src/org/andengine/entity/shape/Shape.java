/* Stand-in for AndEngine's rectangular shapes: an entity with a size, a box that can collide with
 * another and take touches. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements ITouchArea {

	private float mWidth, mHeight;

	protected Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	protected void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Whether the two boxes overlap, in scene coordinates. */
	public boolean collidesWith(final Shape pOtherShape) {
		// Unrotated, unscaled boxes at their scene positions; AndEngine's checks the transformed
		// corners, so rotation and scale count there.
		final float x = getSceneX(), y = getSceneY(), otherX = pOtherShape.getSceneX(), otherY = pOtherShape.getSceneY();
		return x < otherX + pOtherShape.mWidth && otherX < x + mWidth
				&& y < otherY + pOtherShape.mHeight && otherY < y + mHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		// Likewise ignores rotation and scale.
		final float x = getSceneX(), y = getSceneY();
		return pX >= x && pX <= x + mWidth && pY >= y && pY <= y + mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
