// Stand-in for the ironSource mediation SDK (not served here): loads nothing and reports every load as failed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/** Static entry point; init and lifecycle calls do nothing, loads and shows fail. */
public final class IronSource {
    /** Error code used for every failed load or show: no ad available. */
    private static final int NO_FILL = 509;

    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public enum AD_UNIT {
        INTERSTITIAL
    }

    /**
     * Does nothing here, unlike ironSource, which starts the SDK for the app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        // Always false here; the real SDK returns true once the placement's capping or pacing
        // limit is reached.
        return false;
    }

    /** Answers, on the main looper, with onInterstitialAdLoadFailed on the current listener. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(new IronSourceError(NO_FILL,
                            "No fill: the stand-in ironSource SDK loads no ads"));
                }
            }
        });
    }

    /** Answers, on the main looper, with onInterstitialAdShowFailed: there is never an ad. */
    public static void showInterstitial(String placementName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdShowFailed(new IronSourceError(NO_FILL,
                            "No ad to show: the stand-in ironSource SDK loads no ads"));
                }
            }
        });
    }
}
