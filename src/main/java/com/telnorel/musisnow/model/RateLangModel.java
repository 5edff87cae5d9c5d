package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

/**
 * One language of the rating prompt ("Lang" list of {@link RateModel}): the language code and the
 * title and text the rate dialog shows in it.
 */
public class RateLangModel {
    @SerializedName("Lang")
    private String lang;

    @SerializedName("Title")
    private String title;

    @SerializedName("Content")
    private String content;

    public String getLang() {
        return lang;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
