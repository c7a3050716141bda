/* Stand-in for AndEngine's ITouchArea: a part of the scene that can take touches. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Lacks AndEngine's scene-to-local coordinate conversion methods.
 */
public interface ITouchArea {

	/** Whether the point, in scene coordinates, lies on the area. */
	boolean contains(float pX, float pY);

	/** Returns true when the area takes the touch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
