/*
 * A single Robolectric test that opens home, queues three tracks, and reports the YouTube player
 * ready and playing. It then presses each control of the expanded player in turn. Commands the
 * player sends show up as javascript: URLs read back with lastCall, and player states are fed in
 * with youTube; each check waits because the player reacts after the click. The steps depend on
 * order: previous returns to MIDNIGHT before repeat is tested, so the replay after ENDED loads
 * MIDNIGHT.
 */
package com.telnorel.musisnow.ui.custom_view;

import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static com.telnorel.musisnow.PlayerTestSupport.NEON_RAIN;
import static com.telnorel.musisnow.PlayerTestSupport.PAPER_BOATS;
import static com.telnorel.musisnow.PlayerTestSupport.lastCall;
import static com.telnorel.musisnow.PlayerTestSupport.loads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Job 15: the expanded player's controls act on the YouTube player and the queue. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    @Test
    public void controlsOfTheExpandedPlayer() throws Exception {
        PlayerTestSupport.openHome();
        PlayerTestSupport.play(MIDNIGHT, PAPER_BOATS, NEON_RAIN);
        PlayerTestSupport.youTubeReady();
        PlayerTestSupport.youTube("PLAYING");
        View expanded = PlayerTestSupport.window().findViewById(R.id.expandedView);
        TextView title = expanded.findViewById(R.id.tvTitle);
        // Queried below for playing state, shuffle, the up-next list and the floating player.
        HDappsDataServiceHelper player = HDappsDataServiceHelper.get();

        click(expanded, R.id.flPlayPause);
        AppTestSupport.waitFor(() -> assertEquals("javascript:pauseVideo()", lastCall()));
        AppTestSupport.waitFor(() -> assertFalse(player.isPlaying()));
        // The paused state is reported before the second press, so the toggle is checked from a
        // paused player.
        PlayerTestSupport.youTube("PAUSED");
        click(expanded, R.id.flPlayPause);
        AppTestSupport.waitFor(() -> assertEquals("javascript:playVideo()", lastCall()));
        AppTestSupport.waitFor(() -> assertTrue(player.isPlaying()));

        click(expanded, R.id.flNext);
        AppTestSupport.waitFor(() -> assertEquals(loads(PAPER_BOATS), lastCall()));
        AppTestSupport.waitFor(() -> assertEquals("Paper Boats", title.getText().toString()));
        click(expanded, R.id.flPrevious);
        AppTestSupport.waitFor(() -> assertEquals(loads(MIDNIGHT), lastCall()));

        // The duration arrives in seconds; 200 becomes a seek bar max of 200000, so the bar runs
        // in milliseconds.
        PlayerTestSupport.youTubeDuration("200");
        SeekBar seekBar = expanded.findViewById(R.id.seekBar);
        AppTestSupport.waitFor(() -> assertEquals(200000, seekBar.getMax()));
        // 60000 ms sent on release of the bar becomes seekTo(60.0) in seconds and shows as 01:00.
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        AppTestSupport.waitFor(() -> assertEquals("javascript:seekTo(60.0)", lastCall()));
        AppTestSupport.waitFor(() -> assertEquals("01:00", ((TextView) expanded.findViewById(R.id.tvTimeStart)).getText().toString()));

        click(expanded, R.id.flMinMax);
        // Min/max switches to the full-screen player and hides the expanded view; switchFullPlayer
        // switches back.
        AppTestSupport.waitFor(() -> assertTrue(player.getFloatPlayer().isShowingFullScreenPlayer()));
        AppTestSupport.waitFor(() -> assertFalse(expanded.isShown()));
        player.getFloatPlayer().switchFullPlayer();
        AppTestSupport.waitFor(() -> assertTrue("the expanded player is back", expanded.isShown()));

        // Repeat goes all, then one: the ended track plays again.
        click(expanded, R.id.flRepeat);
        click(expanded, R.id.flRepeat);
        PlayerTestSupport.youTube("ENDED");
        AppTestSupport.waitFor(() -> assertEquals(loads(MIDNIGHT), lastCall()));

        click(expanded, R.id.flShuffle);
        // Shuffle reads 1 once turned on.
        AppTestSupport.waitFor(() -> assertEquals(1, player.getShuffle()));
        Set<String> upNext = new HashSet<>();
        for (MediaModel media : player.getUpNext()) {
            upNext.add(media.getMediaID());
        }
        // Up next is compared as a set, since shuffle may reorder it; it holds the two tracks
        // other than the current one.
        assertEquals(Set.of(PAPER_BOATS.getTrackId(), NEON_RAIN.getTrackId()), upNext);
    }

    private static void click(View parent, int id) {
        // Each press waits 300 ms for the player to react before the next step.
        parent.findViewById(id).performClick();
        AppTestSupport.settle(300);
    }
}
