package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the ads configuration's "AppId" list: the app id an ad provider is started with.
 */
public class AdsAppIdModel {
    /**
     * Either field is null when its key is absent from the entry.
     */
    @SerializedName("Provider")
    private String provider;

    @SerializedName("AppId")
    private String appId;

    public String getProvider() {
        return provider;
    }

    public String getAppId() {
        return appId;
    }
}
