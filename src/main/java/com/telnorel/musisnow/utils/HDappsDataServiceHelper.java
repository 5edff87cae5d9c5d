/*
 * Gives app code one process-wide entry point to the playback service. Each call checks that a
 * service has been registered with setVideoPlayService. If so, it forwards to that service's
 * control object, queue manager, watcher or floating player; if not, it returns a fixed default.
 * Track lists arrive as HDTrackModel and are turned into MediaModel by convertTrackModel before
 * they reach the queue. Starting playback through play or playTracks also starts the service's
 * watcher, and stop stops it, so progress callbacks flow only between those calls.
 */
package com.telnorel.musisnow.utils;

import android.app.Application;
import android.content.Context;

import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.service.HdappsDichVuTrinhPhat;
import com.telnorel.musisnow.ui.custom_view.TroiPlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.ArrayList;

public class HDappsDataServiceHelper {
    private Context context;
    /**
     * Null until setVideoPlayService is called; while it is null, every command below is silently
     * ignored and every query returns its default.
     */
    private HdappsDichVuTrinhPhat mVideoPlayService;

    /**
     * Returns the one shared instance, created lazily by the holder class on first call; class
     * loading ensures it is built only once even if first calls run concurrently.
     */
    public static HDappsDataServiceHelper get() {
        return HDappsDataServiceHelper.SingletonHolder.instance;
    }

    public void init(Application application) {
        // Stores the application context rather than the caller's context, so the singleton does
        // not hold on to a shorter-lived component.
        this.context = application.getApplicationContext();
    }

    public HdappsDichVuTrinhPhat getVideoPlayService() {
        return mVideoPlayService;
    }

    public void setVideoPlayService(HdappsDichVuTrinhPhat mVideoPlayService) {
        this.mVideoPlayService = mVideoPlayService;
    }

    public boolean isPlaying() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().isPlaying();
        }
        return false;
    }

    public boolean isPause() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().isPause();
        }
        return false;
    }

    public int getCurrentState() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().getCurrentState();
        }
        // With no service the state is 4, which PlayerControl's checks treat as neither playing (0
        // or 2) nor paused (1).
        return 4;
    }

    public MediaModel getCurrentTrack() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().getCurrentMedia();
        }
        return null;
    }

    public TroiPlayer getFloatPlayer() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getFloatingPlayer();
        }
        return null;
    }

    public void play() {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().play();
            // The watcher starts polling the queue every 100 ms, so registered PlayerControl
            // callbacks receive state, metadata and position updates.
            getVideoPlayService().getWatcher().startWatcher();
        }
    }

    public MediaModel getMetadata() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().getMetadata();
        }
        return null;
    }

    public void pause() {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().pause();
        }
    }

    public void stop() {
        if (getVideoPlayService() != null) {
            // Stopping goes to the queue manager directly rather than through the control. The
            // watcher then shuts down only after PlayerWatcher's 500 ms delay, so polling goes on
            // long enough to report the stop.
            getVideoPlayService().getQueueManager().stop();
            getVideoPlayService().getWatcher().stopWatcher();
        }
    }

    public void next() {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().next();
        }
    }

    public void finishSong() {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().finishSong();
        }
    }

    public void previous() {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().previous();
        }
    }

    public void seekTo(long pos) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getQueueManager().seekTo(pos);
        }
    }

    public long getCurrentPosition() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getControl().getDuration();
        }
        return 0;
    }

    public int getShuffle() {
        if (getVideoPlayService() != null) {
            // Shuffle is read from the queue manager here but written through PlayerControl in
            // setShuffle, which forwards to the queue manager it holds.
            return getVideoPlayService().getQueueManager().getShuffle();
        }
        return 0;
    }

    public void setShuffle(int shuffle) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().setShuffle(shuffle);
        }
    }

    public int getRepeat() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getQueueManager().getRepeat();
        }
        return 0;
    }

    public void setRepeat(int repeat) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getQueueManager().setRepeat(repeat);
        }
    }

    public void updateUpNext(ArrayList<HDTrackModel> upNext) {
        if (getVideoPlayService() != null) {
            ArrayList<MediaModel> medias = new ArrayList<>();
            MediaModel currentTrack = getCurrentTrack();
            // New up-next entries inherit the play source of the current track. For example, if it
            // carries playFrom "Search", every added entry gets "Search"; with no current track
            // they get "UpNext".
            String from = (currentTrack != null ? currentTrack.getPlayFrom() : "UpNext");
            // A null list throws here; null elements become null entries, because
            // convertTrackModel maps null to null.
            for (HDTrackModel track : upNext) {
                medias.add(convertTrackModel(track, from));
            }
            getVideoPlayService().getQueueManager().updateUpNext(medias);
        }
    }

    public void setDisplayView(YouTubePlayer displayView) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().setDisplayView(displayView);
        }
    }

    public void setStateView(int view) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getControl().setStateView(view);
        }
    }

    public void playTracks(ArrayList<HDTrackModel> tracks, int position, boolean shuffle, String from) {
        if (getVideoPlayService() != null) {
            ArrayList<MediaModel> medias = new ArrayList<>();
            for (HDTrackModel track : tracks) {
                medias.add(convertTrackModel(track, from));
            }
            // The boolean becomes the queue's int shuffle mode, 1 for true and 0 for false. For
            // example, three tracks, position 1, shuffle true and from "Album" give three
            // MediaModels tagged "Album", then play(medias, 1, 1).
            getVideoPlayService().getControl().play(medias, position, (shuffle ? 1 : 0));
            getVideoPlayService().getWatcher().startWatcher();
        }
    }

    public PlayerWatcher getWatcher() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getWatcher();
        }
        return null;
    }

    public ArrayList<MediaModel> getUpNext() {
        if (getVideoPlayService() != null) {
            return getVideoPlayService().getQueueManager().getUpNext();
        }
        // Returns a fresh empty list when no service exists, so callers can iterate without a null
        // check.
        return new ArrayList<>();
    }

    public void remove(int index) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getQueueManager().remove(index);
        }
    }

    public void playNext(int index) {
        if (getVideoPlayService() != null) {
            getVideoPlayService().getQueueManager().playNext(index);
        }
    }

    /**
     * Copies id, title, artist (as subtitle), artwork URL and duration into a new MediaModel. It
     * tags the model with playFrom and keeps a reference to the source HDTrackModel; a null track
     * gives null.
     */
    public MediaModel convertTrackModel(HDTrackModel trackModel, String playFrom) {
        if (trackModel == null) {
            return null;
        }
        MediaModel currentMedia = new MediaModel();
        currentMedia.setMediaID(trackModel.getTrackId());
        currentMedia.setTitle(trackModel.getTitle());
        currentMedia.setSubTitle(trackModel.getArtist());
        currentMedia.setImgStringURL(trackModel.getArtwork());
        currentMedia.setPlayFrom(playFrom);
        currentMedia.setTrackModel(trackModel);
        currentMedia.setDuration(trackModel.getDuration());
        return currentMedia;
    }

    private static class SingletonHolder {
        private static HDappsDataServiceHelper instance = new HDappsDataServiceHelper();
    }
}
