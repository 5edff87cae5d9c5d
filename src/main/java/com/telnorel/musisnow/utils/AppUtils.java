package com.telnorel.musisnow.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.telnorel.musisnow.ui.activity.HDMainApplication;

public class AppUtils {

    public static boolean isAppVisible() {
        ActivityManager activityManager = (ActivityManager) HDMainApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        return false;
    }
}
