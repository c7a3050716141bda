package com.rz.sea.war.game.helpers;

import com.rz.sea.war.game.GameScene;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;

public class GameUpdateHandler implements IUpdateHandler {

	GameScene activity;
	int frameCount;

	public GameUpdateHandler(GameScene activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// the enemy fires on every 20th frame
		frameCount++;

		if (frameCount % 20 == 0)
			activity.shootBattleShip();

		Random random = new Random();

		int pickRandomTime = random.nextInt(1000);

		// rand is 10..1009 and pickRandomTime 0..999; the check passes when pickRandomTime is 0 or
		// a multiple of rand.
		int rand = random.nextInt(1000) + 10;

		// occasionally spawn a health boost
		if (pickRandomTime % rand == 0)
			activity.fireHealthBoost();

		activity.cleaner();
		activity.restrictShip();
		activity.updateCurrentValues();
	}

	@Override
	public void reset() {

	}

}
