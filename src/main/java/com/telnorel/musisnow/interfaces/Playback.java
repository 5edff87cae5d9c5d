/*
 * Playback contract around a YouTubePlayer view: set a video id and MediaModel metadata, then
 * drive play, pause, stop, seek and release, with an int state and long durations.
 */
package com.telnorel.musisnow.interfaces;

import com.telnorel.musisnow.model.MediaModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface Playback {

    int getState();

    void setState(int state);

    void setVideoId(String videoId);

    String getVideoId();

    long getCurrentDuration();

    long getTotalDuration();

    void setDisplayView(YouTubePlayer view);

    void setCallback(Callback callback);

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    MediaModel getMetadata();

    void setMetadata(MediaModel metadata);

    Exception getError();

    /**
     * Single completion hook, registered through setCallback.
     */
    interface Callback {
        void onCompleted();
    }

}
