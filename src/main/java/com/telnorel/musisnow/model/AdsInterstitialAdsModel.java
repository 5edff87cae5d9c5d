/*
 * Maps one interstitial-ad entry from JSON: per-screen settings under "Screen", action values
 * under "Action" and a provider string, each left null when its key is missing.
 */
package com.telnorel.musisnow.model;

import com.telnorel.musisnow.utils.AdAction;
import com.google.gson.annotations.SerializedName;

public class AdsInterstitialAdsModel {

  @SerializedName("Screen")
  private AdsScreenModel[] adsScreenModels;

  @SerializedName("Action")
  private AdAction[] adActions;

  @SerializedName("Provider")
  private String provider;

  /**
   * adActions has no setter, so only Gson deserialization fills it.
   */
  public AdAction[] getAdActions() {
    return adActions;
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public AdsScreenModel[] getAdsScreenModels() {
    return adsScreenModels;
  }

  public void setAdsScreenModels(AdsScreenModel[] adsScreenModels) {
    this.adsScreenModels = adsScreenModels;
  }
}
