/*
 * Player controller: HDChoiLi listeners are added or removed with a boolean result, and videos are
 * cued or loaded by id from a start second, then controlled.
 */
package com.telnorel.musisnow.interfaces;

public interface HDappsTrinhQuanLy {

    boolean addListener(HDChoiLi choiLi);

    boolean removeListener(HDChoiLi choiLi);

    void cueVideo(String videoId, float startSeconds);

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void stop();

    void seekTo(float seconds);

    void setVolume(int volumePercent);

    void setPlaybackQuality(String quality);
}
