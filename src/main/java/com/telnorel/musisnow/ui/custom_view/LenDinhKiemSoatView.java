/*
 * Provides the floating player's top controls: minimize, return to the app and battery saving.
 * Return-to-app brings the launcher activity forward, then starts a loop on the view's handler.
 * While the application reports it is in the background, returnApp runs again every 300 ms; the
 * loop stops once the application is in the foreground. Minimize and battery actions go to the
 * floating player held by HDappsDataServiceHelper and do nothing when none exists.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;

public class LenDinhKiemSoatView extends RelativeLayout {
    private static final int DELAY_MILLIS = 300;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private View mReturnApp;
    private View mMinimizeView;
    private View mBatteryView;
    private Handler mHandler = new Handler();
    /**
     * Each run removes any pending copy before reposting, so at most one run stays queued even if
     * the button is pressed repeatedly.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (HDMainApplication.getInstance().isBackground) {
                returnApp();
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, DELAY_MILLIS);
            } else {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    };

    public LenDinhKiemSoatView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public LenDinhKiemSoatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public LenDinhKiemSoatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_top_controll_view, this, true);
        mMinimizeView = mRootView.findViewById(R.id.flMinimize);

        // Nothing happens unless the floating view is showing. The target mode depends on
        // visibility. With an activity visible, it switches to the home-screen mini player if the
        // in_home_screen preference is on, and to the regular mini player otherwise. With no
        // activity visible, it switches to the background mini player.
        mMinimizeView.setOnClickListener(v -> {
            if (HDappsDataServiceHelper.get().getFloatPlayer() == null) {
                return;
            }
            if (HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()) {
                if (HDMainApplication.isActivityVisible()) {
                    if (PreferencesHelper.getInstance().getConfig("in_home_screen", false))
                        HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInHomeScreen();
                    else
                        HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayer();
                } else {
                    HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInBackground();
                }
            }
        });

        mReturnApp = mRootView.findViewById(R.id.flReturnApp);
        mReturnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnApp();
                // Restarting the loop after the first return keeps bringing the app forward every
                // 300 ms for as long as the application is still reported as in the background.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, DELAY_MILLIS);
            }
        });

        mBatteryView = mRootView.findViewById(R.id.flBattery);
        mBatteryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HDappsDataServiceHelper.get().getFloatPlayer() != null)
                    HDappsDataServiceHelper.get().getFloatPlayer().switchSavingBatteryMode();
            }
        });
    }

    /**
     * Brings the app's launcher activity to the front through a PendingIntent, then switches the
     * floating player to mini mode when one exists. Throws if there is no launch intent.
     */
    public void returnApp() {
        ActivityManager activityManager = (ActivityManager) HDMainApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Intent launchIntent = HDMainApplication.getInstance().getPackageManager().getLaunchIntentForPackage(HDMainApplication.getInstance().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Uses request code 1 with FLAG_IMMUTABLE. A cancelled intent is ignored, and the
            // mini-player switch below still runs.
            PendingIntent pendingIntent = PendingIntent.getActivity(HDMainApplication.getInstance(), 1, launchIntent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException exception) {
        }
        if (HDappsDataServiceHelper.get().getFloatPlayer() != null)
            HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayer();
    }
}
