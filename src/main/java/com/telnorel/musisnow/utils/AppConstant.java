package com.telnorel.musisnow.utils;

public class AppConstant {
    public static final String FORCE_UPDATE = "FORCE_UPDATE";
    public static final String TRENDING = "trending";
    public static final String IN_HOME_SCREEN = "in_home_screen";
    public static final String FULL_SCREEN_PLAYER = "full_screen_player";
    public static final String FLOATING = "floating";
    public static final String BAR_HEIGHT = "bar_height";

    public static final String SEND_MAIL = "send_mail";
    public static final String IP_SERVER = "ip_server";
    public static final String NOTIFICATION_LINK = "notification_link";
    public static final String EMAIL_BACKUP = "email_backup";
    public static final String YOUTUBE_PLAYLIST_LINK = "youtube_playlist_link";

    public static final String DELAY_ADS_TIME = "delay_ads_time";

    //action , extra
    public static final String FROM_YOUTUBE = "from_youtube";
    public static final String ACTION_OPEN_NOTIFICATION = "SHOW_YOUTUBE_VIDEO";

    public static final String SHOW_RARE_1 = "Show_rate_1";
    public static final String SHOW_RARE_2 = "Show_rate_2";
    public static final String SHOW_RARE_3 = "Show_rate_3";
    public static final String TIME_SHOW_RARE_1 = "Time_Show_rate_1";
    public static final String TIME_SHOW_RARE_2 = "Time_Show_rate_2";
    public static final String TIME_SHOW_RARE_3 = "Time_Show_rate_3";
}
