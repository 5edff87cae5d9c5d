/*
 * Wraps an AppLovin MAX interstitial held by a singleton. init starts the SDK with the "max"
 * mediation provider, and createInterstitialAd builds and loads the ad. That ad can be tied to a
 * splash listener, which is told to go to main when a load succeeds or fails. showAds uses
 * AdmobHelper's timeLoad and TimeReload, so ads from both networks share one cooldown. The static
 * close listener is set just before showing and cleared once notified, and each close or failure
 * starts another load.
 */
package com.telnorel.musisnow.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.telnorel.musisnow.interfaces.AdCloseListener;
import com.telnorel.musisnow.interfaces.FlashScreenListener;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.facebook.ads.AdSettings;

public class AppLovinAds {

    /**
     * Static and set only in showAds. It is cleared after being called, so a later event cannot
     * notify the same listener twice.
     */
    private static AdCloseListener adCloseListener;
    private static AppLovinAds instance;
    private MaxInterstitialAd interstitialAd;

    public static AppLovinAds getInstance() {
        if (instance == null) {
            instance = new AppLovinAds();
        }
        return instance;
    }

    public void init() {
        // Passes an empty option array to the Facebook SDK before the AppLovin SDK starts.
        AdSettings.setDataProcessingOptions(new String[] {});
        AppLovinSdk.getInstance(HDMainApplication.getInstance()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(HDMainApplication.getInstance(), configuration -> {
        });
    }

    public void createInterstitialAd(FlashScreenListener flashScreenListener) {
        // Replaces any previous interstitial object and binds it to the current activity. The
        // listener below captures flashScreenListener, and a null value means the splash flow is
        // already done.
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", HDMainApplication.getInstance().getActivity());
        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Moves the splash on as soon as an ad is ready; the ad itself is shown later
                // through showAds.
                if (flashScreenListener != null) {
                    flashScreenListener.goToMain();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (HDappsDataServiceHelper.get().getFloatPlayer() != null
                        && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())
                    HDappsDataServiceHelper.get().getFloatPlayer().removeFloatingViewToWindow(1);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Starts the cooldown shared with AdmobHelper at the moment the ad is closed.
                AdmobHelper.getInstance().setTimePlay();
                Log.e("applovin", "closed");
                if (HDappsDataServiceHelper.get().getFloatPlayer() != null
                        && !HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()
                        && !HDappsDataServiceHelper.get().getFloatPlayer().isFirstTime()
                        && HDappsDataServiceHelper.get().getFloatPlayer().isPause()) {

                    HDappsDataServiceHelper.get().getFloatPlayer().addFloatingViewToWindow(true);
                    if (HDMainApplication.isActivityVisible()) {
                        if (PreferencesHelper.getInstance().getConfig("in_home_screen", false))
                            HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInHomeScreen();
                        else
                        HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayer();
                    } else HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInBackground();
                }
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    // Cleared before reloading so the next ad's events cannot notify a listener
                    // whose show has already finished. Ads not tied to the splash simply reload
                    // the same object.
                    adCloseListener = null;
                    // A fresh ad without the splash listener, so goToMain isn't triggered again
                    if (flashScreenListener != null)
                        AppLovinAds.getInstance().createInterstitialAd(null);
                    else interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A load failure releases any pending close listener and still lets the splash
                // proceed, so startup does not wait for an ad. The load is then retried at once.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    adCloseListener = null;
                }
                if (flashScreenListener != null)
                    flashScreenListener.goToMain();
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure releases the waiting caller, then reloads.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    adCloseListener = null;
                }
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {}
        });

        interstitialAd.loadAd();
    }

    /**
     * Uses the same cooldown test as AdmobHelper: with timeLoad 100000 and TimeReload 30000, an ad
     * can show only after 130000 ms. Otherwise, or when no ad object exists or it is not ready,
     * the listener is called at once, and this method starts no load.
     */
    public void showAds(AdCloseListener adCloseListener) {
        if (AdmobHelper.getInstance().getTimePlay() + AdmobHelper.TimeReload < System.currentTimeMillis()) {
            if (interstitialAd != null) {
                if (interstitialAd.isReady()) {
                    // Stored before showAd so that onAdHidden or onAdDisplayFailed can notify it.
                    AppLovinAds.adCloseListener = adCloseListener;
                    interstitialAd.showAd();
                } else adCloseListener.onAdClosed();
            } else adCloseListener.onAdClosed();
        } else adCloseListener.onAdClosed();
    }

}
