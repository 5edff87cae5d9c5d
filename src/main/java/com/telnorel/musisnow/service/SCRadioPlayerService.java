/*
 * Bound service that owns the radio player chain and connects it to the notification and to the
 * UI. onCreate builds playback, queue manager, watcher and control in that order, and the
 * control's callback sends state and metadata changes to RadioNotificationManager and out as local
 * broadcasts. playRadio chooses up to two section items, fetches their track details with two
 * requests run one after the other, merges the results and gives them to the queue. While those
 * requests run, isRequesting makes the transport commands do nothing. stop cancels both requests,
 * clears the queue and the saved position, removes the notification and announces the stop.
 */
package com.telnorel.musisnow.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.api.SCAPI.SCNewHotDetailsAPI;
import com.telnorel.musisnow.api.SCAPI.SCNewHotDetailsParser;
import com.telnorel.musisnow.listener.SCRadioPlayBack;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.HDappsCode;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.QueueManager;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.PlayerControl;
import com.telnorel.musisnow.utils.PlayerWatcher;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SCRadioPlayerService extends Service {
    /**
     * Each player component is built in onCreate from the one before it, so they share the single
     * playback instance.
     */
    private SCRadioPlayBack playback;
    private QueueManager queueManager;
    private PlayerWatcher watcher;
    private PlayerControl control;
    private RadioNotificationManager notificationManager;
    /**
     * Set at the start of playRadio and cleared when the second detail response arrives; pause,
     * play, next, prev and playPause do nothing while it is true.
     */
    public boolean isRequesting;
    private HDRequester topTrackRequester, fanLoveTrackRequester;
    /**
     * Last state reported by the control callback, recorded after the notification has been
     * updated.
     */
    public int currentState;

    /**
     * Section and index from the last playRadio call; after stop they are reset to null and -1.
     */
    public SectionWrapper currentSection = null;
    public int currentPosition = -1;

    /**
     * Receives every player event and relays it to the notification and, through
     * LocalBroadcastManager, to the UI.
     */
    private PlayerControl.Callback mCallback = new PlayerControl.Callback() {

        @Override
        public void onControlStateChanged(int state, int progress, int loadProgress) {
            if (notificationManager != null) {
                // state 4 means playback stopped
                if (state == 4) {
                    notificationManager.stopNotification();
                } else {
                    // The track comes from the helper, and the state decides whether the
                    // notification shows as playing or paused.
                    notificationManager.startNotification(SCRadioServiceHelper.get().getCurrentTrack(), state);
                }
            }

            currentState = state;
            notifyRadioPlayerPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaModel metadata) {
            // A metadata change reposts the notification with the new title and artwork while
            // keeping the current state.
            if (notificationManager != null)
                notificationManager.startNotification(metadata, SCRadioServiceHelper.get().getCurrentState());
            notifyRadioPlayerCurrentItemChanged(metadata);
        }

        @Override
        public void onQueueChanged(ArrayList<MediaModel> queue) {
            Intent onQueueChangedIntent = new Intent(HDappsCode.RadioPlayer_onQueueChanged);
            onQueueChangedIntent.putExtra("queue", queue);
            LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(onQueueChangedIntent);
        }

        @Override
        public void onDurationChanged(long currentDuration, long totalDuration) {

            Intent onDurationChangedIntent = new Intent(HDappsCode.RadioPlayer_onDurationChanged);
            onDurationChangedIntent.putExtra("current", currentDuration);
            onDurationChangedIntent.putExtra("total", totalDuration);
            LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(onDurationChangedIntent);
        }
    };

    public QueueManager getQueueManager() {
        return queueManager;
    }

    public PlayerWatcher getWatcher() {
        return watcher;
    }

    public PlayerControl getControl() {
        return control;
    }

    public SCRadioPlayBack getPlayback() {
        return playback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder gives back this same service instance.
        return new SCRadioPlayerServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters because each constructor takes the component built just before it.
        playback = new SCRadioPlayBack(this);
        queueManager = new QueueManager(playback);
        watcher = new PlayerWatcher(queueManager);
        control = new PlayerControl(queueManager, watcher);
        control.setCallback(mCallback);

        topTrackRequester = new HDRequester(this);
        fanLoveTrackRequester = new HDRequester(this);

        try {
            // If the constructor throws, notificationManager stays null and every null check in
            // this class skips notification work.
            notificationManager = new RadioNotificationManager(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the system doesn't recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending detail requests and stops playback before the notification is removed.
        if (topTrackRequester != null) topTrackRequester.cancel();
        if (fanLoveTrackRequester != null) fanLoveTrackRequester.cancel();
        if (queueManager != null) queueManager.stop();
        if (watcher != null) watcher.stopWatcher();
        if (notificationManager != null) notificationManager.stopNotification();

    }

    private void notifyRadioPlayerStated(boolean isStarted) {
        Intent radioPlayerOnStartedIntent = new Intent(HDappsCode.RadioPlayer_onRadioPlayerStatedStoped);
        radioPlayerOnStartedIntent.putExtra("started", isStarted);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(radioPlayerOnStartedIntent);
    }

    private void notifyRadioPlayerPlaybackStateChanged(int state) {
        Intent radioPlayerPlaybackStateChangedIntent = new Intent(HDappsCode.RadioPlayer_onPlaybackStateChanged);
        radioPlayerPlaybackStateChangedIntent.putExtra("state", state);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(radioPlayerPlaybackStateChangedIntent);
    }

    private void notifyRadioPlayerCurrentItemChanged(MediaModel mediaModel) {
        Intent radioOnCurrentItemChangedIntent = new Intent(HDappsCode.RadioPlayer_onCurrentItemChanged);
        radioOnCurrentItemChangedIntent.putExtra("metadata", mediaModel);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(radioOnCurrentItemChangedIntent);
    }

    /**
     * A null section resets the position to -1, whatever index was passed.
     */
    private void updateCurrentPosition(SectionWrapper sectionWrapper, int index) {
        if (sectionWrapper != null) {
            currentSection = sectionWrapper;
            currentPosition = index;
        } else {
            currentPosition = -1;
            currentSection = null;
        }
    }

    /**
     * Requires a non-null section and a valid index. For an artist, index picks a section and a
     * random item in it is played. Otherwise index selects the same position in sections 0 and 1,
     * so the first two sections must exist. For example, index 3 with five top items and two fan
     * items plays top item 3, and the fan side gets null.
     */
    public void playRadio(SectionWrapper sectionWrapper, int index, boolean isArtist) {

        updateCurrentPosition(sectionWrapper, index);

        if (isArtist) {
            SectionModel sectionModel = sectionWrapper.getItems().get(index);
            playRadio(sectionModel.getItems().get(new Random().nextInt(sectionModel.getItems().size())), null);
        } else {
            SectionModel topTrackSectionModel = sectionWrapper.getItems().get(0);
            List<SectionItemModel> topTrackItems = topTrackSectionModel.getItems();

            SectionModel fanLoveTrackSectionModel = sectionWrapper.getItems().get(1);
            List<SectionItemModel> fanLoveTrackItems = fanLoveTrackSectionModel.getItems();

            playRadio(index >= 0 && index < topTrackItems.size() ? topTrackItems.get(index) : null,
                    index >= 0 && index < fanLoveTrackItems.size() ? fanLoveTrackItems.get(index) : null);
        }
    }


    private void playRadio(SectionItemModel topTrackItem, SectionItemModel fanLoveTrackItem) {

        isRequesting = true;
        // The current queue stops and the UI hears of the start before any track details are
        // fetched.
        queueManager.stop();
        notifyRadioPlayerStated(true);
        // A null item gives an empty URL, but its request is still made.
        String topTrackUrl = topTrackItem != null ? soundCloudLink(topTrackItem.getDetailsLink()) : "";
        String fanLoveTrackUrl = fanLoveTrackItem != null ? soundCloudLink(fanLoveTrackItem.getDetailsLink()) : "";


        // Filled by both callbacks in turn, so the top tracks come before the fan tracks.
        final ArrayList<HDTrackModel> allTracks = new ArrayList<>();

        // Cancels requests still running from an earlier call before new ones start.
        topTrackRequester.cancel();
        fanLoveTrackRequester.cancel();

        // Both detail requests run one after the other; their tracks are merged into one queue.
        topTrackRequester.fetchData(new SCNewHotDetailsAPI(topTrackUrl), new SCNewHotDetailsParser(),
                10000f, new HDRequester.HDRequesterListener<SCNewHotDetailsParser.ParserResult>() {
                    @Override
                    public void onResponse(HDRequester requester, Exception error, SCNewHotDetailsParser.ParserResult result) {

                        // A failed or empty first response adds nothing; the second request starts
                        // regardless.
                        if (result != null) {
                            if (result.array.size() > 0) {
                                allTracks.addAll(result.array);
                            }
                        }

                        fanLoveTrackRequester.fetchData(new SCNewHotDetailsAPI(fanLoveTrackUrl), new SCNewHotDetailsParser(),
                                10000f, new HDRequester.HDRequesterListener<SCNewHotDetailsParser.ParserResult>() {
                                    @Override
                                    public void onResponse(HDRequester requester, Exception error, SCNewHotDetailsParser.ParserResult result) {
                                        // Cleared only here, once both responses are in.
                                        isRequesting = false;

                                        if (result != null) {
                                            if (result.array.size() > 0) {
                                                allTracks.addAll(result.array);
                                            }
                                        }

                                        ArrayList<MediaModel> mediaModels = new ArrayList<>();
                                        for (HDTrackModel trackModel : allTracks) {
                                            mediaModels.add(convertTrackModel(trackModel, "Radio"));
                                        }
                                        if (mediaModels.size() > 0) {
                                            // Starts the merged queue at a random track, with
                                            // shuffle on (the second argument is the shuffle mode).
                                            queueManager.play(mediaModels, 1);
                                        } else {
                                            // If nothing was fetched, stop resets the state and
                                            // announces the stop to the UI.
                                            stop();
                                        }

                                    }
                                });
                    }
                }
        );
    }

    /**
     * Details links in the feed name the SoundCloud API host; the base actually used comes from
     * the soundcloud_server setting, whose default is that host.
     */
    private String soundCloudLink(String link) {
        // A link that starts with this host keeps its path but gets the configured base. For
        // example, the host followed by /tracks/1 becomes the soundcloud_server value followed by
        // /tracks/1. Other links, and null, are returned unchanged.
        String host = "https://api-v2.soundcloud.com";
        if (link != null && link.startsWith(host)) {
            return PreferencesHelper.getInstance().getConfig("soundcloud_server", host) + link.substring(host.length());
        }
        return link;
    }

    /**
     * Returns null for null input; otherwise it copies the track's id, text, artwork and stream
     * URL and keeps the track itself.
     */
    public MediaModel convertTrackModel(HDTrackModel trackModel, String playFrom) {
        if (trackModel == null) return null;
        MediaModel mediaModel = new MediaModel();
        mediaModel.setMediaID(trackModel.getTrackId());
        mediaModel.setTitle(trackModel.getTitle());
        mediaModel.setSubTitle(trackModel.getArtist());
        mediaModel.setImgStringURL(trackModel.getArtwork());
        mediaModel.setStreamStringURL(trackModel.getStreamingUrl());
        mediaModel.setPlayFrom(playFrom);
        mediaModel.setTrackModel(trackModel);
        return mediaModel;
    }

    public MediaModel getCurrentTrack() {
        return control.getCurrentMedia();
    }

    /**
     * Cancels requests first so no late response can restart a queue, then clears the position,
     * the queue and the notification, and tells the UI the radio has stopped.
     */
    public void stop() {
        topTrackRequester.cancel();
        fanLoveTrackRequester.cancel();
        updateCurrentPosition(null, -1);
        queueManager.stop();
        if (notificationManager != null) {
            notificationManager.stopNotification();
        }
        notifyRadioPlayerStated(false);
    }

    public void pause() {
        if (!isRequesting) control.pause();
    }

    public void play() {
        if (!isRequesting) control.play();
    }

    public void playPause() {
        if (!isRequesting) {
            if (control.isPlaying()) {
                control.pause();
            } else {
                control.play();
            }
        }
    }

    public Boolean isPlaying() {
        return control.isPlaying();
    }

    public void next() {
        if (!isRequesting) control.next();
    }

    public void prev() {
        if (!isRequesting) control.previous();
    }

    /**
     * Returns the playback position that control reports.
     */
    public long getCurrentDuration() {
        return control.getCurrentPosition();
    }

    public long getTotalDuration() {
        return control.getDuration();
    }

    /**
     * Lets bound clients get this service instance directly.
     */
    public class SCRadioPlayerServiceBinder extends Binder {
        public SCRadioPlayerService getService() {
            return SCRadioPlayerService.this;
        }
    }
}
