/*
 * Loads a Google Mobile Ads app-open ad, shows it as soon as it loads, and then hands control
 * onward by calling the listener's goToMain. The constructor registers the object for activity and
 * process lifecycle callbacks, so the activity last started or resumed is the one passed to show.
 * The listener is called when a usable ad already exists at fetch time, when the ad is dismissed,
 * or when it fails to load or show. Around the ad, the floating player's view is taken off the
 * window before showing and put back after dismissal. The static isShowingAd flag is shared by
 * every instance.
 */
package com.telnorel.musisnow.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telnorel.musisnow.interfaces.FlashScreenListener;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  private static final String LOG_TAG = "status";
  private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

  /**
   * Non-null from a successful load until the ad is dismissed; isAdAvailable reads nothing else,
   * so it says nothing about the ad's age.
   */
  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private final Application myApplication;
  private FlashScreenListener listener;
  private Activity currentActivity;
  /**
   * Epoch milliseconds of the last successful load; it stays 0 until an ad loads.
   */
  private long loadTime = 0;

  public AppOpenManager(Application myApplication, FlashScreenListener listener) {
    this.myApplication = myApplication;
    this.listener = listener;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Static, so one instance's ad on screen blocks showAdIfAvailable in every instance; it is set
   * only once the SDK reports the ad as shown.
   */
  private static boolean isShowingAd = false;

  /**
   * With the listener cleared, later load, show or dismiss callbacks skip goToMain, because
   * executeListener checks for null.
   */
  public void setListenerAfterTimeOut() {
    this.listener = null;
  }

  private void executeListener() {
    if (listener != null) {
      listener.goToMain();
    }
  }

  public void fetchAd() {
    // An ad already held is not shown here; the flow goes straight to the listener.
    if (isAdAvailable()) {
      executeListener();
      return;
    }

    loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

      @Override
      public void onAdLoaded(AppOpenAd ad) {
        // The content callback is attached before the ad is stored and shown, so dismissal and
        // show failures are always seen.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            AdmobHelper.getInstance().setTimePlay();
            // The floating view is put back only when a player exists, its view is not on screen,
            // it is past its first run and it is paused; the in_home_screen setting then picks the
            // mini-player mode, but only while an activity is visible.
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
            // The listener runs before appOpenAd is cleared, so isAdAvailable still returns true
            // inside goToMain.
            executeListener();
            // Set the reference to null so isAdAvailable() returns false.
            appOpenAd = null;
            isShowingAd = false;
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.e(LOG_TAG, adError.getCode() + "- Can not show ad. - " + adError.getMessage());
            executeListener();
          }

          @Override
          public void onAdShowedFullScreenContent() {
            isShowingAd = true;
          }
        });
        // Storing the ad first matters: showAdIfAvailable checks isAdAvailable, and without it
        // would fall into its fetch branch and request a new ad.
        appOpenAd = ad;
        loadTime = (new Date()).getTime();
        showAdIfAvailable();
      }

      @Override
      public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the error.
        Log.e(LOG_TAG, adError.getCode() + " - load ad : " + adError.getMessage());
        // A load failure still continues to the main screen, so the caller never waits on a
        // missing ad.
        executeListener();
      }
    };
    AdRequest request = getAdRequest();
    AppOpenAd.load(
        myApplication,
        AD_UNIT_ID,
        request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
        loadCallback);
  }

  /** Utility method to check if ad was loaded less than n hours ago. */
  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // Example: with numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000
    // ms) gives true.
    long dateDifference = (new Date()).getTime() - loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /** Creates and returns ad request. */
  private AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    return appOpenAd != null;
  }

  /**
   * Shows the ad if one isn't already showing, otherwise fetches a new one.
   */
  public void showAdIfAvailable() {
    // Only show ad if there is no ad
    // currently showing and an ad is available.
    if (!isShowingAd && isAdAvailable()) {
      Log.e(LOG_TAG, "Will show ad.");
      // The floating view comes off the window before the full-screen ad appears; the dismiss
      // callback puts it back.
      if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
        if (HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()) {
          HDappsDataServiceHelper.get().getFloatPlayer().removeFloatingViewToWindow(1);
        }
      }
      // currentActivity is null once the current activity is destroyed and before any has started.
      appOpenAd.show(currentActivity);
    } else {
      Log.e(LOG_TAG, "Can not show ad.");
      // If an ad is held but another is showing, fetchAd sees the ad and only calls the listener;
      // with no ad, it loads one, and onAdLoaded calls back into this method.
      fetchAd();
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Both started and resumed update the reference, so show receives the foreground activity.
    currentActivity = activity;
  }



  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}



  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Only the destruction of the current activity clears the reference.
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }
}
