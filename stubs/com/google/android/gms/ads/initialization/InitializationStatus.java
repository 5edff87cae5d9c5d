// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing and reports every load as failed.
package com.google.android.gms.ads.initialization;

/** Outcome of MobileAds.initialize; the stand-in has no ad networks to start. */
public class InitializationStatus {
    public InitializationStatus() {
    }

    @Override
    public String toString() {
        return "InitializationStatus{stand-in SDK, no adapters}";
    }
}
