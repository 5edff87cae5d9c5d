/*
 * Keeps the app's Google ad formats in one lazily created instance: SDK setup, the app-open flow,
 * Ad Manager interstitials and native ads. Interstitials go through a cycle of load, store, show,
 * clear and reload. The shared static timeLoad enforces a cooldown between shows, and a close
 * listener is saved so the caller resumes after the ad closes. Native ads are inflated into a
 * placeholder inside a given root view, and the previous one is destroyed when a new one arrives.
 * Around each interstitial, the floating player's view is removed when it shows and restored after
 * it is dismissed.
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
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoogleAdsHelper {
  private static final String ADMOB_BANNER_ID_TEST = "ca-app-pub-3940256099942544/6300978111";
  public static final int WORKOUT_BANNER_AD = 11;
  public static final int RUN_BANNER_AD = 12;
  public static final int WORKOUT_DETAIL_BANNER_AD = 13;

  private static final String ADMOB_INTER_ID_TEST = "ca-app-pub-3940256099942544/1033173712";

  private static final String ADMOB_NATIVE_ID_TEST = "ca-app-pub-3940256099942544/1044960115";

  /**
   * Epoch milliseconds of the last interstitial dismissal, set by setTimePlay; 0 means no ad has
   * closed yet, so the first show is never held back by the cooldown.
   */
  public static long timeLoad = 0;
  /**
   * The cooldown length is 30,000 ms; a show is allowed only once the current time passes timeLoad
   * plus this value.
   */
  public static long TimeReload = 30 * 1000;
  private Context context;
  private static GoogleAdsHelper instance = null;
  private AdManagerInterstitialAd mAdManagerInterstitialAd;
  private AdCloseListener adCloseListener;
  private NativeAd nativeAd;

  /**
   * Created on first call; the same object, with its cached ads and listener, is returned after
   * that.
   */
  public static GoogleAdsHelper getInstance() {
    if (instance == null) {
      instance = new GoogleAdsHelper();
    }
    return instance;
  }

  private GoogleAdsHelper() {
    // This starting context is replaced by whatever is passed to init.
    this.context = HDMainApplication.getInstance();
  }

  /**
   * Each call builds a new AppOpenManager, which registers its own lifecycle callbacks, and starts
   * a fetch at once.
   */
  public void prepareAppOpenAds(Application application, FlashScreenListener listener) {
    AppOpenManager appOpenAdManager = new AppOpenManager(application, listener);
    appOpenAdManager.fetchAd();
  }

  public void init(Context context) {
    this.context = context;
    MobileAds.initialize(
        context,
        initializationStatus -> {
          Log.e("initializationStatus", initializationStatus.toString());
        });

    // The list is empty, so no device is registered as a test device.
    List<String> testDeviceIds = new ArrayList<>();
    RequestConfiguration configuration =
        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
    MobileAds.setRequestConfiguration(configuration);
    // Interstitials are preloaded at startup only when the adx_enable setting is true; otherwise
    // the first show attempt triggers the load.
    if (PreferencesHelper.getInstance().getConfig("adx_enable", false)) {
      prepareInter(context);
    }
  }

  private void prepareInter(Context context) {
    // This is the one path used to reload an interstitial after a show, a failure or a cache miss.
    getInstance().prepareInterstitialAd(context, 122);
  }

  public void prepareInterstitialAd(Context context, int timeDelay) {

    // Only one interstitial is held at a time; while one is loaded and not yet shown, further
    // calls do nothing.
    if (mAdManagerInterstitialAd != null) {
      return;
    }
    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

    AdManagerInterstitialAd.load(
        context,
        "YOUR_AD_MANAGER_INTERSTITIAL_UNIT_ID",
        adRequest,
        new AdManagerInterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(AdManagerInterstitialAd googleAd) {
            mAdManagerInterstitialAd = googleAd;
            // The content callback is attached as soon as the ad is stored, before any show can
            // happen.
            setFullScreenContentCallback();
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.e("status", loadAdError.getCode() + " - " + loadAdError.getMessage());
            // Clearing the reference lets the next prepare call try again.
            mAdManagerInterstitialAd = null;
          }
        });
  }

  private void setFullScreenContentCallback() {
    mAdManagerInterstitialAd.setFullScreenContentCallback(
        new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Log.d("TAG", "The ad was dismissed.");
            // Recording the dismissal time starts the cooldown that showInterstitialAd checks.
            setTimePlay();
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
            // The caller is told, and a reload starts, only when a close listener was saved by
            // showInterstitialAd.
            if (adCloseListener != null) {
              adCloseListener.onAdClosed();
              prepareInter(context);
            }
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            Log.d("TAG", "The ad failed to show.");
            // The failed ad is dropped so prepareInter can load a fresh one.
            mAdManagerInterstitialAd = null;
            if (adCloseListener != null) {
              adCloseListener.onAdClosed();
              prepareInter(context);
            }
          }

          @Override
          public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            mAdManagerInterstitialAd = null;
            Log.d("TAG", "The ad was shown.");
            if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
              if (HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()) {
                HDappsDataServiceHelper.get().getFloatPlayer().removeFloatingViewToWindow(1);
              }
            }
          }
        });
  }

  public void showInterstitialAd(AdCloseListener adCloseListener, int timeDelay, Activity context1) {
    // A local copy is taken, because the show callback nulls the field.
    AdManagerInterstitialAd ad = mAdManagerInterstitialAd;
    // Example: with timeLoad 1,000,000, a call at 1,020,000 fails the check, since 1,030,000 is
    // not less than it, and the listener is called at once; a call at 1,031,000 passes.
    if (timeLoad + TimeReload < System.currentTimeMillis()) {
      // The result is not used here; the call matters because, when no ad is cached, it starts a
      // new load.
      canShowFirstInterstitialAd(ad);
      if (ad != null) {
        // The listener is saved before show so the dismiss and failure callbacks can reach it.
        this.adCloseListener = adCloseListener;
        ad.show(context1);
      } else {
        // Both the no-ad and cooldown paths call onAdClosed straight away, so the caller always
        // continues.
        adCloseListener.onAdClosed();
      }
    } else {
      adCloseListener.onAdClosed();
    }
  }

  public void setTimePlay() {
    timeLoad = System.currentTimeMillis();
  }
  public long getTimePlay() {
    return timeLoad;
  }

  private boolean canShowFirstInterstitialAd(AdManagerInterstitialAd ad) {
    boolean canShow;
    canShow = ad != null;
    if (!canShow) {
      prepareInter(context);
    }
    return canShow;
  }

  private AdSize getAdSize(Activity activity) {
    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;
    // Screen width in dp
    int adWidth = (int) (widthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
  }

  public void loadNativeFragment(Activity context, View rootView) {
    ShimmerFrameLayout container = rootView.findViewById(R.id.shimmer_container_native);
    // The shimmer container is set to GONE and is never made visible here; both outcomes also stop
    // its animation.
    container.setVisibility(View.GONE);
    container.startShimmer();
    String native_id = "YOUR_AD_MANAGER_NATIVE_UNIT_ID";
    AdLoader adLoader;

    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

    adLoader =
        new AdLoader.Builder(context, native_id)
            .forNativeAd(
                ad -> {
                  Log.e("status", "native loaded");
                  // The previous native ad is destroyed before it is replaced, so only the newest
                  // one stays alive.
                  if (nativeAd != null) {
                    nativeAd.destroy();
                  }
                  container.stopShimmer();
                  container.setVisibility(View.GONE);
                  nativeAd = ad;
                  FrameLayout frameLayout = rootView.findViewById(R.id.fl_adplaceholder_native);
                  // If the root view has no placeholder, the ad is kept but not displayed.
                  if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    NativeAdView adView =
                        (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_admob_ad, null);
                    populateUnifiedNativeAdView(ad, adView);
                    // Old children are removed first so the placeholder holds only one ad view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                  }
                })
            .withAdListener(
                new AdListener() {
                  @Override
                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("status", "native failed - " + loadAdError.getCode());
                    container.stopShimmer();
                    container.setVisibility(View.GONE);
                  }
                })
            .withNativeAdOptions(adOptions)
            .build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    // Set the media view.
    MediaView mediaView = adView.findViewById(R.id.ad_media);
    // If the ad has no media content, this throws NullPointerException before any view is filled.
    Objects.requireNonNull(nativeAd.getMediaContent());
    MediaContent mediaContent = nativeAd.getMediaContent();
    mediaView.setMediaContent(mediaContent);

    // Set other ad assets.
    adView.setMediaView(mediaView);
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

    // Optional assets are hidden when missing.
    if (nativeAd.getBody() == null) {
      // Body and call-to-action become INVISIBLE, so they keep their space in the layout; a
      // missing icon is set to GONE and gives its space up.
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
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    // This method tells the Google Mobile Ads SDK that you have finished populating your
    // native ad view with this native ad.
    adView.setNativeAd(nativeAd);
  }

  /**
   * Destroys the last loaded native ad, if any; the field keeps pointing at it afterwards.
   */
  public void destroyNative() {
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }
}
