/*
 * Wraps one private SharedPreferences file with typed getters and setters and stores the equalizer
 * settings as a single JSON string through Gson. The shared instance is the one HDMainApplication
 * holds, so the application object must exist before any setting is read.
 */
package com.telnorel.musisnow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telnorel.musisnow.model.EqualizerModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

/**
 * The app's own settings (launch count, first launch, recent searches, streaming resolution,
 * equalizer...), kept in one SharedPreferences file.
 */
public class HDSetting {
    private static final String PREFERENCES_NAME = "HDSetting";
    /**
     * Key under which the whole EqualizerModel is stored as one JSON string.
     */
    private static final String EQ_MODEL = "EQ_MODEL";

    /**
     * Answer of a YouTube consent (captcha) page, kept while the app runs.
     */
    public static class CapcharYoutube {
    }

    private final SharedPreferences mPreferences;

    public HDSetting() {
        // If HDMainApplication.getInstance() returns null this throws NullPointerException, so
        // construction must wait until the application object exists.
        mPreferences = HDMainApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static HDSetting getInstance() {
        return HDMainApplication.getInstance().getSetting();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void writeInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this already sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void writeLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void writeBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void writeString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public EqualizerModel getEQModel() {
        String json = mPreferences.getString(EQ_MODEL, null);
        // With nothing stored yet, a freshly built default model is returned rather than null.
        if (json == null) {
            return new EqualizerModel();
        }
        return new Gson().fromJson(json, EqualizerModel.class);
    }

    public void writeEQModel(EqualizerModel eqModel) {
        // Replaces the whole stored model in one write; the new JSON is not merged with the old
        // one.
        mPreferences.edit().putString(EQ_MODEL, new Gson().toJson(eqModel)).apply();
    }
}
