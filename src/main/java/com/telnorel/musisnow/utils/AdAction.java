package com.telnorel.musisnow.utils;

import com.google.gson.annotations.SerializedName;

public class AdAction{

    /**
     * ACTION_ codes belong in mAction. KEY_ codes belong in mKey and select the name returned by
     * getActionName.
     */
    public  static final int ACTION_PRELOAD_AD = 10101;
    public  static final int ACTION_SHOW = 10102;

    public static final int KEY_PRESS_BACK = 7770;
    public static final int KEY_PRESS_SEARCH = 7771;
    public static final int KEY_PRESS_PLAYLIST = 7772;
    public static final int KEY_LAUNCH_APP = 7773;
    public static final int KEY_OPEN_APP_FROM_BACKGROUND = 7774;
    public static final int KEY_PLAY_SONG = 7775;
    public static final int KEY_CHANGE_TAB = 7776;
    public static final int KEY_PRESS_OPEN_ACTION_SHEET = 7777;
    public static final int KEY_PRESS_IMPORT_ALL = 7778;
    public static final int KEY_PRESS_CREATE_PLAYLIST = 7779;
    /**
     * After 7779 the codes continue as 77710, 77711 and so on rather than 7780, so the keys are
     * not one contiguous range.
     */
    public static final int KEY_PRESS_MINI_RADIO = 77710;
    public static final int KEY_PRESS_CLOSE_MINI_RADIO = 77711;
    public static final int KEY_PRESS_PLAY_PAUSE_MINI_RADIO = 77712;
    public static final int KEY_PRESS_NEXT_MINI_RADIO = 77713;

    @SerializedName("key")
    public int mKey;
    @SerializedName("action")
    public int mAction;

    public AdAction(int key, int action) {
        mKey = key;
        mAction = action;
    }

    /**
     * The name depends only on mKey; mAction has no effect on it.
     */
    public String getActionName() {
        switch (mKey) {
            case KEY_PRESS_BACK:
                return "press_back";
            case KEY_PRESS_SEARCH:
                return "press_search";
            case KEY_PRESS_PLAYLIST:
                return "press_playlist";
            case KEY_LAUNCH_APP:
                return "press_launchapp";
            case KEY_OPEN_APP_FROM_BACKGROUND:
                return "open_from_background";
            case KEY_PLAY_SONG:
                return "play_song";
            case KEY_CHANGE_TAB:
                return "change_tab";
            case KEY_PRESS_OPEN_ACTION_SHEET:
                return "open_actionsheet";
            case KEY_PRESS_IMPORT_ALL:
                return "import_all";
            case KEY_PRESS_CREATE_PLAYLIST:
                return "create_playlist";
            case KEY_PRESS_MINI_RADIO:
                return "open_miniradio";
            case KEY_PRESS_CLOSE_MINI_RADIO:
                return "close_miniradio";
            case KEY_PRESS_PLAY_PAUSE_MINI_RADIO:
                return "playpause_miniradio";
            case KEY_PRESS_NEXT_MINI_RADIO:
                return "next_miniradio";

            // Any unlisted key, including one read from JSON, yields "no_action".
            default:
                return "no_action";
        }
    }

}
