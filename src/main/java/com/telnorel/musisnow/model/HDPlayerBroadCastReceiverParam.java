/*
 * String keys named after player callbacks, each value equal to its field name; like the other
 * constant holders, they are static but not final.
 */
package com.telnorel.musisnow.model;

public class HDPlayerBroadCastReceiverParam {
    public static String Player_onMetadataChanged = "Player_onMetadataChanged";
    public static String Player_onPlaybackStateChanged = "Player_onPlaybackStateChanged";
    public static String Player_onQueueChanged = "Player_onQueueChanged";


}
