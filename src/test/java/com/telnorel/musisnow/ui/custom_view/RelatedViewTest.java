/*
 * One Robolectric test that plays a two-track queue and opens the related page of the player's tab
 * pager. It checks the listed rows by their titles on screen and by the size of RelatedView's
 * list. It then skips to the next track and checks that the list is loaded again for it.
 */
package com.telnorel.musisnow.ui.custom_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.YtTestSupport;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 17: the player's related tab lists the videos related to the track playing, and follows the
 * track when it changes. (A phone-sized screen: the tab sits below the player's controls.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RelatedViewTest {

    @Test
    public void relatedTabListsTheCurrentTracksRelatedVideos() throws Exception {
        // Settings.canDrawOverlays reports true from here on, before playback opens the player
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        YtTestSupport.openHome();
        ArrayList<HDTrackModel> tracks = new ArrayList<>(Arrays.asList(
                new HDTrackModel("Xq3vTn8bL2w", 214, "Midnight Satellites", "Nova Lane", "", null),
                new HDTrackModel("Qw7Ep2tNa5K", 261, "Quiet Letters", "Elsie Marrow", "", null)));
        // Playback starts at index 0, Midnight Satellites.
        HDMainApplication.getInstance().playTracks(tracks, 0, false, "Test");
        PlayerTestSupport.youTubeReady();

        View player = PlayerTestSupport.window();
        ViewPager tabs = (ViewPager) YtTestSupport.find(player, CustomViewPager.class);
        // Page 1 of the pager is the related tab.
        tabs.setCurrentItem(1);
        RelatedView related = YtTestSupport.find(player, RelatedView.class);
        // Same artist first, then same genre, most viewed first.
        AppTestSupport.waitFor(() -> {
            String shown = AppTestSupport.screen(related);
            // startsWith from the offset of the first row marker checks the first row's title,
            // skipping any text above the rows.
            assertTrue(shown, shown.startsWith("#search_item_title \"Glass Houses\"", shown.indexOf("#search_item_title")));
            assertTrue(shown, shown.contains("#search_item_title \"Runaway Summer\""));
            assertEquals(10, related.mSearchedTracksList.size());
        });

        // next moves to Quiet Letters; the wait confirms its id before the list is checked.
        HDappsDataServiceHelper.get().next();
        AppTestSupport.waitFor(() -> assertEquals("Qw7Ep2tNa5K", HDappsDataServiceHelper.get().getCurrentTrack().getMediaID()));
        AppTestSupport.waitFor(() -> {
            String shown = AppTestSupport.screen(related);
            assertTrue(shown, shown.startsWith("#search_item_title \"Salt & Honey\"", shown.indexOf("#search_item_title")));
            // The list holds ten entries again after the reload.
            assertEquals(10, related.mSearchedTracksList.size());
        });
    }
}
