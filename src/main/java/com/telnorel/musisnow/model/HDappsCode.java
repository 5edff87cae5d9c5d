/*
 * String keys for radio player events, each value identical to its field name; the fields are
 * static but not final.
 */
package com.telnorel.musisnow.model;

public class HDappsCode {
    public static String RadioPlayer_onQueueChanged = "RadioPlayer_onQueueChanged";
    public static String RadioPlayer_onDurationChanged = "RadioPlayer_onDurationChanged";
    public static String RadioPlayer_onCurrentItemChanged = "RadioPlayer_onCurrentItemChanged";
    public static String RadioPlayer_onPlaybackStateChanged = "RadioPlayer_onPlaybackStateChanged";
    /**
     * The value keeps the field's spelling exactly, so code matching on the text must use this
     * same spelling.
     */
    public static String RadioPlayer_onRadioPlayerStatedStoped = "RadioPlayer_onRadioPlayerStatedStoped";
    public static String RadioPlayer_onRadioPlayerClose = "RadioPlayer_onRadioPlayerClose";
}
