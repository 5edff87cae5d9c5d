/*
 * Top-level ads configuration that Gson fills from JSON, holding arrays for app-id, banner,
 * interstitial and native ad entries plus the AdsShow string. AdsInterstitialAdsModel in turn
 * nests AdsScreenModel entries, and those nest APModel.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

public class AdsModel {
  @SerializedName("AppId")
  private AdsAppIdModel[] adsAppIdModels;

  @SerializedName("BannerAds")
  private AdsBannerAdsModel[] adsBannerAdsModels;

  @SerializedName("InterstitialAds")
  private AdsInterstitialAdsModel[] adsInterstitialAdsModels;

  @SerializedName("NativeAds")
  private AdsNativeAdsModel[] adsNativeAdsModels;

  @SerializedName("AdsShow")
  private String adsShow;

  public String getAdsShow() {
    return adsShow;
  }

  public void setAdsShow(String adsShow) {
    this.adsShow = adsShow;
  }

  /**
   * Getters return the stored array itself, so changing an element through the result also changes
   * this model.
   */
  public AdsAppIdModel[] getAdsAppIdModels() {
    return adsAppIdModels;
  }

  /**
   * Setters store the caller's array reference without copying it; a missing JSON key leaves the
   * field null, so callers must check before iterating.
   */
  public void setAdsAppIdModels(AdsAppIdModel[] adsAppIdModels) {
    this.adsAppIdModels = adsAppIdModels;
  }

  public AdsBannerAdsModel[] getAdsBannerAdsModels() {
    return adsBannerAdsModels;
  }

  public void setAdsBannerAdsModels(AdsBannerAdsModel[] adsBannerAdsModels) {
    this.adsBannerAdsModels = adsBannerAdsModels;
  }

  public AdsInterstitialAdsModel[] getAdsInterstitialAdsModels() {
    return adsInterstitialAdsModels;
  }

  public void setAdsInterstitialAdsModels(AdsInterstitialAdsModel[] adsInterstitialAdsModels) {
    this.adsInterstitialAdsModels = adsInterstitialAdsModels;
  }

  public AdsNativeAdsModel[] getAdsNativeAdsModels() {
    return adsNativeAdsModels;
  }

  public void setAdsNativeAdsModels(AdsNativeAdsModel[] adsNativeAdsModels) {
    this.adsNativeAdsModels = adsNativeAdsModels;
  }
}
