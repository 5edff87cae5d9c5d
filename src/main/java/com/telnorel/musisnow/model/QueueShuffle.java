/*
 * Shuffle mode codes; QueueManager shuffles only for SHUFFLE_ON.
 */
package com.telnorel.musisnow.model;

public class QueueShuffle {
    public final static int SHUFFLE_ON = 1; // shuffle
    public final static int SHUFFLE_OFF = 0; //plain
}
