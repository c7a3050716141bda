/*
 * Draws an unfilled box as a parent Entity with four Line children whose coordinates are relative
 * to x, y, so moving the entity moves the whole frame.
 */
package com.rz.sea.war.game.utils;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The frame of a box: four lines on its edges, placed at x, y.
 */
public class OutlineRectangle extends Entity {

	public OutlineRectangle(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y);
		// Top, right, bottom and left edges in that order; each runs corner to corner, so the four
		// corners meet.
		attachChild(new Line(0, 0, width, 0, vbom));
		attachChild(new Line(width, 0, width, height, vbom));
		attachChild(new Line(0, height, width, height, vbom));
		attachChild(new Line(0, 0, 0, height, vbom));
	}
}
