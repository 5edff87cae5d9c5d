/*
 * Every HDChoiLi callback here has an empty body, so an event a subclass does not override is
 * simply dropped. A method added to HDChoiLi without an empty override here must be implemented by
 * every concrete subclass.
 */
package com.telnorel.musisnow.listener;

import com.telnorel.musisnow.interfaces.HDChoiLi;
import com.telnorel.musisnow.model.PlayerConstants;

/**
 * {@link HDChoiLi} with empty callbacks, so a listener of the web player overrides only the events
 * it needs.
 */
public abstract class AbstractYouTubePlayerListener implements HDChoiLi {
    /**
     * Unlike the library listener's onReady in HDChoiNhac, this one takes no player argument.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
    }

    @Override
    public void onPlaybackQualityChange(PlayerConstants.PlaybackQuality state) {
    }

    @Override
    public void onPlaybackRateChange(PlayerConstants.PlaybackRate state) {
    }

    @Override
    public void onError(PlayerConstants.PlayerError error) {
    }

    @Override
    public void onCurrentSecond(float second) {
    }

    @Override
    public void onVideoDuration(float duration) {
    }

    @Override
    public void onVideoLoadedFraction(float loadedFraction) {
    }

    @Override
    public void onVideoId(String videoId) {
    }

    @Override
    public void onApiChange() {
    }
}
