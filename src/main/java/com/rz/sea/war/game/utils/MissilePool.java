/*
 * Builds and recycles the player's Missile objects on a shared texture region, so each tap reuses
 * a spent shot where one is free.
 */
package com.rz.sea.war.game.utils;

import com.rz.sea.war.game.models.Missile;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Reuses the player's missiles. A recycled missile stops its flight and hides; an obtained one is
 * no longer missed, so it can fly again.
 */
public class MissilePool extends GenericPool<Missile> {

	/**
	 * Shared by every missile allocated here; allocation happens only when the pool holds no
	 * recycled item.
	 */
	private TiledTextureRegion missileTextureRegion;

	public MissilePool(TiledTextureRegion region) {
		missileTextureRegion = region;
	}

	@Override
	protected Missile onAllocatePoolItem() {
		return new Missile(missileTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(Missile missile) {
		// RulesTest checks that a recycled missile is invisible and that the next obtain returns
		// that same instance.
		missile.clean();
		missile.getMissile().setVisible(false);
	}

	@Override
	protected void onHandleObtainItem(Missile missile) {
		// Clears the missed flag set before recycling; otherwise the cleaner would drop the reused
		// missile in its first pass.
		missile.setMissed(false);
	}
}
