/*
 * A single Robolectric test that takes the floating player through its minimized, small-window,
 * left-app, returned and battery-saving states in that order, each state starting from the one
 * before. The helper click waits 200 ms after each press so the window can change before the next
 * check. isSmallWindow tells the small window from the bar by the window's width and the visible
 * bgTemp view.
 */
package com.telnorel.musisnow.ui.custom_view;

import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static com.telnorel.musisnow.PlayerTestSupport.PAPER_BOATS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 20: the floating player's modes: minimized to the bar above the tabs or to a small window,
 * over other apps once the app is left, back in the app, and the battery saver.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerModesTest {

    @Test
    public void minimizeLeaveReturnAndSaveBattery() throws Exception {
        ActivityController<TabBarActivity> home = PlayerTestSupport.openHome();
        PlayerTestSupport.play(MIDNIGHT, PAPER_BOATS);
        PlayerTestSupport.youTubeReady();
        FloView player = PlayerTestSupport.window();
        View expanded = player.findViewById(R.id.expandedView);
        MiniPlayerView bar = player.findViewById(R.id.miniPlayer);

        // With in_home_screen not yet set, minimizing gives the bar above the tabs.
        click(player, R.id.flMinimize);
        AppTestSupport.waitFor(() -> assertTrue(bar.isShown()));
        AppTestSupport.waitFor(() -> assertFalse(expanded.isShown()));
        AppTestSupport.waitFor(() -> assertEquals("Midnight Satellites", ((TextView) bar.findViewById(R.id.tvTitle)).getText().toString()));
        // bgTemp on the bar expands the player again.
        click(bar, R.id.bgTemp);
        AppTestSupport.waitFor(() -> assertTrue(expanded.isShown()));

        // With in_home_screen true, the same minimize gives the small window instead.
        PreferencesHelper.getInstance().setConfig("in_home_screen", true);
        click(player, R.id.flMinimize);
        AppTestSupport.waitFor(() -> assertTrue("a small window", isSmallWindow(player)));

        // Pausing and stopping the home activity plays the part of leaving the app; the small
        // window must stay.
        home.pause().stop();
        AppTestSupport.settle(200);
        assertTrue(isSmallWindow(player));
        click(player, R.id.bgTemp);
        AppTestSupport.waitFor(() -> assertTrue(expanded.isShown()));
        // Return to app starts a launcher Intent, read from the application's shadow.
        click(player, R.id.flReturnApp);
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));
        home.start().resume();
        // The bar already shows on the way back; a fixed run checks that it stays.
        AppTestSupport.settle(500);
        assertTrue(bar.isShown());

        click(bar, R.id.bgTemp);
        // Battery saver shows its covering view and sets FLAG_KEEP_SCREEN_ON on the window.
        click(player, R.id.flBattery);
        AppTestSupport.waitFor(() -> assertTrue(player.findViewById(R.id.savingBatteryView).isShown()));
        AppTestSupport.waitFor(() -> assertTrue((((WindowManager.LayoutParams) player.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0));
        SeekBar slider = player.findViewById(R.id.sbSlider);
        // Moving the slider to its max ends the saver and leaves the bar showing.
        slider.setProgress(slider.getMax());
        AppTestSupport.waitFor(() -> assertFalse(player.findViewById(R.id.savingBatteryView).isShown()));
        AppTestSupport.waitFor(() -> assertTrue(bar.isShown()));
    }

    private static boolean isSmallWindow(FloView player) {
        // MATCH_PARENT and WRAP_CONTENT are the negative constants -1 and -2, so a positive width
        // means a set size.
        return ((WindowManager.LayoutParams) player.getLayoutParams()).width > 0
                && player.findViewById(R.id.bgTemp).isShown();
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        AppTestSupport.settle(200);
    }
}
