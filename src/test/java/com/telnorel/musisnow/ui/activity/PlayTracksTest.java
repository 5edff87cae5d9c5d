/*
 * Plays a home-screen track list in the floating YouTube player and checks the order. The test
 * taps the first new-music card and waits for the floating window and its expanded view. It then
 * feeds YouTube player events through PlayerTestSupport: ready and PLAYING load the first card's
 * track, and ENDED moves on to the second.
 */
package com.telnorel.musisnow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.FloView;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: a tap on a track of a home-screen list plays that list in the floating YouTube player,
 * one track after the other.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTracksTest {

    @Test
    public void tappedTrackPlaysInFloatingPlayerThenTheNext() throws Exception {
        TabBarActivity home = PlayerTestSupport.openHome().get();
        // At least two cards must be laid out, because the second one's title is the expected next
        // track.
        AppTestSupport.waitFor(() -> assertTrue("the new-music cards", ((RecyclerView) home.findViewById(R.id.newMusicView)
                .findViewById(R.id.rvList)).getChildCount() > 1));
        RecyclerView cards = home.findViewById(R.id.newMusicView).findViewById(R.id.rvList);
        // The titles are read from the cards in screen order, which is the order in which playback
        // is expected to go.
        String first = ((TextView) cards.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
        String second = ((TextView) cards.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString();

        cards.getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> assertNotNull("the floating player is on the screen", PlayerTestSupport.window()));
        FloView player = PlayerTestSupport.window();
        View expanded = player.findViewById(R.id.expandedView);
        AppTestSupport.waitFor(() -> assertTrue(expanded.isShown()));

        // The player needs the ready event before it can load a video.
        PlayerTestSupport.youTubeReady();
        PlayerTestSupport.youTube("PLAYING");
        TextView title = expanded.findViewById(R.id.tvTitle);
        AppTestSupport.waitFor(() -> assertEquals(first, title.getText().toString()));
        String firstId = HDappsDataServiceHelper.get().getCurrentTrack().getMediaID();
        // The load starts at 0.0 seconds, using the media id of the service's current track.
        AppTestSupport.waitFor(() -> assertEquals("javascript:loadVideo('" + firstId + "', 0.0)", PlayerTestSupport.lastCall()));

        // The end of the first video moves the service on to the next track of the same list.
        PlayerTestSupport.youTube("ENDED");
        AppTestSupport.waitFor(() -> assertEquals(second, title.getText().toString()));
        String secondId = HDappsDataServiceHelper.get().getCurrentTrack().getMediaID();
        AppTestSupport.waitFor(() -> assertEquals("javascript:loadVideo('" + secondId + "', 0.0)", PlayerTestSupport.lastCall()));
        // A different id shows that a new video was loaded, not the first one again.
        assertTrue(!firstId.equals(secondId));
    }
}
