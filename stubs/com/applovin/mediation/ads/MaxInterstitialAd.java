// Stand-in for the AppLovin MAX SDK (not served here): loads nothing and reports every load as failed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** MAX interstitial that is never ready: every loadAd ends with onAdLoadFailed. */
public class MaxInterstitialAd {
    /**
     * Delay for a load asked from inside onAdLoadFailed. The app retries right there, so answering
     * such a retry at once would keep the main looper busy forever.
     */
    private static final long RETRY_FAILURE_DELAY_MS = 30000;

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean reportingFailure;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper with onAdLoadFailed; a retry from that callback is delayed. */
    public void loadAd() {
        Runnable fail = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                reportingFailure = true;
                try {
                    listener.onAdLoadFailed(adUnitId,
                            new MaxError());
                } finally {
                    reportingFailure = false;
                }
            }
        };
        if (reportingFailure) {
            mainHandler.postDelayed(fail, RETRY_FAILURE_DELAY_MS);
        } else {
            mainHandler.post(fail);
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing to show: the ad is never ready. */
    public void showAd() {
    }
}
