// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing and reports every load as failed.
package com.google.android.gms.ads;

/** Listener given to AdLoader.Builder.withAdListener; apps override what they need. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
