/*
 * Holds string keys shared across the app, such as track list, play position, search query and
 * playlist fields, as compile-time constants in a final class.
 */
package com.telnorel.musisnow.model;

public final class HDHopDong {
  public final static String TRACK_LIST = "TRACK_LIST";
  public final static String PLAY_POSITION = "PLAY_POSITION";
  /**
   * Has the same value as TRACK_LIST, so data put under either constant is read back by the other.
   */
  public final static String PLAY_TRACK_LIST = "TRACK_LIST";
  public final static String SEARCH_QUERY = "SEARCH_QUERY";  //Search query

  public final static String PLAY_SHUFFLE = "PLAY_SHUFFLE";

  public final static String PLAYLISTS = "PLAYLISTS";

  public final static String KIND_PLAYLIST_ID = "KIND_PLAYLIST_ID";
  public final static String KIND_PLAYLIST_NAME = "KIND_PLAYLIST_NAME";
  public final static String KIND_PLAYLIST_IMG = "KIND_PLAYLIST_IMG";



  public final static String PLAY_MUSIC_BROADCAST_RECEIVER = "PLAY_MUSIC_BROADCAST_RECEIVER";
  public final static String PLAY_FROM = "PLAY_FROM";

  public final static String ADMOB = "ADMOB";
  public final static String JUMP_TO_RESIZE_PLAYER = "JUMP_TO_RESIZE_PLAYER";

}
