/*
 * Gson model holding two integer counts read from the keys LaunchApp and AddTrack. A key missing
 * from the JSON leaves its count at 0.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

public class RateCondition {

    @SerializedName("LaunchApp")
    private int launchAppCount;
    @SerializedName("AddTrack")
    private int addTrackCount;

    public int getLaunchAppCount() {
        return launchAppCount;
    }

    public void setLaunchAppCount(int launchAppCount) {
        this.launchAppCount = launchAppCount;
    }

    public int getAddTrackCount() {
        return addTrackCount;
    }

    public void setAddTrackCount(int addTrackCount) {
        this.addTrackCount = addTrackCount;
    }
}
