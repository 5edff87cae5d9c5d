/*
 * Wraps the IronSource interstitial flow in one lazily created instance whose state is static: a
 * ready flag and the pending close listener. Call init, then loadAds, which installs the SDK
 * listener and starts a load; a ready event that is not capped sets the flag and can move the
 * splash screen on. showAds checks a cooldown read from AdmobHelper and the ready flag, then shows
 * the ad or calls the close listener straight away. On close, the floating player is restored, the
 * caller is resumed and a new interstitial is requested.
 */
package com.telnorel.musisnow.ads;

import android.app.Activity;
import android.util.Log;

import com.telnorel.musisnow.interfaces.AdCloseListener;
import com.telnorel.musisnow.interfaces.FlashScreenListener;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceAds {
    private static IronSourceAds instance = null;
    private static final String PLACEMENT_NAME = "InterAds";
    /**
     * Static, so it belongs to the class rather than the instance; it is set by an uncapped ready
     * event and cleared as soon as a show is requested.
     */
    private static boolean isInterstitialReady = false;
    /**
     * Set by showAds just before showing and cleared before it is invoked, so each listener runs
     * at most once from close or show failure.
     */
    private static AdCloseListener adCloseListener;

    public static IronSourceAds getInstance() {
        if (instance == null) {
            instance = new IronSourceAds();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Only the interstitial ad unit is initialised.
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setMetaData("Facebook_IS_CacheFlag", "ALL");
    }

    public void loadAds(FlashScreenListener listener) {
        // Each call replaces the SDK's listener, and the new one captures this call's listener;
        // calls with null stop later ready events from reaching goToMain.
        IronSource.setInterstitialListener(
                new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {
                        Log.e("ironSource", "ready");
                        // When the placement is capped, the ready event neither sets the flag nor
                        // calls goToMain.
                        if (!IronSource.isInterstitialPlacementCapped(PLACEMENT_NAME)) {
                            Log.e("ironSource", "ready - done");
                            isInterstitialReady = true;
                            if (listener != null) {
                                listener.goToMain();
                            }
                        }
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        Log.e(
                                "ironSource",
                                ironSourceError.getErrorCode() + " - load fail - " + ironSourceError.getErrorMessage());
                        // A load failure resumes both any pending caller and the splash screen, so
                        // neither waits on an ad that will not come.
                        if (adCloseListener != null) {
                            adCloseListener.onAdClosed();
                        }
                        if (listener != null) {
                            listener.goToMain();
                        }
                    }

                    @Override
                    public void onInterstitialAdOpened() {
                        if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
                            if (HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()) {
                                HDappsDataServiceHelper.get().getFloatPlayer().removeFloatingViewToWindow(1);
                            }
                        }
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        // The close time is recorded in AdmobHelper, the same value that showAds
                        // compares against its cooldown.
                        AdmobHelper.getInstance().setTimePlay();
                        Log.e("ironSource", "closed");
                        if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
                            if (!HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView() &&
                                    !HDappsDataServiceHelper.get().getFloatPlayer().isFirstTime()) {
                                if (HDappsDataServiceHelper.get().getFloatPlayer().isPause()) {
                                    HDappsDataServiceHelper.get().getFloatPlayer().addFloatingViewToWindow(true);

                                    if (HDMainApplication.isActivityVisible()) {
                                        if (PreferencesHelper.getInstance().getConfig("in_home_screen", false)) {
                                            HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInHomeScreen();
                                        } else {
                                            HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayer();
                                        }
                                    } else {
                                        HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInBackground();
                                    }
                                }
                            }
                        }
                        if (adCloseListener != null) {
                            // The field is cleared before the caller runs, so if the callback
                            // calls showAds again, the new listener is not wiped out.
                            AdCloseListener closeListener = adCloseListener;
                            adCloseListener = null;
                            closeListener.onAdClosed();
                            // With a splash listener still attached, loadAds(null) swaps in a
                            // listener that will not call goToMain again; otherwise the current
                            // listener is kept and only a new load is requested.
                            if (listener != null) {
                                getInstance().loadAds(null);
                            } else {
                                IronSource.loadInterstitial();
                            }
                        }
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {
                        Log.e("ironSource", "show ok");
                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        Log.e("ironSource", "show fail - " + ironSourceError.getErrorMessage());
                        if (adCloseListener != null) {
                            // A show failure resumes the caller but does not request a new ad; the
                            // next showAds call does that, because the ready flag is already
                            // false.
                            AdCloseListener closeListener = adCloseListener;
                            adCloseListener = null;
                            closeListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onInterstitialAdClicked() {
                        Log.e("ironSource", "click");
                    }
                });
        IronSource.loadInterstitial();
    }

    private boolean canShowAd() {
        boolean canShow = isInterstitialReady;
        // On a cache miss, a reload is started through loadAds(null), which also drops any splash
        // listener.
        if (!canShow) {
            getInstance().loadAds(null);
        }
        return canShow;
    }

    public void showAds(AdCloseListener adCloseListener) {
        // The show is allowed only once AdmobHelper's stored time plus its TimeReload is in the
        // past; otherwise the caller continues straight away.
        if (AdmobHelper.getInstance().getTimePlay() + AdmobHelper.TimeReload < System.currentTimeMillis()) {
            if (canShowAd()) {
                IronSourceAds.adCloseListener = adCloseListener;
                IronSource.showInterstitial(PLACEMENT_NAME);
                // The flag is reset right after the show request, so a further show needs a new
                // ready event.
                isInterstitialReady = false;
            } else {
                adCloseListener.onAdClosed();
            }
        } else {
            adCloseListener.onAdClosed();
        }
    }
}
