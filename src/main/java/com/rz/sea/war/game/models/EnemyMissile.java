/*
 * Enemy projectile that pairs an animated sprite with a copy of its last set coordinates and a
 * missed flag. Instances come from a pool, and clean removes the movement and update handlers left
 * from an earlier shot.
 */
package com.rz.sea.war.game.models;

import android.graphics.Point;

import com.rz.sea.war.game.helpers.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemyMissile {


	private TiledTextureRegion missileTextureRegion;
	private AnimatedSprite missileSprite;
	private Point missilePosition = new Point(0, 0); // container for coordinates
	private boolean missed = false;

	public EnemyMissile(TiledTextureRegion region) {
		missileTextureRegion = region;
		missileSprite = new AnimatedSprite(0, 0, missileTextureRegion, ResourcesManager.getInstance().vbom);
	}

	public AnimatedSprite getMissile() {
		return missileSprite; // needed to attach bullet to scene and make it visible
	}

	public Point getMissilePosition() {
		return missilePosition;
	}

	/**
	 * Keeps the point and the sprite in step; the point is not updated while a modifier moves the
	 * sprite.
	 */
	public void setMissilePosition(int x, int y) {
		missilePosition.set(x, y);
		missileSprite.setPosition(x, y);
	}

	public void clean() {
		missileSprite.clearEntityModifiers();
		missileSprite.clearUpdateHandlers();
	}

	public boolean isMissed() {
		return missed;
	}

	public void setMissed(boolean missed) {
		this.missed = missed;
	}

}
