/*
 * Bound Android service that owns the playback stack: it creates the player engine, the queue
 * manager, and a watcher and a control object over that queue. It then routes control callbacks to
 * a local broadcast, the media notification and, when one exists, the floating player. Clients
 * bind through the returned binder and reach these objects through the getters. Players are
 * released when the service is destroyed, and also when the task is removed unless the floating
 * view is on screen.
 */
package com.telnorel.musisnow.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.interfaces.Playback;
import com.telnorel.musisnow.listener.HDappsCongCuChoiNhac;
import com.telnorel.musisnow.model.HDPlayerBroadCastReceiverParam;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.QueueManager;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.custom_view.TroiPlayer;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PlayerControl;
import com.telnorel.musisnow.utils.PlayerWatcher;

import java.util.ArrayList;

public class HdappsDichVuTrinhPhat extends Service {
    boolean isMusicPlaying = false;
    boolean hasPlayer = false;

    private MediaNotificationManager notificationManager;

    private Playback playback;

    private HDappsCongCuChoiNhac ytPlayback;
    private QueueManager queueManager;
    private PlayerWatcher watcher;
    private PlayerControl control;
    private TroiPlayer floatingPlayer;

    public QueueManager getQueueManager() {
        return queueManager;
    }

    public PlayerWatcher getWatcher() {
        return watcher;
    }

    public PlayerControl getControl() {
        return control;
    }

    /**
     * Created on first request rather than in onCreate, so the other callbacks null-check
     * floatingPlayer and skip it until something has asked for it.
     */
    public TroiPlayer getFloatingPlayer() {
        if (floatingPlayer == null) {
            floatingPlayer = new TroiPlayer();
            floatingPlayer.init(this);
        }
        return floatingPlayer;
    }

    private BroadcastReceiver mHDSDKBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Binder handed to in-process clients; getService returns this service object itself, so
     * callers work on the live instance.
     */
    public class VideoPlayServiceBinder extends Binder {
        public HdappsDichVuTrinhPhat getService() {
            return HdappsDichVuTrinhPhat.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned for each bind, and every one points back at the same service.
        return new VideoPlayServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // An exception from either constructor is swallowed and creation continues with whatever
        // was assigned.
        try {
            ytPlayback = new HDappsCongCuChoiNhac(this);
            queueManager = new QueueManager(ytPlayback);
        } catch (Exception ex) {
        }
        watcher = new PlayerWatcher(queueManager);
        control = new PlayerControl(queueManager, watcher);

        // The callback is attached before notificationManager is created; mCallback null-checks
        // it, so an event arriving in between only skips the notification.
        control.setCallback(mCallback);

        // A RemoteException here leaves notificationManager null; playback still runs, just
        // without a notification.
        try {
            notificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an existing floating player is told of the change; none is created here.
        if (floatingPlayer != null) {
            floatingPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        // START_NOT_STICKY: if the system kills the service, it is not recreated until something
        // starts or binds it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown stops the watcher first, then removes the notification and foreground state,
        // then releases both players.
        if (watcher != null)
            watcher.stopWatcher();

        if (notificationManager != null)
            notificationManager.stopNotification();

        if (playback != null)
            playback.release();

        if (ytPlayback != null)
            ytPlayback.release();

        if (mHDSDKBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).unregisterReceiver(mHDSDKBroadcastReceiver);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the task is swiped away, playback keeps going only while the floating view is
        // showing. Example: floating player created but hidden, players released; never created,
        // players released.
        if (floatingPlayer != null) {
            if (!floatingPlayer.isShowingFloatingView()) {
                if (playback != null)
                    playback.release();

                if (ytPlayback != null)
                    ytPlayback.release();
            }
        } else {
            if (playback != null)
                playback.release();

            if (ytPlayback != null)
                ytPlayback.release();
        }
    }

    private PlayerControl.Callback mCallback = new PlayerControl.Callback() {
        @Override
        public void onControlStateChanged(int state, int process, int duration) {
            // The new state goes out as a local broadcast under the "state" extra, then drives the
            // notification for the current track taken from the shared helper.
            Intent intent = new Intent(HDPlayerBroadCastReceiverParam.Player_onPlaybackStateChanged);
            intent.putExtra("state", state);
            LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getApplicationContext()).sendBroadcast(intent);

            if (notificationManager != null)
                notificationManager.startNotification(HDappsDataServiceHelper.get().getCurrentTrack(), state);

            if (floatingPlayer != null) {
                floatingPlayer.onControlStateChanged(state, process, duration);
            }
        }

        @Override
        public void onMetadataChanged(MediaModel metadata) {
            // The notification pairs the new metadata with the current state read from the shared
            // helper.
            if (notificationManager != null)
                notificationManager.startNotification(metadata, HDappsDataServiceHelper.get().getCurrentState());
            if (floatingPlayer != null) {
                floatingPlayer.onMetadataChanged(metadata);
            }
        }

        @Override
        public void onQueueChanged(ArrayList<MediaModel> paramList) {
            // Queue and duration updates reach only the floating player; the notification does not
            // show them.
            if (floatingPlayer != null) {
                floatingPlayer.onQueueChanged(paramList);
            }
        }

        @Override
        public void onDurationChanged(long currentPosition, long duration) {
            if (floatingPlayer != null) {
                floatingPlayer.onDurationChanged(currentPosition, duration);
            }
        }
    };

}
