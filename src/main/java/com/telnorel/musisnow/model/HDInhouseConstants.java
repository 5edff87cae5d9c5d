/*
 * Fixed strings and ints for the app: server base addresses, screen names, ad configuration keys,
 * action names, a bundled JSON file name and two rating keys. All are static final compile-time
 * constants, so Java inlines them into the classes that use them, and a changed value takes effect
 * only after those classes are recompiled.
 */
package com.telnorel.musisnow.model;

public class HDInhouseConstants {

  public static final String SERVER_DOMAIN_NOHTTP = "backend.example";
  /**
   * Built from SERVER_DOMAIN_NOHTTP, so editing that host updates both constants.
   */
  public static final String SERVER_DOMAIN = "https://" + SERVER_DOMAIN_NOHTTP;
  public static final String SERVER_DOMAIN_PARSER_HTTP =
      "https://parser.example";

  /**
   * Screen identifiers are compared as plain strings, so they are case-sensitive.
   */
  public static final String FOR_YOU = "FOR_YOU";
  public static final String RADIO = "RADIO";
  public static final String ALL_MY_MUSIC = "ALL_MY_MUSIC";

  public static final String FOR_YOU_TRENDING = "FOR_YOU_TRENDING";
  public static final String PLAYLIST_DETAIL = "PLAYLIST_DETAIL";
  public static final String TOP_CHART_DETAIL = "TOP_CHART_DETAIL";
  public static final String MY_LIBRARY = "MY_LIBRARY";

  /**
   * Equals the "AdsKey" JSON key used by AdsScreenModel.
   */
  public static final String ADS_KEY = "AdsKey";
  public static final String NATIVEADS_START_POSITION = "NativeAdsStartPosition";
  public static final String NATIVEADS_SPAN = "NativeAdsSpan";
  public static final String SCREEN_DEFAULT = "Default";

  /**
   * Action names that parallel the APModel keys, for example ActionPlaySong beside PlaySong.
   */
  public static final String ACTION_PRESS_BACK = "ActionBack";
  public static final String ACTION_PLAY_SONG = "ActionPlaySong";
  public static final String ACTION_SEARCH_ONLINE = "ActionSearch";
  public static final String ACTION_OPEN_BACKGROUND = "ActionOpenBackground";
  public static final String ACTION_LAUNCH_APP = "ActionLaunchApp";

  public static final String ACTION_PRESS_MINI_RADIO = "ActionOpenRadioPlayer";
  public static final String ACTION_PRESS_PLAY_PAUSE_MINI_RADIO = "ActionPlayPauseMiniRadio";
  public static final String ACTION_PRESS_NEXT_MINI_RADIO = "ActionNextMiniRadio";
  public static final String ACTION_CLOSE_RADIO = "ActionCloseMiniRadio";
  public static final String ACTION_PRESS_FLOAT_WINDOW = "ActionPressFloatWindow";
  public static final String ACTION_PRESS_CREATE_PLAYLIST = "ActionCreatePlaylist";
  public static final String ACTION_PRESS_ITEM_MORE = "ActionPressItemMore";
  public static final String ACTION_CHANGE_TAB = "ActionChangeTab";
  public static final String ACTION_PRESS_OPEN_ACTION_SHEET = "ActionOpenActionSheet";
  public static final String ACTION_PRESS_IMPORT_ALL = "ActionImportAll";
  public static final String ACTION_PRESS_PLAYLIST = "ActionEnterPlaylist";
  public static final String RECENTLY_ADD = "RECENTLY_ADD";
  public static final String GENRES_DETAIL = "GENRES_DETAIL";
  public static final String SEARCH_SONGS = "SEARCH_SONGS";
  public static final String LEFT_MENU = "LEFT_MENU";
  public static final String BACK_UP = "BACK_UP";
  public static final String SLEEP_TIMER = "SLEEP_TIMER";
  public static final String STREAMING_SETTINGS = "STREAMING_SETTINGS";

  /**
   * Must match the bundled JSON file name exactly, including its suffix.
   */
  public static final String PLIST_FILE_NAME = "plist_default_v4.json";

  /**
   * The two rating keys must stay distinct, as 1 and 2 are.
   */
  public static final int RATE_LAUNCH_APP_KEY = 1;
  public static final int RATE_ADD_TRACK_KEY = 2;
}
