package com.telnorel.musisnow.utils;

import com.telnorel.musisnow.ui.activity.HDMainApplication;

/**
 * Keeps the times of the app's launch and of its last move into the background.
 */
public class HDTracking {
    private static final String TIME_AT_LAUNCH = "TimeAtLaunch";
    private static final String TIME_BEFORE_INTO_BACKGROUND = "TimeBeforeIntoBackground";

    public void resetTracking() {
        HDSetting setting = HDMainApplication.getInstance().getSetting();
        // Writing 0 instead of removing the keys means a reader sees 0 whatever default it passes.
        setting.writeLong(TIME_AT_LAUNCH, 0);
        setting.writeLong(TIME_BEFORE_INTO_BACKGROUND, 0);
    }

    public void saveTimeAtLaunch() {
        // This is wall-clock time, which jumps if the user changes the device clock.
        HDMainApplication.getInstance().getSetting().writeLong(TIME_AT_LAUNCH, System.currentTimeMillis());
    }

    public void saveTimeBeforeIntoBackground() {
        HDMainApplication.getInstance().getSetting().writeLong(TIME_BEFORE_INTO_BACKGROUND, System.currentTimeMillis());
    }
}
