/*
 * Keeps its on or off state in the tile it shows and follows touches on its area: a down arms it,
 * and a later up on it calls the listener with the old state, then flips it.
 */
package com.rz.sea.war.game.utils;

import android.view.MotionEvent;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A two-tile button that is on (tile 0) or off (tile 1). A click, a touch down and then up on it,
 * tells the listener the state it was in and flips it.
 */
public class ToggleButtonSprite extends TiledSprite {

	/**
	 * Starts true, matching tile 0, which a new sprite shows; a new menu shows the sound toggle on
	 * tile 0.
	 */
	private boolean enabled = true;
	/**
	 * Set only by a down on this sprite, so an up with no down, or after a down elsewhere, changes
	 * nothing.
	 */
	private boolean pressed = false;
	private ToggleButtonSpriteInterface listener;

	public ToggleButtonSprite(float x, float y, TiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	public void setOnToggleClickListener(ToggleButtonSpriteInterface listener) {
		this.listener = listener;
	}

	/**
	 * Also used on its own to show a saved state, since it never calls the listener; true shows
	 * tile 0, false tile 1.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setCurrentTileIndex(enabled ? 0 : 1);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = true;
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && pressed) {
			pressed = false;
			// The listener learns the state before the flip; the flip happens even when no
			// listener is set.
			if (listener != null) {
				if (enabled) {
					listener.onOnClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				} else {
					listener.onOffClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
			setEnabled(!enabled);
		}
		// Returns true for every action, so the scene treats the touch as handled here.
		return true;
	}
}
