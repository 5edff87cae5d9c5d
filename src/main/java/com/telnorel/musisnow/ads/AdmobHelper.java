/*
 * Manages AdMob interstitial and native ads through a lazily created singleton. init starts the
 * Mobile Ads SDK, preloads one interstitial when the "abmob_enable" config flag is on, and reads a
 * reload delay. showInterstitialAd shows the cached interstitial only once that delay has passed
 * since the last dismissal; otherwise it calls the close listener straight away. The full-screen
 * callback clears the cached ad, hides or restores the floating player around the ad, and requests
 * the next one. The static timeLoad and TimeReload fields are shared with AppLovinAds, so ads from
 * both networks are spaced by one interval.
 */
package com.telnorel.musisnow.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.AdCloseListener;
import com.telnorel.musisnow.interfaces.FlashScreenListener;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdmobHelper {
    /**
     * Set lazily by getInstance and never reset, so every caller shares one cached interstitial
     * and native ad.
     */
    private static AdmobHelper instance;
    /**
     * The single cached interstitial. Null means none has loaded yet or the loaded one was already
     * shown, and prepareInterstitialAd only requests a new ad when it is null.
     */
    private InterstitialAd playlistInterAd;
    /**
     * Listener from the latest showInterstitialAd call that actually showed an ad. The full-screen
     * callback notifies it and then preloads the next ad; it is not cleared after use.
     */
    private AdCloseListener adCloseListener;

    private static final String ADMOB_BANNER_ID_TEST = "ca-app-pub-3940256099942544/6300978111";
    private static final String ADMOB_INTER_ID_TEST = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_NATIVE_ID_TEST = "ca-app-pub-3940256099942544/1044960115";

    public static final int WORKOUT_BANNER_AD = 11;
    public static final int RUN_BANNER_AD = 12;
    public static final int WORKOUT_DETAIL_BANNER_AD = 13;
    /**
     * Last loaded native ad, kept so it can be destroyed when a newer one arrives or when
     * destroyNative is called.
     */
    private NativeAd nativeAd;
    /**
     * Defaults to the application context until init replaces it; prepareInter uses it when
     * reloading from ad callbacks.
     */
    private Context context = HDMainApplication.getInstance();

    /**
     * Time in ms of the last ad dismissal, set by setTimePlay and read by both ad networks.
     * Starting at 0 means the first show is never held back by the cooldown.
     */
    public static long timeLoad = 0;
    /**
     * Minimum gap in ms between two ads, 30 s by default. init overrides it from "delay_ads_time",
     * which is given in seconds, so a value of 45 becomes 45000.
     */
    public static long TimeReload = 30000;

    private AdmobHelper() {
    }

    public static AdmobHelper getInstance() {
        if (instance == null)
            instance = new AdmobHelper();
        return instance;
    }

    public void prepareAppOpenAds(Application application, FlashScreenListener activity) {
        new AppOpenManager(application, activity).fetchAd();
    }

    public void init(Context context) {
        // The stored context replaces the default and is used for every later reload. The SDK
        // initialization result is only logged.
        this.context = context;
        MobileAds.initialize(context, initializationStatus ->
                Log.e("initializationStatus", initializationStatus.toString()));

        // The test device list is empty, so this configuration registers no test devices.
        List<String> testDeviceIds = new ArrayList<>();
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Preloads only when AdMob is the chosen network; AdsConfig sends interstitial requests to
        // AppLovin otherwise.
        if (PreferencesHelper.getInstance().getConfig(AdsConstants.ADMOB_ENABLE, false))
            prepareInter(context);
        // A value of 0, or a missing key (which yields the default 0), keeps the 30 s default.
        int timeConfig = PreferencesHelper.getInstance().getConfig("delay_ads_time", 0);
        if (timeConfig != 0)
            TimeReload = timeConfig * 1000L;
    }

    private void prepareInter(Context context) {
        // Goes through the singleton with a fixed screen value, which prepareInterstitialAd does
        // not read.
        getInstance().prepareInterstitialAd(context, 122);
    }

    public void prepareInterstitialAd(Context context, int screen) {
        // Skips the request while an ad is cached, so repeated calls do not replace a ready ad.
        // Loading is asynchronous, and the ad becomes usable only once onAdLoaded runs.
        if (playlistInterAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000001", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            playlistInterAd = interstitialAd;
                            // The callback is attached as soon as the ad arrives, so that its show
                            // and dismiss events reach this class before any show call.
                            setFullScreenContentCallback();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failure leaves the cache empty. The next load attempt comes from
                            // canShowFirstInterstitialAd or from a close callback.
                            playlistInterAd = null;
                            Log.e("status", "Inter failed - " + loadAdError.getCode() + " - " + loadAdError.getMessage());
                        }
                    });
        }
    }

    /**
     * Requires playlistInterAd to be non-null; it is called only from onAdLoaded, right after the
     * field is set.
     */
    private void setFullScreenContentCallback() {
        playlistInterAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                // The cooldown starts at dismissal, so TimeReload is measured from when the user
                // closed the ad, not from when it appeared.
                setTimePlay();
                // Restores the floating player only if it exists, is not already showing, is not
                // on its first run and is paused. The mini-player mode then depends on whether an
                // activity is visible and on the "in_home_screen" flag.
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

                // The next ad is requested only when a listener was set, which showInterstitialAd
                // does before every show.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    prepareInter(context);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show. - " + adError.getCode());
                // Clears the cache so that a fresh ad is loaded rather than the same one being
                // retried.
                playlistInterAd = null;
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    prepareInter(context);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared as soon as the ad is shown, so the next show or prepare call loads a new
                // ad. The floating view is removed so it does not sit above the ad.
                playlistInterAd = null;
                Log.d("TAG", "The ad was shown.");
                if (HDappsDataServiceHelper.get().getFloatPlayer() != null
                        && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())
                    HDappsDataServiceHelper.get().getFloatPlayer().removeFloatingViewToWindow(1);
            }
        });
    }

    /**
     * There are three outcomes. If the cooldown is still running, the listener is called at once.
     * If the cooldown is over and an ad is cached, the ad is shown and the callback notifies the
     * listener later. If the cooldown is over and no ad is cached, the listener is called at once
     * and a load starts. Example: with timeLoad 100000 and TimeReload 30000, a call at 120000
     * finds 130000 not below 120000, so no ad is shown.
     */
    public void showInterstitialAd(AdCloseListener adCloseListener, int screen, Activity activity) {
        // A local copy is taken so that the null check and the show use the same reference.
        InterstitialAd localFirstInterstitialAd = playlistInterAd;

        if (timeLoad + TimeReload < System.currentTimeMillis()) {
            if (canShowFirstInterstitialAd(localFirstInterstitialAd)) {
                this.adCloseListener = adCloseListener;
                localFirstInterstitialAd.show(activity);
            } else {
                adCloseListener.onAdClosed();
            }
        } else adCloseListener.onAdClosed();
    }

    public void setTimePlay() {
        timeLoad = System.currentTimeMillis();
    }

    public long getTimePlay() {
        return timeLoad;
    }

    private boolean canShowFirstInterstitialAd(InterstitialAd ad) {
        // Has a side effect: when nothing is cached it starts a load, so a later call can show an
        // ad.
        boolean isFirstInterstitialAdLoaded = ad != null;
        if (!isFirstInterstitialAdLoaded) {
            prepareInter(context);
        }
        return isFirstInterstitialAdLoaded;
    }

    //Banner

    private AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, e.g. 1080 px at density 3.0 gives 360, which is the width used
        // for the anchored adaptive banner in the current orientation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Loads one native ad into fl_adplaceholder_native inside rootView, inflating native_admob_ad
     * for it, with video set to start muted. The shimmer placeholder is stopped and hidden whether
     * the load succeeds or fails.
     */
    public void loadNativeFragment(Activity activity, View rootView) {
        ShimmerFrameLayout containerShimmer = rootView.findViewById(R.id.shimmer_container_native);
        containerShimmer.setVisibility(View.GONE);
        containerShimmer.startShimmer();
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();
        AdLoader builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000002")
                .forNativeAd(nativeAd -> {
                    Log.e("status", "native loaded");
                    // The previous native ad is destroyed before the field is overwritten, which
                    // releases its resources.
                    if (this.nativeAd != null)
                        this.nativeAd.destroy();
                    containerShimmer.stopShimmer();
                    containerShimmer.setVisibility(View.GONE);
                    this.nativeAd = nativeAd;

                    FrameLayout frameLayout = rootView.findViewById(R.id.fl_adplaceholder_native);
                    // If rootView has no placeholder, the ad is still kept in nativeAd but is not
                    // displayed.
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.native_admob_ad, null);
                        populateUnifiedNativeAdView(nativeAd, adView);
                        // Clears any earlier ad view so that only one ad is shown in the
                        // placeholder.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("status", "native failed - " + loadAdError.getCode() + " - " + loadAdError.getMessage());
                        containerShimmer.stopShimmer();
                        containerShimmer.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        builder.loadAd(new AdRequest.Builder().build());
    }

    public void remoteNativeAds(View view) {
        // Empties and hides the placeholder; the nativeAd object itself stays alive until
        // destroyNative is called.
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder_native);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each asset view by id before filling it in, and calls setNativeAd last so the SDK
     * registers the bound views. A missing body or call to action becomes INVISIBLE and keeps its
     * layout space; a missing icon becomes GONE.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        MediaContent mediaContent = nativeAd.getMediaContent();
        // Throws NullPointerException when the ad has no media content, which ends the load
        // callback before the view is added.
        Objects.requireNonNull(mediaContent);
        mediaView.setMediaContent(mediaContent);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    public void destroyNative() {
        // Releases the current native ad; the field still holds its reference afterwards.
        if (nativeAd != null)
            nativeAd.destroy();
    }
}
