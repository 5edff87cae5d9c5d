/*
 * Checks that without the draw-over-other-apps permission a play request opens a permission sheet
 * instead of playback. Cancel starts nothing, while Open settings starts the system overlay screen
 * for this package. A later RESULT_OK with the permission granted makes the home screen play the
 * track that was tapped.
 */
package com.telnorel.musisnow.ui.activity;

import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * Without the permission to draw over other apps nothing plays: a tap on a track asks for it in
 * a sheet; Cancel leaves it, Open settings takes the user to the system's overlay setting, and
 * coming back with it granted plays the tapped track.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionTest {

    @Test
    public void withoutOverlayPermissionTheSheetAsksForIt() throws Exception {
        TabBarActivity home = PlayerTestSupport.openHome().get();
        // The permission is turned off only after the home screen is open, so only the play path
        // meets it.
        ShadowSettings.setCanDrawOverlays(false);
        ShadowActivity shadowHome = shadowOf(home);
        // Earlier started intents are dropped, so the next one read is the one the play request
        // causes.
        shadowHome.clearNextStartedActivities();

        PlayerTestSupport.play(MIDNIGHT);
        ASActivity sheet = openSheet(shadowHome.getNextStartedActivity());
        assertTrue(((TextView) sheet.findViewById(R.id.tvMessage)).getText().toString()
                .contains("permission to display over other apps"));
        sheet.findViewById(R.id.ripCancel).performClick();
        AppTestSupport.waitFor(() -> assertTrue(sheet.isFinishing()));
        // Cancel must start nothing at all.
        assertNull(shadowHome.getNextStartedActivity());

        PlayerTestSupport.play(MIDNIGHT);
        ASActivity second = openSheet(shadowHome.getNextStartedActivity());
        second.findViewById(R.id.ripOpenSetting).performClick();
        AppTestSupport.waitFor(() -> assertTrue(second.isFinishing()));
        Intent settings = shadowHome.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The data URI names this app's package, so the system screen opens on this app's setting.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // Before the result comes back there is no floating window and nothing is playing.
        assertNull(PlayerTestSupport.window());
        assertFalse(HDappsDataServiceHelper.get().isPlaying());

        // Back from the setting with the permission granted: the tapped track plays.
        ShadowSettings.setCanDrawOverlays(true);
        // Robolectric hands this result to the home screen's onActivityResult as if the settings
        // screen had returned.
        shadowHome.receiveResult(settings, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> assertNotNull(PlayerTestSupport.window()));
        // The track loads only after the player reports ready, so the wait below sees the load
        // call for MIDNIGHT.
        PlayerTestSupport.youTubeReady();
        AppTestSupport.waitFor(() -> assertEquals(PlayerTestSupport.loads(MIDNIGHT), PlayerTestSupport.lastCall()));
    }

    private static ASActivity openSheet(Intent intent) {
        // The sheet is built by hand from the started intent, after checking that the intent is
        // for the sheet.
        assertEquals(ASActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ASActivity.class, intent).setup().get();
    }
}
