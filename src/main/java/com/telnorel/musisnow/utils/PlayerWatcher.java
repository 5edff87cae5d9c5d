/*
 * Watches a QueueManager and passes changes to every registered PlayerControl's callback. Up-next
 * changes arrive as a push from the queue's callback. Shuffle, repeat, state, current media,
 * position and duration are found by polling every 100 ms while started, comparing each value with
 * the last one seen. Each polling tick is posted to the main looper, so polled checks and their
 * callbacks run on the main thread. release stops polling, detaches from the queue and forgets all
 * controls.
 */
package com.telnorel.musisnow.utils;

import android.os.Handler;
import android.os.Looper;

import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.QueueManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayerWatcher {
    /**
     * Any control whose callback is null when a notification is sent is removed from this list
     * during that notification.
     */
    private ArrayList<PlayerControl> playerControls = new ArrayList<>();
    private QueueManager queueManager;
    private ScheduledExecutorService scheduler;
    /**
     * Only onUpNextChanged acts; metadata and the other values are caught by polling instead.
     */
    private QueueManager.Callback mQueueCallback =
            new QueueManager.Callback() {
                @Override
                public void onUpNextChanged(QueueManager queueManager) {
                    PlayerWatcher.this.notifyUpNextChanged();
                }

                @Override
                public void onMetadataChanged(QueueManager queueManager) {

                }

                @Override
                public void onQueueManagerChanged(QueueManager queueManager) {

                }
            };
    /**
     * These start at -1 and null, so the first tick reports shuffle, repeat, state, position and
     * duration even when they are 0. startWatcher does not reset them, so after a restart only
     * real changes are reported.
     */
    private int oldShuffle = -1;
    private int oldRepeat = -1;
    private int oldState = -1;
    private long oldPosition = -1;
    private long oldDuration = -1;
    private MediaModel oldMetadata = null;

    public PlayerWatcher(QueueManager queueControl) {
        this.queueManager = queueControl;
        this.queueManager.addCallback(mQueueCallback);
    }

    public void addPlayerControl(PlayerControl control) {
        if (control != null && !playerControls.contains(control)) {
            playerControls.add(control);
        }
    }

    public void startWatcher() {
        // Shuts down any previous scheduler first, so calling startWatcher twice does not leave
        // two schedulers polling.
        stopWatcherNow();
        scheduler = Executors.newScheduledThreadPool(1);
        Runnable fireTask = new Runnable() {
            public void run() {
                // The checks are posted to the main looper rather than run on the scheduler
                // thread, so queue reads and callbacks happen on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onWatcherDidFire();
                    }
                });
            }
        };
        // The first tick runs immediately, then one runs every 100 ms.
        scheduler.scheduleAtFixedRate(
                fireTask, 0, 100, TimeUnit.MILLISECONDS);
    }

    public void stopWatcher() {
        // Cancels any stop still pending from an earlier call, so repeated calls restart the 500
        // ms countdown; polling continues until it expires.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopWatcherNow();
            }
        }, 500);
    }

    public void release() {
        stopWatcherNow();
        queueManager.removeCallback(mQueueCallback);
        playerControls = new ArrayList<>();
    }

    private void stopWatcherNow() {
        if (scheduler != null) {
            try {
                // shutdown lets a tick already running finish but prevents further periodic runs.
                scheduler.shutdown();
                scheduler = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Created on the thread that builds the watcher, so that thread needs a Looper; stopWatcher's
     * delayed stop runs there.
     */
    final Handler handler = new Handler();

    private void onWatcherDidFire() {
        observerPlayerControl();
        observerMetadata();
        observerDuration();
    }

    private void observerPlayerControl() {
        boolean update = false;
        int shuffleMode = queueManager.getShuffle();
        if (shuffleMode != oldShuffle) {
            update = true;
            oldShuffle = shuffleMode;
        }
        int repeatMode = queueManager.getRepeat();
        if (repeatMode != oldRepeat) {
            update = true;
            oldRepeat = repeatMode;
        }
        int state = queueManager.getCurrentState();
        if (state != oldState) {
            update = true;
            oldState = state;
        }
        if (update) {
            notifyPlayerControlChanged();
        }
    }

    private void observerMetadata() {
        MediaModel metadata = queueManager.getCurrentMedia();
        // Compared by reference, so a different MediaModel object with equal content still counts
        // as a change, while a null media is never reported.
        if (null != metadata && oldMetadata != metadata) {
            oldMetadata = metadata;
            notifyMetadataChanged();
        }
    }

    private void observerDuration() {
        boolean update = false;
        long currentPosition = queueManager.getCurrentPosition();
        long duration = queueManager.getDuration();

        if (currentPosition != oldPosition) {
            oldPosition = currentPosition;
            update = true;
        }
        if (duration != oldDuration) {
            oldDuration = duration;
            update = true;
        }
        if (update) {
            notifyDurationChanged();
        }
    }

    private void notifyPlayerControlChanged() {
        // Iterates over a copy, so controls can be removed from playerControls during the loop;
        // state, repeat and shuffle are read again from the queue here.
        for (PlayerControl control : new ArrayList<PlayerControl>(playerControls)) {
            if (control != null && control.getCallback() != null) {
                control.getCallback().onControlStateChanged(queueManager.getCurrentState(), queueManager.getRepeat(), queueManager.getShuffle());
            } else {
                playerControls.remove(control);
            }
        }
    }

    private void notifyMetadataChanged() {
        for (PlayerControl control : new ArrayList<PlayerControl>(playerControls)) {
            if (control != null && control.getCallback() != null) {
                control.getCallback().onMetadataChanged(queueManager.getCurrentMedia());
            } else {
                playerControls.remove(control);
            }
        }
    }

    private void notifyUpNextChanged() {
        for (PlayerControl control : new ArrayList<PlayerControl>(playerControls)) {
            if (control != null && control.getCallback() != null) {
                control.getCallback().onQueueChanged(queueManager.getUpNext());
            } else {
                playerControls.remove(control);
            }
        }
    }

    private void notifyDurationChanged() {
        for (PlayerControl control : new ArrayList<PlayerControl>(playerControls)) {
            if (control != null && control.getCallback() != null) {
                control.getCallback().onDurationChanged(queueManager.getCurrentPosition(), queueManager.getDuration());
            } else {
                playerControls.remove(control);
            }
        }
    }
}
