/*
 * Per-screen ad settings read by Gson: a screen name, an ads key, an APModel under "Percent", an
 * enable flag and two integers for start position and span.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

public class AdsScreenModel {
  @SerializedName("ScreenName")
  private String screenName;

  @SerializedName("AdsKey")
  private String adsKey;

  @SerializedName("Percent")
  private APModel adsPercentModel;

  /**
   * Gson writes this field directly, so the getter and setter names do not affect mapping, and a
   * missing "Enable" key leaves it false.
   */
  @SerializedName("Enable")
  private boolean isEnable;

  /**
   * Only "AdsKey" matches a string in HDInhouseConstants; the NATIVEADS_START_POSITION and
   * NATIVEADS_SPAN values there differ from these keys.
   */
  @SerializedName("StartPosition")
  private int adsStartPosition;

  @SerializedName("Span")
  private int adsSpan;

  public boolean isEnable() {
    return isEnable;
  }

  public void setEnable(boolean enable) {
    isEnable = enable;
  }

  public String getScreenName() {
    return screenName;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public String getAdsKey() {
    return adsKey;
  }

  public void setAdsKey(String adsKey) {
    this.adsKey = adsKey;
  }

  public APModel getAdsPercentModel() {
    return adsPercentModel;
  }

  public int getAdsStartPosition() {
    return adsStartPosition;
  }

  public void setAdsStartPosition(int adsStartPosition) {
    this.adsStartPosition = adsStartPosition;
  }

  public int getAdsSpan() {
    return adsSpan;
  }

  public void setAdsSpan(int adsSpan) {
    this.adsSpan = adsSpan;
  }

  public void setAdsPercentModel(APModel adsPercentModel) {
    this.adsPercentModel = adsPercentModel;
  }
}
