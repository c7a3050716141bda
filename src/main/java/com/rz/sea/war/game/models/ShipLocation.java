/*
 * Holds five integers, fixed at construction and read through getters, that describe one enemy
 * ship's path and aim.
 */
package com.rz.sea.war.game.models;

/**
 * Where an enemy ship sails in from, where it stops to fire, and the direction its missiles take.
 */
public class ShipLocation {

	/**
	 * RulesTest shows that EnemyShip turns direction 0, 1, 2, 3 and 4 into fire directions 3, 2,
	 * 1, 0 and 0.
	 */
	private int startX, startY, endX, endY, direction;

	public ShipLocation(int startX, int startY, int endX, int endY, int direction) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.direction = direction;
	}

	public int getStartX() {
		return startX;
	}

	public int getStartY() {
		return startY;
	}

	public int getEndX() {
		return endX;
	}

	public int getEndY() {
		return endY;
	}

	public int getDirection() {
		return direction;
	}
}
