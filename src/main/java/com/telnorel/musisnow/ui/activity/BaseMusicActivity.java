package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.service.HdappsDichVuTrinhPhat;
import com.telnorel.musisnow.service.SCRadioPlayerService;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;

/**
 * Base activity that makes sure the music and radio playback services are started and bound before
 * the screen is created, and plays track lists sent by local broadcast.
 */
public class BaseMusicActivity extends HDappsActionActivity {
    /**
     * Non-null only in the instance that bound the service; onDestroy unbinds just these.
     */
    private ServiceConnection mPlayServiceConnection;
    private ServiceConnection mRadioServiceConnection;

    private Intent iMusicService;
    private Intent iRadioService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the services start before any subclass setup.
        checkService();
        checkRadioService();
        // Hardware volume keys adjust media volume while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //Receive event start play music
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).
                registerReceiver(mPlayMusicBroadcastReceiver, new IntentFilter("PLAY_MUSIC_BROADCAST_RECEIVER"));
        super.onCreate(savedInstanceState);
    }

    public void onStart() {
        super.onStart();
    }

    // ---------------------------- Playback services binding/unbinding --------------------------------
    private void checkService() {
        // Skipped once a service reference is held by the shared helper, so only the first
        // activity starts and binds it; later instances keep the connection null and never unbind.
        if (HDappsDataServiceHelper.get().getVideoPlayService() == null) {
            // The helper is filled only in onServiceConnected, which arrives after onCreate
            // returns. An activity created before that also starts and binds, and it then also
            // unbinds when destroyed.
            startMusicService();
            bindMusicService();
        }
    }

    private void startMusicService() {
        try {
            iMusicService = new Intent(this, HdappsDichVuTrinhPhat.class);
            // Starting a service that is already running creates no second instance. It delivers
            // another start request to the running one.
            startService(iMusicService);
        } catch (Exception ex) {
            // getMessage can be null, which Log.e rejects; if startService throws, iMusicService
            // is still set and binding goes ahead.
            Log.e("Start_service", ex.getMessage());
        }
    }

    private void bindMusicService() {
        // The connection object is kept so onDestroy can unbind exactly what this instance bound.
        mPlayServiceConnection = new PlayServiceConnection();
        /*
         * Establish connection to the service.  We use an explicit
         * class name because we want a specific service
         * implementation that we know will be running in our own
         * process (and thus won't be supporting component replacement
         * by other applications).
         */
        bindService(iMusicService, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private class PlayServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.  Because we have bound to a explicit
            // service that we know is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            HdappsDichVuTrinhPhat.VideoPlayServiceBinder mServiceBinder = (HdappsDichVuTrinhPhat.VideoPlayServiceBinder)service;
            // The cast holds only because the binder comes from a service in this process.
            HdappsDichVuTrinhPhat videoPlayService = mServiceBinder.getService();
            // Publishes the service globally; other screens reach playback through the helper, not
            // through this activity.
            HDappsDataServiceHelper.get().setVideoPlayService(videoPlayService);
        }

        /**
         * Clearing the helper makes the next BaseMusicActivity created start and bind the service
         * again.
         */
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            // Because it is running in our same process, we should never
            // see this happen.
            HDappsDataServiceHelper.get().setVideoPlayService(null);
        }
    };

    //------------------   Radio service------------
    private void checkRadioService() {
        // Same rule as checkService: only an instance that finds no registered radio service
        // starts and binds it.
        if (SCRadioServiceHelper.get().getRadioPlayService() == null) {
            startRadioService();
            bindRadioService();
        }
    }

    private void startRadioService() {
        iRadioService = new Intent(this, SCRadioPlayerService.class);
        startService(iRadioService);
    }

    private void bindRadioService() {
        mRadioServiceConnection = new RadioServiceConnection();
        /*
         * Establish connection to the service.  We use an explicit
         * class name because we want a specific service
         * implementation that we know will be running in our own
         * process (and thus won't be supporting component replacement
         * by other applications).
         */
        bindService(iRadioService, mRadioServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private class RadioServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName className, IBinder service) {
            SCRadioPlayerService.SCRadioPlayerServiceBinder mServiceBinder = (SCRadioPlayerService.SCRadioPlayerServiceBinder)service;
            SCRadioPlayerService radioPlayService = mServiceBinder.getService();

            // Same global registration as the music service, through its own helper.
            SCRadioServiceHelper.get().setRadioPlayService(radioPlayService);
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            // Because it is running in our same process, we should never
            // see this happen.
            SCRadioServiceHelper.get().setRadioPlayService(null);
        }
    };

    private BroadcastReceiver mPlayMusicBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Receive event then start play this trackList
            if (0 == intent.getAction().compareTo("PLAY_MUSIC_BROADCAST_RECEIVER")) {
                // trackList may be null if the extra is missing; playback starts at index 0 and
                // without shuffle by default.
                ArrayList<HDTrackModel> trackList = intent.getParcelableArrayListExtra("TRACK_LIST");
                // The extra defaults give index 0 without shuffle. playFrom stays null when
                // absent.
                int playPosition = intent.getIntExtra("PLAY_POSITION" , 0);
                boolean isShuffle = intent.getBooleanExtra("PLAY_SHUFFLE", false);
                String playFrom = intent.getStringExtra("PLAY_FROM");
                playMusic(trackList, playPosition, isShuffle, playFrom);
            }
        }
    };

    protected void onDestroy() {
        // Uses the same application-wide manager the receiver was registered on, so the right
        // registration is removed.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext())
                .unregisterReceiver(mPlayMusicBroadcastReceiver);

        // Unbind from playback service if previously bound.
        if (mPlayServiceConnection != null) {
            // A service that was also started with startService keeps running after this unbind.
            unbindService(mPlayServiceConnection);
        }

        if (mRadioServiceConnection != null) {
            unbindService(mRadioServiceConnection);
        }
        // Subclass cleanup in super runs after the receiver and bindings are released.
        super.onDestroy();
    }


}
