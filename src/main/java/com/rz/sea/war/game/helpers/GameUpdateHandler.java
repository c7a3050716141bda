/*
 * Per-frame engine callback that drives GameScene with timed firing and random health boosts, then
 * cleanup, restriction and value updates in that order.
 */
package com.rz.sea.war.game.helpers;

import com.rz.sea.war.game.GameScene;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;

public class GameUpdateHandler implements IUpdateHandler {

	GameScene gameScene;
	int frameCount;

	public GameUpdateHandler(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// the enemy fires on every 20th frame
		frameCount++;

		if (frameCount % 20 == 0)
			gameScene.shootBattleShip();

		Random random = new Random();

		int pickRandomTime = random.nextInt(1000);

		// rand is 10 to 1009, so a boost fires when pickRandomTime is 0 or a multiple of rand; for
		// example, rand 500 matches only 0 and 500.
		int rand = random.nextInt(1000) + 10;

		// occasionally spawn a health boost
		if (pickRandomTime % rand == 0)
			gameScene.fireHealthBoost();

		gameScene.cleaner();
		gameScene.restrictShip();
		gameScene.updateCurrentValues();
	}

	@Override
	public void reset() {

	}

}
