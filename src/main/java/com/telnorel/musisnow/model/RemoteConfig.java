/*
 * Constants giving a position value and ad unit ID for banner, interstitial and native placements;
 * the _ADX constants hold a second ID for their placements. The values are static, so Serializable
 * writes none of them.
 */
package com.telnorel.musisnow.model;

import java.io.Serializable;

public class RemoteConfig implements Serializable {
    public static final int BANNER_MORE_POS = 1;
    public static final String BANNER_MORE_ID = "";

    public static final int INTER_PLAYLIST_POS = 122;
    public static final String INTER_PLAYLIST_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String INTER_PLAYLIST_ID_ADX = "/XXXXXXXX/INTERSTITIAL_AD_UNIT_ID";

    public static final int NATIVE_FORU_POS = 11;
    public static final String NATIVE_FORU_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    public static final String NATIVE_FORU_ID_ADX = "/XXXXXXXX/NATIVE_AD_UNIT_ID";
}
