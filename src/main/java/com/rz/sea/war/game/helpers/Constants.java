/*
 * Shared statics: string keys for music, sound and high score, screen size and score that start at
 * 0, and a log tag.
 */
package com.rz.sea.war.game.helpers;

public class Constants {

	public static final String musicKey = "music";
	public static final String soundKey = "sound";
	public static final String highScoreKey = "high_score";

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int score = 0;

	public static String TAG = "BattleshipDestroyer";
}
