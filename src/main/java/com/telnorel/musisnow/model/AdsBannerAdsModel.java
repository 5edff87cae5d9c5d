package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the ads configuration's "BannerAds" list: the provider serving banner ads and the
 * per-screen settings (same keys as the interstitial entries of {@link AdsInterstitialAdsModel}).
 */
public class AdsBannerAdsModel {
    /**
     * Null when the entry has no "Screen" key, so callers must check before looping over the
     * screens.
     */
    @SerializedName("Screen")
    private AdsScreenModel[] adsScreenModels;

    @SerializedName("Provider")
    private String provider;

    public String getProvider() {
        return provider;
    }

    public AdsScreenModel[] getAdsScreenModels() {
        return adsScreenModels;
    }
}
