/*
 * Passes playback commands and queries straight through to a QueueManager. It also carries the
 * Callback through which a PlayerWatcher reports changes. Creating a control, or swapping its
 * queue with setQueueManager, registers it with the given watcher. That watcher then calls this
 * control's callback whenever queue values change.
 */
package com.telnorel.musisnow.utils;

import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.QueueManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.ArrayList;

public class PlayerControl {

    private QueueManager queueManager;
    /**
     * Must be set before the watcher's next notification: the watcher drops any control whose
     * callback is null at that moment and does not add it back on its own.
     */
    private Callback callback;

    public PlayerControl(QueueManager queueManager, PlayerWatcher watcher) {
        this.queueManager = queueManager;
        // Registering twice has no effect, because addPlayerControl skips a control already in its
        // list.
        watcher.addPlayerControl(this);
    }

    /**
     * Re-registering with the watcher lets a control that was dropped for having no callback
     * receive updates again; duplicates are ignored.
     */
    public void setQueueManager(QueueManager queueManager, PlayerWatcher watcher) {
        this.queueManager = queueManager;
        watcher.addPlayerControl(this);
    }

    public void play() {
        queueManager.play();
    }

    public MediaModel getMetadata() {
        return queueManager.getMetadata();
    }

    public void pause() {
        queueManager.pause();
    }

    public void setShuffle(int shuffleMode) {
        queueManager.setShuffle(shuffleMode);
    }

    public void setRepeat(int repeatMode) {
        queueManager.setRepeat(repeatMode);
    }

    public void next() {
        queueManager.next();
    }

    public void finishSong() {
        queueManager.finishSong();
    }

    public void previous() {
        queueManager.previous();
    }

    public ArrayList<MediaModel> getUpNext() {
        return queueManager.getUpNext();
    }

    public MediaModel getCurrentMedia() {
        return queueManager.getCurrentMedia();
    }

    public void addUpNext(ArrayList<MediaModel> mediaModels) {
        queueManager.addUpNext(mediaModels);
    }

    public void play(ArrayList<MediaModel> mediaModels, int position, int shuffle) {
        queueManager.play(mediaModels, position, shuffle);
    }

    public void play(ArrayList<MediaModel> mediaModels, int position) {
        queueManager.play(mediaModels, position);
    }

    public long getCurrentPosition() {
        return queueManager.getCurrentPosition();
    }

    public long getDuration() {
        return queueManager.getDuration();
    }

    public void playNext(int listTrackId) {
        queueManager.playNext(listTrackId);
    }

    public void remove(int listTrackId) {
        queueManager.remove(listTrackId);
    }

    public int getCurrentState() {
        return queueManager.getCurrentState();
    }

    public void setDisplayView(YouTubePlayer displayView) {
        queueManager.setDisplayView(displayView);
    }

    public void setStateView(int stateView) {
        queueManager.setStateView(stateView);
    }

    public boolean isPlaying() {
        // Counts queue states 2 and 0 as playing; any other value, such as 1, is not playing.
        return queueManager.getCurrentState() == 2
                || queueManager.getCurrentState() == 0;
    }

    public boolean isPause() {
        // Only state 1 counts as paused, so a state such as 4 is neither playing nor paused.
        return queueManager.getCurrentState() == 1;
    }

    public Exception getError() {
        // Always returns null; no error is reported through this control.
        return null;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * PlayerWatcher calls onControlStateChanged, onMetadataChanged and onDurationChanged from its
     * main-thread polling, each only when its values differ from the last tick. It calls
     * onQueueChanged when the queue reports an up-next change.
     */
    public interface Callback {

        /**
         * Called when the playback position or duration changes.
         *
         * @param currentPosition
         * @param duration
         */
        void onDurationChanged(long currentPosition, long duration);

        /**
         * Called when the current media changes.
         *
         * @param metadata
         */
        void onMetadataChanged(MediaModel metadata);

        /**
         * Called when PlayerControl state changed.
         *
         * @param state
         * @param repeatMode
         * @param shuffleMode
         */
        void onControlStateChanged(int state, int repeatMode, int shuffleMode);

        /**
         * Called when Queue changed
         *
         * @param queue the list of Up Next
         */
        void onQueueChanged(ArrayList<MediaModel> queue);
    }
}
