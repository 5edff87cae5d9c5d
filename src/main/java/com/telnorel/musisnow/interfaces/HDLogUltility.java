/*
 * Integer option codes from 1 to 5, plus getters for the track, playlist-detail and playlist
 * version numbers.
 */
package com.telnorel.musisnow.interfaces;

public interface HDLogUltility {
    int OPTION_MY_LIBRARY = 2;
    int OPTION_RECENTLY_ADDAD = 3;
    int OPTION_PLAYLIST = 4;
    int OPTION_RECENTLY_PLAYED = 5;
    int OPTION_ALL_MY_MUSIC = 1;

    int getTrackVersion();

    int getPlaylistDetailVersion();

    int getPlaylistVersion();
}
