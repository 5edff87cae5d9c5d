/*
 * Integer codes for player states, numbered 0 through 4.
 */
package com.telnorel.musisnow.model;

public class PlayerState {
    public static final int STATE_PLAYING = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_STOP = 4;
}
