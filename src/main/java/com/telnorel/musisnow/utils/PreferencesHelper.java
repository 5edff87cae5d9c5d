package com.telnorel.musisnow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnorel.musisnow.ui.activity.HDMainApplication;

/**
 * App configuration flags (ads, player modes, server address, rate prompts), read with a default
 * for each key.
 */
public class PreferencesHelper {
    /**
     * This file is separate from HDSetting's, so the same key in both holds two independent
     * values.
     */
    private static final String PREFERENCES_NAME = "config";
    private static PreferencesHelper mInstance;
    private final SharedPreferences mPreferences;

    private PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance() {
        if (mInstance == null) {
            // This is created from the application, so it can only be used after the application
            // exists.
            mInstance = new PreferencesHelper(HDMainApplication.getInstance());
        }
        return mInstance;
    }

    public boolean getConfig(String key, boolean defaultValue) {
        // If a key was stored as another type, SharedPreferences throws ClassCastException instead
        // of returning the default.
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int getConfig(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public String getConfig(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void setConfig(String key, boolean value) {
        // apply writes to disk in the background; the value can be read back at once.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void setConfig(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
