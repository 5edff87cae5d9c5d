// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing and reports every load as failed.
package com.google.android.gms.ads;

/** Media (image or video) of a native ad. */
public interface MediaContent {
}
