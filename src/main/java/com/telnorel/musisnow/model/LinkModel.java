/*
 * Holds a single stream URL that Gson fills from the JSON key hlsManifestUrl.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkModel implements Serializable {
    @SerializedName("hlsManifestUrl")
    private String urlStream;


    public String getUrlStream() {
        return urlStream;
    }
}
