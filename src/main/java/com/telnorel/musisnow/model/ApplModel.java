/*
 * Application-wide settings read by Gson: name, time, version, flags for background play, pro
 * version and max request, and a nested HDappModelUpgrade under "UpgradeApp".
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

public class ApplModel {

  /**
   * Name and Time have getters but no setters, so only deserialization sets them; their
   * capitalised field names play no part because the annotation supplies the key.
   */
  @SerializedName("Name")
  private String Name;

  @SerializedName("Time")
  private int Time;

  @SerializedName("Version")
  private int version;

  @SerializedName("IsPlayBackground")
  private boolean isPlayBackground;

  @SerializedName("IsProVersion")
  private boolean isProVersion;

  @SerializedName("IsMaxRequest")
  private boolean isMaxRequest;
  public boolean isMaxRequest() {
    return isMaxRequest;
  }

  public void setMaxRequest(boolean maxRequest) {
    isMaxRequest = maxRequest;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public boolean isProVersion() {
    return isProVersion;
  }

  public void setProVersion(boolean proVersion) {
    isProVersion = proVersion;
  }

  public boolean isPlayBackground() {
    return isPlayBackground;
  }

  public int getTime() {
    return Time;
  }

  public String getName() {
    return Name;
  }

  public void setPlayBackground(boolean playBackground) {
    isPlayBackground = playBackground;
  }

  /**
   * Declared after the methods, which both Java and Gson accept; the field stays null when the
   * JSON has no UpgradeApp object.
   */
  @SerializedName("UpgradeApp")
  private HDappModelUpgrade upgradeApp;
  public HDappModelUpgrade getUpgradeApp() {
    return upgradeApp;
  }

  public void setUpgradeApp(HDappModelUpgrade upgradeApp) {
    this.upgradeApp = upgradeApp;
  }



}
