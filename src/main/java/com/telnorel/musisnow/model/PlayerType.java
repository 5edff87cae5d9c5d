/*
 * Integer codes for player display modes: 1 through 5, and 11 for not shown.
 */
package com.telnorel.musisnow.model;

public class PlayerType {
    public static final int PLAYER_MINI = 1;
    public static final int PLAYER_FULL = 2;
    public static final int PLAYER_FULLSCREEN = 3;
    public static final int PLAYER_BATTERY = 4;
    public static final int PLAYER_RESIZE = 5;
    /**
     * Set apart from the 1 to 5 range, so code that checks ranges of these values must treat 11 on
     * its own.
     */
    public static final int PLAYER_NO_SHOW = 11;
}
