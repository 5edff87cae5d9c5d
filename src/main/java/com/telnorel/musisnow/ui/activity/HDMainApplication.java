/*
 * Keeps a static reference to the one application object so other code can reach shared helpers
 * through getInstance(): the database, settings, countdown timer and playlist detail manager, each
 * created on first request. At startup it initializes the two service helpers, applies the stored
 * night mode, counts launches and starts tracking. It counts started activities to tell foreground
 * from background, moves the floating player between its mini forms on each switch, and keeps a
 * static visibility flag. A screen on/off/unlock receiver pauses playback when the device reads as
 * locked, and playTracks hands track lists to the player through an in-process broadcast.
 */
package com.telnorel.musisnow.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.telnorel.musisnow.db.HDPlaylistDetailManager;
import com.telnorel.musisnow.listener.SearchFragmentListener;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.custom_view.BackgroundNotice;
import com.telnorel.musisnow.utils.HDDatabaseHelper;
import com.telnorel.musisnow.utils.HDDongHoThoiGian;
import com.telnorel.musisnow.utils.HDSetting;
import com.telnorel.musisnow.utils.HDTracking;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class HDMainApplication extends Application {
    /**
     * Set by the screen receiver: true after SCREEN_ON or SCREEN_OFF, false after USER_PRESENT.
     */
    public boolean isDeviceLock = false;
    public boolean isFirstOpen = true;
    public boolean isShowAdsWhenAppLaunch = true;

    public boolean isBackground = false;
    public long timeOpenInterstitialAd = 0;
    public String openTrackID = "";
    public boolean isAdLoadAtLaunch = false;

    public static long TIME_SET_IMPRESSION = 3500;

    public static HDSetting.CapcharYoutube resolvecapchar;

    /**
     * Assigned in the constructor as well as in onCreate, so getInstance() is non-null as soon as
     * the framework has constructed the application, even before onCreate runs.
     */
    private static HDMainApplication mApplication;
    private HDDatabaseHelper mDatabase;
    private HDSetting mSetting;
    private HDDongHoThoiGian mCountDownTimer;
    private HDPlaylistDetailManager playlistDetailManager;

    private SearchFragmentListener searchFragmentListener;


    private Activity activity;

    public HDTracking hdTracking;
    public String deviceID;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Static and shared by all activities; flips only when the started-activity count crosses
     * between 0 and 1, not on every single resume or pause.
     */
    private static boolean activityVisible;
    /**
     * Number of activities between onStart and onStop. Example: A starts (1), B starts (2), A
     * stops (1), so the app stays in the foreground.
     */
    private int numRunningActivities = 0;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;

    }

    public static void activityPaused() {
        activityVisible = false;

    }

    public static HDMainApplication getInstance() {
        return mApplication;
    }

    public HDMainApplication() {
        mApplication = HDMainApplication.this;
    }

    /**
     * A keyguard that restricts input counts as locked even with the screen on. Otherwise the
     * screen state decides, so a screen that is off counts as locked even with no keyguard.
     */
    public static boolean isDeviceLocked(Context context) {
        boolean isLocked;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // First we check the locked state
        isLocked = keyguardManager.inKeyguardRestrictedInputMode();

        if (isLocked) {
            return true;
        }
        else {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive exists from API 20 (KITKAT_WATCH); older devices fall back to
            // isScreenOn.
            boolean isScreenOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ?  powerManager.isInteractive() : powerManager.isScreenOn();
            isLocked = !isScreenOn;
        }

        return isLocked;
    }


    /**
     * Created on the first call and the same instance is returned afterwards; getSetting and
     * getCountDownTimer below follow the same pattern.
     */
    public HDPlaylistDetailManager getPlaylistDetailManager(){
        if(playlistDetailManager == null){
            playlistDetailManager = new HDPlaylistDetailManager();
        }
        return playlistDetailManager;
    }



    public void setSearchFragmentListener(SearchFragmentListener searchFragmentListener1) {
        this.searchFragmentListener = searchFragmentListener1;
    }

    public SearchFragmentListener getSearchFragmentListener() {
        return searchFragmentListener;
    }


    /**
     * Caches the instance returned by HDDatabaseHelper's own getInstance().
     */
    public HDDatabaseHelper getDatabase() {
        if (mDatabase == null) {
            mDatabase = HDDatabaseHelper.getInstance();
        }
        return mDatabase;
    }

    public HDSetting getSetting() {
        if (mSetting == null) {
            mSetting = new HDSetting();
        }
        return mSetting;
    }

    public HDDongHoThoiGian getCountDownTimer() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new HDDongHoThoiGian();
        }

        return mCountDownTimer;
    }


    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
     * ArrayList, so tracks must not be null. LocalBroadcastManager delivers only to receivers in
     * this process that are registered for "PLAY_MUSIC_BROADCAST_RECEIVER".
     */
    public void playTracks(final List<HDTrackModel> tracks, final int startIndex, final boolean shuffle, final  String FROM) {
        Intent intent = new Intent("PLAY_MUSIC_BROADCAST_RECEIVER");
        intent.putParcelableArrayListExtra("TRACK_LIST", new ArrayList<>(tracks));
        intent.putExtra("PLAY_POSITION", startIndex);
        intent.putExtra("PLAY_SHUFFLE", shuffle);
        intent.putExtra("PLAY_FROM", FROM);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Same broadcast with an extra ADMOB flag. The other overload leaves that extra out, so a
     * receiver reading it gets its own default value.
     */
    public void playTracks(final List<HDTrackModel> tracks, final int startIndex, final boolean shuffle, final String FROM, final boolean isAdmob) {
        Intent intent = new Intent("PLAY_MUSIC_BROADCAST_RECEIVER");
        intent.putParcelableArrayListExtra("TRACK_LIST", new ArrayList<>(tracks));
        intent.putExtra("PLAY_POSITION", startIndex);
        intent.putExtra("PLAY_SHUFFLE", shuffle);
        intent.putExtra("PLAY_FROM", FROM);
        intent.putExtra("ADMOB", isAdmob);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers below obtain the application through getInstance(), so it is set again here
        // before they run.
        mApplication = HDMainApplication.this;
        // The service helpers are initialized before the receiver and lifecycle callbacks are
        // registered, because those callbacks call into HDappsDataServiceHelper.
        HDappsDataServiceHelper.get().init(this);
        SCRadioServiceHelper.get().init(this);

        registerBroadcastReceiver();
        isShowAdsWhenAppLaunch = true;
        // The theme chosen with the More tab's switch (stored as DARK) holds from the next start on.
        AppCompatDelegate.setDefaultNightMode(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DARK", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // increase count each time launch app
        int launchCount = getInstance().getSetting().getInt("RateLaunchAppCount",0);
        // Read-increment-write of the stored counter. On a first launch 0 is read and 1 is
        // written.
        launchCount += 1;
        getInstance().getSetting().writeInt("RateLaunchAppCount",launchCount);
        // Any exception from tracking setup or the ANDROID_ID lookup is swallowed. hdTracking or
        // deviceID may then stay unset while startup continues.
        try {
            hdTracking = new HDTracking();
            hdTracking.resetTracking();
            if(hdTracking != null) {
                hdTracking.saveTimeAtLaunch();
            }
            int currentapiVersion = Build.VERSION.SDK_INT;

            //create device id
            deviceID = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

            hdTracking.saveTimeBeforeIntoBackground();

        }catch (Exception e){
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Pre-increment, so this branch runs only on the move from 0 to 1 started
                // activities, when the app returns to the foreground.
                if(++numRunningActivities == 1) {
                    isBackground = false;
                    // With full_screen_player set, the floating player is left as it is, but the
                    // visibility flag is still updated.
                    if(!PreferencesHelper.getInstance().getConfig("full_screen_player",false))
                        if((HDappsDataServiceHelper.get().getFloatPlayer() != null && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())){
                            HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayer();
                        }
                    HDMainApplication.activityResumed();

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Mirror of onActivityStarted. It runs only when the last started activity stops,
                // and then switches the floating player to its background form.
                if(--numRunningActivities == 0) {
                    isBackground = true;
                    if(!PreferencesHelper.getInstance().getConfig("full_screen_player",false))
                        if((HDappsDataServiceHelper.get().getFloatPlayer() != null && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()))
                            HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInBackground();
                    HDMainApplication.activityPaused();

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate and
        // any class they contain is touched.
        MultiDex.install(this);
    }
    /**
     * SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at run time, so this
     * receiver is registered in code on the base context rather than declared.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON)
                        || action.equals(Intent.ACTION_USER_PRESENT)) {
                    // The field only records the last event. The pause decision below re-reads the
                    // real lock state instead.
                    if (action.equals(Intent.ACTION_USER_PRESENT)) {
                        isDeviceLock = false;
                    } else {
                        isDeviceLock = true;
                    }
                    // Example: SCREEN_ON while the keyguard still shows reads as locked, so
                    // playback pauses if it is playing. USER_PRESENT after unlock with the screen
                    // on reads as unlocked, and nothing happens.
                    if (HDMainApplication.isDeviceLocked(getBaseContext())) {
                        if(HDappsDataServiceHelper.get().isPlaying())
                            try {
                                HDappsDataServiceHelper.get().pause();
                                BackgroundNotice not = new BackgroundNotice(getBaseContext());
                                not.show();
                            }catch (Exception e){
                            }
                    }
                }
            }
        };

        getBaseContext().registerReceiver(mReceiver, filter);
    }


}
