package com.telnorel.musisnow.listener;

import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static com.telnorel.musisnow.PlayerTestSupport.PAPER_BOATS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Job 25: every track the player starts is kept in the played list that All My Music shows. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyPlayedTest {

    @Test
    public void playedTracksAreKept() throws Exception {
        TabBarActivity home = PlayerTestSupport.openHome().get();
        PlayerTestSupport.play(MIDNIGHT, PAPER_BOATS);
        PlayerTestSupport.youTubeReady();
        // Events sent in the order a YouTube player reports them: ready, then playing, then ended.
        PlayerTestSupport.youTube("PLAYING");
        PlayerTestSupport.youTube("ENDED");

        // Both sides are sorted sets, so the order in which the database returns rows does not
        // matter. A track stored twice would still count once here; the tile's count below would
        // catch that.
        AppTestSupport.waitFor(() -> assertEquals(new TreeSet<>(Set.of(MIDNIGHT.getTrackId(), PAPER_BOATS.getTrackId())), played()));

        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_library);
        // Changing the tab builds the library menu. The tile lookup and its count are retried
        // together because the rows may not be laid out yet.
        AppTestSupport.waitFor(() -> {
            View allMyMusic = tile(home.findViewById(R.id.rvLeftMenu), "All My Music");
            assertNotNull(allMyMusic);
            assertEquals("2 songs", ((TextView) allMyMusic.findViewById(R.id.tvNum)).getText().toString());
        });
    }

    /** The ids of the played list, as the database reads it now. */
    private static Set<String> played() {
        // Filled by the database callback; only the first answer is read.
        List<List<Object>> answers = new ArrayList<>();
        HDMainApplication.getInstance().getDatabase().getAllVideos((error, results) -> answers.add(results));
        AppTestSupport.waitFor(() -> assertFalse("the database did not answer", answers.isEmpty()));
        Set<String> ids = new TreeSet<>();
        for (Object track : answers.get(0)) {
            ids.add(((HDTrackModel) track).getTrackId());
        }
        return ids;
    }

    private static View tile(RecyclerView menu, String title) {
        // Only rows attached right now are searched, so a tile that is scrolled out of view gives
        // null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.tvTitle);
            // contentEquals compares against any CharSequence, which matters because the view's
            // text may be styled rather than a String.
            if (text != null && title.contentEquals(text.getText())) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }
}
