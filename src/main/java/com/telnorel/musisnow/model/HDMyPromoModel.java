/*
 * Promotion settings read by Gson: an enable flag, image and target strings, a tracking string and
 * a long under "time".
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

public class HDMyPromoModel {

  @SerializedName("Enable")
  private boolean isEnable;
  @SerializedName("Image")
  private String imageLink;
  @SerializedName("URL")
  private String urlLink;
  @SerializedName("TrackingURL")
  private String trackingURL;
  /**
   * Unlike the other keys this one is lowercase, and Gson matches keys case-sensitively, so a
   * "Time" key would leave the field 0; it has a getter but no setter.
   */
  @SerializedName("time")
  private long timeInMili;

  public long getTimeInMili() {
    return timeInMili;
  }

  public boolean isEnable() {
    return isEnable;
  }

  public void setEnable(boolean enable) {
    isEnable = enable;
  }

  public String getUrlLink() {
    return urlLink;
  }

  public void setUrlLink(String urlLink) {
    this.urlLink = urlLink;
  }

  public String getImageLink() {
    return imageLink;
  }

  public void setImageLink(String imageLink) {
    this.imageLink = imageLink;
  }

  public String getTrackingURL() {
    return trackingURL;
  }

  public void setTrackingURL(String trackingURL) {
    this.trackingURL = trackingURL;
  }
}
