package com.telnorel.musisnow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.databinding.ActivitySplashBinding;
import com.telnorel.musisnow.interfaces.FlashScreenListener;
import com.telnorel.musisnow.utils.AppConstant;

/**
 * Launcher screen: starts the ad SDKs and the app-open ad, then goes on to IntroActivity once the
 * ad flow hands control back through goToMain (ad shown and closed, or no ad), or after
 * SPLASH_TIMEOUT_MS if it never does. The link extras it was started with are handed on.
 */
public class SplashActivity extends AppCompatActivity implements FlashScreenListener {

    /**
     * Longest wait for the ad flow before the splash moves on by itself.
     */
    private static final long SPLASH_TIMEOUT_MS = 8000;

    private ActivitySplashBinding binding;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The ad listeners can call goToMain more than once (AppLovin calls it on every failed load and
     * retries), so only the first call navigates.
     */
    private boolean mGoneToMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The AppLovin interstitial is bound to the application's current activity.
        HDMainApplication.getInstance().setActivity(this);
        AdsConfig.getInstance().initAds(this);
        AdsConfig.getInstance().prepareAdsOpenAdmob(getApplication(), this);
        // Fallback for when no ad callback ever calls goToMain; mGoneToMain stops it from
        // navigating a second time.
        mHandler.postDelayed(this::goToMain, SPLASH_TIMEOUT_MS);
    }

    @Override
    public void goToMain() {
        // An ad callback or the timeout can arrive after the screen is already closing; it then
        // does nothing.
        if (mGoneToMain || isFinishing() || isDestroyed()) {
            return;
        }
        mGoneToMain = true;
        // Drops the pending timeout so it cannot run goToMain again later.
        mHandler.removeCallbacksAndMessages(null);

        Intent intent = new Intent(this, IntroActivity.class);
        // IntroActivity forwards these to the home screen.
        if (getIntent().hasExtra(AppConstant.YOUTUBE_PLAYLIST_LINK)) {
            intent.putExtra(AppConstant.YOUTUBE_PLAYLIST_LINK, getIntent().getStringExtra(AppConstant.YOUTUBE_PLAYLIST_LINK));
        }
        if (getIntent().hasExtra(AppConstant.NOTIFICATION_LINK)) {
            intent.putExtra(AppConstant.NOTIFICATION_LINK, getIntent().getStringExtra(AppConstant.NOTIFICATION_LINK));
        }
        startActivity(intent);
        // Zero resources mean there is no transition animation from splash to intro.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the timeout must not leave the timeout queued on the main looper.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
