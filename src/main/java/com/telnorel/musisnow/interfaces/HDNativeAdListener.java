/*
 * Native ad load outcome, with one callback for success and one for failure.
 */
package com.telnorel.musisnow.interfaces;

public interface HDNativeAdListener {
    void onAdsLoaded();

    void onAdsLoadError();
}
