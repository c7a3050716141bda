/*
 * Gives the player's shots a type of their own, so MissilePool and the scene's missile list keep
 * them apart from the enemy's.
 */
package com.rz.sea.war.game.models;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The player's missile. It flies and is cleaned exactly as an enemy missile.
 */
public class Missile extends EnemyMissile {

	public Missile(TiledTextureRegion region) {
		super(region);
	}
}
