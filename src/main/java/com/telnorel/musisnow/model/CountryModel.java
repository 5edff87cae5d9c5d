package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country in the "charts by country" list read from assets/searchcountry.json: its ISO code
 * (also the name of its flag, assets/country/&lt;code&gt;.webp), its name and the id of its chart
 * playlist.
 */
public class CountryModel {
    /**
     * The code goes into the flag's asset path as it stands. Asset names are case sensitive, so
     * its case must match the flag file's name.
     */
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("countryName")
    private String countryName;
    @SerializedName("playlistId")
    private String playlistId;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPlaylistId() {
        return playlistId;
    }
}
