/*
 * Lets a screen react to a ToggleButtonSprite without subclassing it: onOnClick runs when the
 * button was on, onOffClick when it was off, each with the touch point local to the button.
 */
package com.rz.sea.war.game.utils;

/**
 * Clicks on a ToggleButtonSprite, named after the state the button was in when it was clicked.
 */
public interface ToggleButtonSpriteInterface {

	void onOnClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);

	void onOffClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
