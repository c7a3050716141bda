/* Stand-in for AndEngine's TouchEvent: a touch in scene coordinates with MotionEvent's action. */
package org.andengine.input.touch;

public class TouchEvent {

	private final float mX, mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}
}
