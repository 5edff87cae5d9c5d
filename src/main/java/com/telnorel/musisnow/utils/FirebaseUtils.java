package com.telnorel.musisnow.utils;

import android.os.Bundle;
import android.util.Log;

import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtils {

    private static FirebaseUtils instance;
    private final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(HDMainApplication.getInstance());

    public static FirebaseUtils getInstance() {
        if (instance == null) {
            instance = new FirebaseUtils();
        }

        return instance;
    }

    public void trackScreen(String screen) {
        screen = screen.replace(" ", "");

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen);
        mFirebaseAnalytics.logEvent(screen, bundle);

        Log.e("status-screen", screen);
    }

}
