/*
 * Picks AdMob or AppLovin for each ad request from the "abmob_enable" config flag, read at call
 * time, and delegates to the AdmobHelper and AppLovinAds singletons. App-open preparation uses
 * AppOpenManager or preloads an AppLovin interstitial. Native ads always come from AdMob and are
 * not loaded while the floating player is playing. The last view passed to showNativeAds is kept
 * so removeNativeAds can clear it.
 */
package com.telnorel.musisnow.ads;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.telnorel.musisnow.interfaces.AdCloseListener;
import com.telnorel.musisnow.interfaces.FlashScreenListener;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;

public class AdsConfig {
    private static AdsConfig instance;
    private View nativeView;
    private boolean timeOut = false;

    public static AdsConfig getInstance() {
        if (instance == null)
            instance = new AdsConfig();
        return instance;
    }

    public void initAds(Activity activity) {
        // Both SDKs are initialized whatever the flag says, so either network can serve a later
        // request.
        AdmobHelper.getInstance().init(HDMainApplication.getInstance());
        AppLovinAds.getInstance().init();
    }

    /**
     * On the AppLovin path, the splash listener's goToMain is called once the interstitial load
     * succeeds or fails.
     */
    public void prepareAdsOpenAdmob(Application application, FlashScreenListener activity) {
        if (PreferencesHelper.getInstance().getConfig(AdsConstants.ADMOB_ENABLE, false))
            new AppOpenManager(application, activity).fetchAd();
        else AppLovinAds.getInstance().createInterstitialAd(activity);
    }

    /**
     * The AdMob path shows the ad over the application's current activity; the AppLovin path
     * ignores screen.
     */
    public void showInterAds(AdCloseListener close, int screen) {
        if (PreferencesHelper.getInstance().getConfig(AdsConstants.ADMOB_ENABLE, false))
            AdmobHelper.getInstance().showInterstitialAd(close, screen, HDMainApplication.getInstance().getActivity());
        else AppLovinAds.getInstance().showAds(close);
    }

    public void showNativeAds(Activity activity, View view) {
        this.nativeView = view;
        // Loads only when there is no floating player, or when there is one that is not playing.
        if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
            if (!HDappsDataServiceHelper.get().getFloatPlayer().isPlaying())
                AdmobHelper.getInstance().loadNativeFragment(activity, view);
        } else AdmobHelper.getInstance().loadNativeFragment(activity, view);
    }

    public void removeNativeAds() {
        // Only clears the view from the most recent showNativeAds call.
        if (nativeView != null)
            AdmobHelper.getInstance().remoteNativeAds(nativeView);
    }
}
