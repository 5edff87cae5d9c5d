/*
 * Holds one integer per user action, filled by Gson from a JSON object whose keys are the
 * SerializedName strings; AdsScreenModel receives it under its "Percent" key. Every field is a
 * plain int with a matching getter and setter, and no value is checked or clamped, so a key absent
 * from the JSON leaves its field at 0.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

/**
 * The class keeps the implicit no-argument constructor, which Gson can use to create the object
 * before it fills the fields by reflection.
 */
public class APModel {

  /**
   * Gson matches these keys case-sensitively, so the Java field names can be renamed freely but
   * the annotation strings must stay equal to the JSON keys.
   */
  @SerializedName("OpenBackground")
  private int openBackground;

  @SerializedName("SearchOnline")
  private int searchOnline;

  /**
   * The keys resemble the action strings in HDInhouseConstants, for example PlaySong beside
   * ActionPlaySong and EnterPlaylist beside ActionEnterPlaylist, but the two sets are spelled
   * differently and cannot be used in place of each other.
   */
  @SerializedName("PlaySong")
  private int playSong;

  @SerializedName("LaunchApp")
  private int launchApp;

  @SerializedName("BackFromDetail")
  private int backFromDetail;

  @SerializedName("CloseRadio")
  private int closeRadio;

  @SerializedName("ChangeTab")
  private int changeTab;

  @SerializedName("PressItemMore")
  private int pressItemMore;

  @SerializedName("PressFloatWindow")
  private int pressFloatWindow;

  @SerializedName("NextRadio")
  private int nextRadio;

  @SerializedName("PlayPauseRadio")
  private int playPauseRadio;

  @SerializedName("OpenRadioPlayer")
  private int openRadioPlayer;

  @SerializedName("CreatePlaylist")
  private int createPlaylist;

  @SerializedName("PressImportAll")
  private int pressImportAll;

  @SerializedName("OpenActionSheet")
  private int openActionSheet;

  @SerializedName("EnterPlaylist")
  private int enterPlaylist;

  /**
   * Accessors run in the reverse order of the field declarations, which has no effect on Gson
   * mapping.
   */
  public int getEnterPlaylist() {
    return enterPlaylist;
  }

  public void setEnterPlaylist(int enterPlaylist) {
    this.enterPlaylist = enterPlaylist;
  }

  public int getOpenActionSheet() {
    return openActionSheet;
  }

  public void setOpenActionSheet(int openActionSheet) {
    this.openActionSheet = openActionSheet;
  }

  public int getPressImportAll() {
    return pressImportAll;
  }

  public void setPressImportAll(int pressImportAll) {
    this.pressImportAll = pressImportAll;
  }

  public int getCreatePlaylist() {
    return createPlaylist;
  }

  public void setCreatePlaylist(int createPlaylist) {
    this.createPlaylist = createPlaylist;
  }

  public int getOpenRadioPlayer() {
    return openRadioPlayer;
  }

  public void setOpenRadioPlayer(int openRadioPlayer) {
    this.openRadioPlayer = openRadioPlayer;
  }

  public int getPlayPauseRadio() {
    return playPauseRadio;
  }

  public void setPlayPauseRadio(int playPauseRadio) {
    this.playPauseRadio = playPauseRadio;
  }

  public int getNextRadio() {
    return nextRadio;
  }

  public void setNextRadio(int nextRadio) {
    this.nextRadio = nextRadio;
  }

  public int getPressFloatWindow() {
    return pressFloatWindow;
  }

  public void setPressFloatWindow(int pressFloatWindow) {
    this.pressFloatWindow = pressFloatWindow;
  }

  public int getPressItemMore() {
    return pressItemMore;
  }

  public void setPressItemMore(int pressItemMore) {
    this.pressItemMore = pressItemMore;
  }

  public int getChangeTab() {
    return changeTab;
  }

  public void setChangeTab(int changeTab) {
    this.changeTab = changeTab;
  }

  public int getCloseRadio() {
    return closeRadio;
  }

  public void setCloseRadio(int closeRadio) {
    this.closeRadio = closeRadio;
  }

  public int getBackFromDetail() {
    return backFromDetail;
  }

  public void setBackFromDetail(int backFromDetail) {
    this.backFromDetail = backFromDetail;
  }

  public int getLaunchApp() {
    return launchApp;
  }

  public void setLaunchApp(int launchApp) {
    this.launchApp = launchApp;
  }

  public int getPlaySong() {
    return playSong;
  }

  public void setPlaySong(int playSong) {
    this.playSong = playSong;
  }

  public int getSearchOnline() {
    return searchOnline;
  }

  public void setSearchOnline(int searchOnline) {
    this.searchOnline = searchOnline;
  }

  public int getOpenBackground() {
    return openBackground;
  }

  /**
   * A setter changes only this in-memory object, and nothing here writes the value back to JSON.
   */
  public void setOpenBackground(int openBackground) {
    this.openBackground = openBackground;
  }
}
