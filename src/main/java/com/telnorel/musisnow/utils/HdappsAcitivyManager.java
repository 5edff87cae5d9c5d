/*
 * Holds the app's ApplModel and answers version, pro-status and upgrade questions from it.
 * getVersion, isProVersion and isMaxRequest allow for a missing model, returning 0 or false. The
 * other getters dereference it directly, so initAppModel must run first.
 */
package com.telnorel.musisnow.utils;

import com.telnorel.musisnow.model.ApplModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

public class HdappsAcitivyManager {
    private ApplModel mAppModel;

    public void initAppModel(ApplModel mAppModel) {
        this.mAppModel = mAppModel;
    }

    public int getVersion() {
        return mAppModel == null ? 0 : mAppModel.getVersion();
    }

    public boolean isProVersion() {
        return mAppModel != null && mAppModel.isProVersion();
    }

    public boolean isMaxRequest() {
        return mAppModel != null && mAppModel.isMaxRequest();
    }

    public void upgradeProVersion() {
        // The flag is persisted under "IsProVersion" before the in-memory model changes, so it
        // outlives the current process.
        HDMainApplication.getInstance().getSetting().writeBoolean("IsProVersion", true);
        mAppModel.setProVersion(true);
    }

    public boolean isPlayBackground() {
        return mAppModel.isPlayBackground();
    }

    public int getTime() {
        return mAppModel.getTime();
    }

    public String getName() {
        return mAppModel.getName();
    }

    public boolean checkUpgradeVersion() {
        try {
            // Versions are compared as numbers with the dots removed. For example, remote "1.2.1"
            // becomes 121 and local "1.2.0" becomes 120, so an upgrade is reported; any parse
            // failure or missing value gives false.
            long remoteVersion = Long.valueOf(mAppModel.getUpgradeApp().getVersion().replaceAll("\\.", ""));
            long localVersion = Long.valueOf(HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getAppVersionName().replaceAll("\\.", ""));

            return remoteVersion > localVersion;
        } catch (Exception e) {

        }
        return false;
    }

    public String getUpgradeLink() {
        return mAppModel.getUpgradeApp().getUpgradeLink();
    }
}
