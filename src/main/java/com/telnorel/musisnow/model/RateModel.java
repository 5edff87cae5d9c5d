/*
 * Gson model for rating settings. It reads a URL string, a RateCondition with its counts from the
 * Condition object, and an array of RateLangModel entries from the Lang key. Absent keys leave the
 * fields null.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

public class RateModel {

    @SerializedName("URL")
    private String url;
    @SerializedName("Condition")
    private RateCondition condition;
    @SerializedName("Lang")
    private RateLangModel[] rateLangModels;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RateLangModel[] getRateLangModels() {
        return rateLangModels;
    }

    public void setRateLangModels(RateLangModel[] rateLangModels) {
        this.rateLangModels = rateLangModels;
    }

    public RateCondition getCondition() {
        return condition;
    }

    public void setCondition(RateCondition condition) {
        this.condition = condition;
    }


}
