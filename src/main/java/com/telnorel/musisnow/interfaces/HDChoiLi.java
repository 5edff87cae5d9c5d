/*
 * Player event listener: readiness, state, quality, rate and error changes arrive as
 * PlayerConstants enums, while the current second, duration and loaded fraction arrive as floats,
 * and the video id arrives as a String.
 */
package com.telnorel.musisnow.interfaces;

import com.telnorel.musisnow.model.PlayerConstants;

public interface HDChoiLi {
    void onReady();
    void onStateChange(PlayerConstants.PlayerState state);
    void onPlaybackQualityChange(PlayerConstants.PlaybackQuality state);
    void onPlaybackRateChange(PlayerConstants.PlaybackRate state);
    void onError(PlayerConstants.PlayerError error);
    void onCurrentSecond(float second);
    void onVideoDuration(float duration);
    void onVideoLoadedFraction(float loadedFraction);
    void onVideoId(String videoId);
    void onApiChange();
}
