// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing and reports every load as failed.
package com.google.android.gms.ads.formats;

/** Older native ad type; the app only declares fields of it and never gets one. */
public abstract class NativeAd {
}
