package com.rz.sea.war.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
