/*
 * Names each scene, so code and tests can tell which one is current by comparing the value.
 */
package com.rz.sea.war.game.models;

/**
 * The scenes that SceneManager creates and shows.
 */
public enum SceneType {
    SCENE_SPLASH,
    SCENE_MENU,
    SCENE_HELP,
    SCENE_GAME,
    SCENE_GAMEOVER
}
