/*
 * Hands out EnemyMissile objects that all share one texture region, so the scene reuses spent
 * shots instead of allocating one per shot.
 */
package com.rz.sea.war.game.utils;

import com.rz.sea.war.game.models.EnemyMissile;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Reuses the enemy's missiles. A recycled missile stops its flight and hides; an obtained one is
 * no longer missed, so it can fly again.
 */
public class EnemyMissilePool extends GenericPool<EnemyMissile> {

	/**
	 * Given to every missile this pool builds; GenericPool calls onAllocatePoolItem only when no
	 * recycled item is waiting.
	 */
	private TiledTextureRegion missileTextureRegion;

	public EnemyMissilePool(TiledTextureRegion region) {
		missileTextureRegion = region;
	}

	@Override
	protected EnemyMissile onAllocatePoolItem() {
		return new EnemyMissile(missileTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(EnemyMissile missile) {
		// Hiding comes after clean, so a parked missile draws nothing until it is obtained and
		// fired again.
		missile.clean();
		missile.getMissile().setVisible(false);
	}

	@Override
	protected void onHandleObtainItem(EnemyMissile missile) {
		// A recycled missile still carries the missed flag that made the scene's cleaner drop it;
		// without this reset it would be dropped again at once.
		missile.setMissed(false);
	}
}
