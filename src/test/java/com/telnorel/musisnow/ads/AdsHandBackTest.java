package com.telnorel.musisnow.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.IntroActivity;
import com.telnorel.musisnow.ui.activity.RecentlyAddActivity;
import com.telnorel.musisnow.ui.activity.SplashActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

/**
 * Every ad the app waits for fails here (the SDK stand-ins load nothing); each place that waits
 * on one hands control back and the user goes on. The AppLovin network is the default; the
 * "abmob_enable" setting picks AdMob.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsHandBackTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() {
        // The settings object outlives the test application in this JVM.
        PreferencesHelper.getInstance().setConfig(AdsConstants.ADMOB_ENABLE, false);
    }

    private static Intent next(Activity activity, Class<?> type) {
        Intent intent;
        // Takes started screens one by one until one matches. Those passed over are gone, and null
        // means none matched.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void splashGoesOnWhenTheAdMobAppOpenAdFails() {
        PreferencesHelper.getInstance().setConfig(AdsConstants.ADMOB_ENABLE, true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A short, fixed run: the failed load answers at once, and the splash's own 8 s timer
        // would also go on, so waiting longer would hide a hand-back that never came.
        AppTestSupport.settle(300);
        assertNotNull(next(splash, IntroActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void libraryTileOpensItsScreenWithNoAdMobInterstitialAndInItsCooldown() {
        PreferencesHelper.getInstance().setConfig(AdsConstants.ADMOB_ENABLE, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        RecyclerView tiles = tabs.findViewById(R.id.rvLeftMenu);
        // Waits for tile 2 to be bound before tapping it.
        AppTestSupport.waitFor(() -> assertNotNull("no tile 2", tiles.findViewHolderForAdapterPosition(2)));
        // Tile 2 is Recently Added; its screen opens once the interstitial step hands back.
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Checked with no wait after the click, so the screen must start within the click's own
        // handling.
        assertNotNull(next(tabs, RecentlyAddActivity.class));

        // An ad closed just now: no other is shown for a while, and the screen opens at once.
        AdmobHelper.getInstance().setTimePlay();
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull(next(tabs, RecentlyAddActivity.class));
    }

    @Test
    public void playGoesOnToThePlayerWhenTheInterstitialFails() {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(TabBarActivity.class).setup();
        // The floating player comes from the bound service; playing before that would have nowhere
        // to go.
        AppTestSupport.waitFor(() -> assertNotNull("the player service is bound", HDappsDataServiceHelper.get().getFloatPlayer()));
        HDTrackModel track = new HDTrackModel("yt0000000a1", 215, "Morning Light", "Aria Monteiro", "", null);
        HDMainApplication.getInstance().playTracks(Collections.singletonList(track), 0, false, "");
        AppTestSupport.waitFor(() -> assertTrue(HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()));
    }
}
