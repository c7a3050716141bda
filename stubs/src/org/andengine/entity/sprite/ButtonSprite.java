/* Stand-in for AndEngine's ButtonSprite: a touch down on it presses it, and the touch up that
 * follows while it is pressed clicks it. It takes every touch that reaches it. */
package org.andengine.entity.sprite;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {

	private final OnClickListener mOnClickListener;
	private boolean mPressed;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// No disabled state or state tiles, and a null listener fails on click; AndEngine's has
		// both and skips a null listener.
		final int action = pSceneTouchEvent.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			mPressed = true;
		} else if (action == MotionEvent.ACTION_CANCEL || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mPressed = false;
		} else if (action == MotionEvent.ACTION_UP && mPressed) {
			mPressed = false;
			mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}

	public interface OnClickListener {

		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
