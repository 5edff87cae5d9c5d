/*
 * One no-argument callback asking the implementer to play the track.
 */
package com.telnorel.musisnow.interfaces;

public interface PlayVideoInterface {
    void playTrack();
}
