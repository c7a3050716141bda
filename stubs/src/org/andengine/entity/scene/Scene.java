/* Stand-in for AndEngine's Scene: the root entity that the engine shows. A touch goes to the
 * registered touch areas that hold it, the last registered first, until one takes it; then to the
 * scene's touch listener. With binding on, the area that took a touch down gets the rest of it. */
package org.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private Background mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;

	public Background getBackground() {
		return mBackground;
	}

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final ITouchArea bound = mBoundTouchArea;
		if (action != MotionEvent.ACTION_MOVE) {
			mBoundTouchArea = null;
		}
		if (bound != null && action != MotionEvent.ACTION_DOWN) {
			return touch(bound, pSceneTouchEvent);
		}
		final ArrayList<ITouchArea> areas = new ArrayList<>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && action == MotionEvent.ACTION_DOWN) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touch(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		// Assumes every area is an Entity; the local point is only the touch minus the area's
		// scene position, while AndEngine's converts through the full scene-to-local transform, so
		// rotation and scale count there.
		final Entity entity = (Entity) pTouchArea;
		return pTouchArea.onAreaTouched(pSceneTouchEvent,
				pSceneTouchEvent.getX() - entity.getSceneX(), pSceneTouchEvent.getY() - entity.getSceneY());
	}
}
