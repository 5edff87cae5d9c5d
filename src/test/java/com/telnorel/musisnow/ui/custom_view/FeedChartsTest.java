/*
 * Robolectric tests of three home-feed sections: a trending strip, a new-music strip, and a
 * top-charts banner with its strip and full grid. Each test finds the section on the home feed and
 * taps an item, banner or "see all". It reads the Intent the tap started through nextStarted and
 * checks its extras, then builds the target activity from that Intent with openList to check what
 * it loads. The home screen and its feed list are shared through fields set in setUp.
 */
package com.telnorel.musisnow.ui.custom_view;

import static com.telnorel.musisnow.YtTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.YtTestSupport;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.FullTopChartActivity;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 6, 7 and 8: the trending, new-music and top-charts sections of the home feed fill their
 * strips from the YouTube stand-in and open their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedChartsTest {

    private TabBarActivity home;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        home = YtTestSupport.openHome();
        feed = home.findViewById(R.id.rvForYou);
    }

    /**
     * The detail screen is built from the captured Intent, because the tap only records the start;
     * the wait ends once the screen dump shows a track row, and the dump becomes the failure
     * message.
     */
    private static OnlinePlaylistDetailActivity openList(Intent intent) {
        OnlinePlaylistDetailActivity detail = Robolectric.buildActivity(OnlinePlaylistDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> {
            String screen = AppTestSupport.screen(detail);
            assertTrue(screen, screen.contains("#search_item_title"));
        });
        return detail;
    }

    private static String songs(OnlinePlaylistDetailActivity detail) {
        // The count text, such as "8 songs" for an eight-track chart.
        return ((TextView) detail.findViewById(R.id.txtSongs)).getText().toString();
    }

    @Test
    public void trendingItemOpensTheTrendingChartOfItsRegion() {
        TrendingMusicView trending = YtTestSupport.feedRow(feed, TrendingMusicView.class);
        String strip = AppTestSupport.screen(home);
        // The screen dump quotes visible text, so "Viral Hits" in quotes means the strip shows
        // that title.
        assertTrue(strip, strip.contains("\"Viral Hits\""));

        // Item 1 is the second card of the strip, the one whose chart is Great Britain's.
        YtTestSupport.tapItem(trending.findViewById(R.id.rvTopTrackWorldwide), 1);
        Intent intent = nextStarted(home, OnlinePlaylistDetailActivity.class);
        assertTrue(intent.getBooleanExtra("trending", false));
        // The region code travels as KIND_PLAYLIST_ID when the trending flag is set.
        assertEquals("GB", intent.getStringExtra("KIND_PLAYLIST_ID"));

        // Great Britain's chart, most viewed first.
        OnlinePlaylistDetailActivity detail = openList(intent);
        // The first two rows of the chart are checked by title.
        List<HDTrackModel> chart = detail.getSearchedTrackList();
        assertEquals("8 songs", songs(detail));
        assertEquals("Midnight Satellites", chart.get(0).getTitle());
        assertEquals("Lagos Sunrise", chart.get(1).getTitle());
        String screen = AppTestSupport.screen(detail);
        assertTrue(screen, screen.contains("\"Hot Right Now\""));
        assertTrue(screen, screen.contains("#search_item_title \"Midnight Satellites\""));
    }

    @Test
    public void newMusicFillsItsStripAndSeeAllHandsOnTheSameTracks() {
        NewMusicView newMusic = YtTestSupport.feedRow(feed, NewMusicView.class);
        RecyclerView strip = newMusic.findViewById(R.id.rvList);
        // Both are awaited: three cards in the adapter and the first card laid out, so its title
        // can be read.
        AppTestSupport.waitFor(() -> {
            assertEquals(3, strip.getAdapter().getItemCount());
            assertNotNull(strip.getLayoutManager().findViewByPosition(0));
        });
        String firstCard = ((TextView) strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvTitle)).getText().toString();

        newMusic.findViewById(R.id.tvSeeAll).performClick();
        Intent intent = nextStarted(home, OnlinePlaylistDetailActivity.class);
        // The strip shows three cards, but ten tracks are handed to the list screen.
        ArrayList<HDTrackModel> handed = intent.getParcelableArrayListExtra("TRACK_LIST");
        assertEquals(10, handed.size());
        // The handed list starts with the first card, so strip and list share one order.
        assertEquals(firstCard, handed.get(0).getTitle());

        // The list comes complete: the screen shows it as handed and asks for no more.
        OnlinePlaylistDetailActivity detail = openList(intent);
        assertEquals("10 songs", songs(detail));
        // The screen's list equals the handed one, element by element.
        assertEquals(handed, detail.getSearchedTrackList());
        String screen = AppTestSupport.screen(detail);
        assertTrue(screen, screen.contains("#search_item_title \"" + firstCard + "\""));
        RecyclerView rows = detail.findViewById(R.id.rvPlaylistDetail);
        // Scrolls to the last row and waits 1.5 seconds, long enough for a load of more rows to
        // change the count if one ran.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppTestSupport.settle(1500);
        assertEquals("10 songs", songs(detail));
    }

    @Test
    public void topChartsBannerItemsAndSeeAllOpenTheCharts() {
        TopChartsGlobalView charts = YtTestSupport.feedRow(feed, TopChartsGlobalView.class);

        charts.findViewById(R.id.ivImageView).performClick();
        Intent banner = nextStarted(home, OnlinePlaylistDetailActivity.class);
        assertEquals("Top 100 Global", banner.getStringExtra("KIND_PLAYLIST_NAME"));
        // The banner's chart, Top 100 Global, has ten tracks.
        assertEquals("10 songs", songs(openList(banner)));

        // The banner's chart is not repeated in the strip beside it.
        YtTestSupport.tapItem(charts.findViewById(R.id.rvList), 0);
        Intent item = nextStarted(home, OnlinePlaylistDetailActivity.class);
        // Strip item 0 is Top 50 USA, not the banner's Top 100 Global.
        assertEquals("Top 50 USA", item.getStringExtra("KIND_PLAYLIST_NAME"));
        // Charts opened from this strip carry no trending flag, unlike the trending strip's items.
        assertFalse(item.hasExtra("trending"));
        assertEquals("9 songs", songs(openList(item)));

        charts.findViewById(R.id.tvSeeAll).performClick();
        FullTopChartActivity all = Robolectric.buildActivity(FullTopChartActivity.class,
                nextStarted(home, FullTopChartActivity.class)).setup().get();
        assertEquals("Top Charts", ((TextView) all.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView grid = all.findViewById(R.id.rvList);
        // The full grid shows four charts; item 3 is Top 50 Japan.
        AppTestSupport.waitFor(() -> assertEquals(4, grid.getAdapter().getItemCount()));
        YtTestSupport.tapItem(grid, 3);
        assertEquals("Top 50 Japan", nextStarted(all, OnlinePlaylistDetailActivity.class).getStringExtra("KIND_PLAYLIST_NAME"));
        // The full chart screen has its own banner, which also opens Top 100 Global.
        all.findViewById(R.id.ivImageView).performClick();
        assertEquals("Top 100 Global", nextStarted(all, OnlinePlaylistDetailActivity.class).getStringExtra("KIND_PLAYLIST_NAME"));
    }
}
