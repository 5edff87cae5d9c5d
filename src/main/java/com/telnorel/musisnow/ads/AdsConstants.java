/*
 * Config keys; ADMOB_ENABLE is the flag read to choose AdMob over AppLovin.
 */
package com.telnorel.musisnow.ads;

public class AdsConstants {
    public static final String ADMOB_ENABLE = "abmob_enable";
    public static final String ADX_ENABLE = "adx_enable";
}
