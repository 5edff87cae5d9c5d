/*
 * Starts the tab activity against the test servers and checks two feeds. Both the For You and
 * explore feeds must list the same fifteen row classes in a fixed order, every nested list inside
 * a row must have children, and the screen text must carry each section and item title. A second
 * test taps the first Editors' Picks item with real touch events, then drains started intents
 * until the playlist screen appears. strips collects a row's nested lists, and tap sends a down/up
 * pair at a child's centre.
 */
package com.telnorel.musisnow.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The home and explore feeds: one row per section of assets/forumetadata.json (radio sections of
 * one kind grouped), each filled; a tap on an item opens its playlist. The screen is tall enough
 * for the whole feed to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class HomeFeedTest {

    private TabBarActivity mTabs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // setup() takes the activity through create, start and resume, so both feeds start loading
        // before each test body runs.
        mTabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
    }

    @Test
    public void bothFeedsShowEverySectionFilled() {
        // The expected simple class names of the feed rows, in order; their count also fixes how
        // many children each feed must have.
        String[] views = {"CriView", "NewMusicView", "TrendingMusicView", "NewEventView",
                "TopChartsGlobalView", "GenTView", "GeBotView", "NativeAdView", "CuratedMusicView",
                "HDappsLenDinhTheGioiView", "DiscoverMusicView", "RadioAllGenresView", "GenRadView",
                "MoodView", "RadioView"};
        // The feeds fill from the app's assets, New Music This Week from the stand-ins.
        AppTestSupport.waitFor(() -> {
            // Both feeds and all text checks sit in one waitFor, so the whole block retries until
            // everything has filled.
            for (int feedId : new int[]{R.id.rvForYou, R.id.rv}) {
                RecyclerView feed = mTabs.findViewById(feedId);
                // Only laid-out children are counted, and it is the tall screen qualifier that
                // lets all fifteen rows be attached at once.
                assertEquals(views.length, feed.getChildCount());
                for (int i = 0; i < views.length; i++) {
                    View row = feed.getChildAt(i);
                    assertEquals(views[i], row.getClass().getSimpleName());
                    // A row with no nested RecyclerView yields an empty list and so adds no check.
                    for (RecyclerView strip : strips(row, new ArrayList<>())) {
                        assertTrue(views[i] + " shows its items", strip.getChildCount() > 0);
                    }
                }
            }
            String shown = AppTestSupport.screen(mTabs);
            for (String text : new String[]{"Editors' Picks", "Morning Acoustic", "New Music This Week",
                    "Trending Now", "Viral Hits", "Top Charts", "Top 50 USA", "Genres", "Pop", "Jazz",
                    "Curated For You", "Chill Vibes", "Top Tracks Worldwide", "Throwback 2000s",
                    "All Music Genres", "Rock", "Moods", "Workout", "Radio Station", "Country Radio"}) {
                // Each title is wrapped in quotes, so it must appear as a whole quoted entry in
                // the screen text and not as part of a longer string.
                assertTrue(text, shown.contains("\"" + text + "\""));
            }
        });
    }

    /**
     * Depth-first search: a RecyclerView is added and not searched further, and any other
     * ViewGroup is walked child by child. The found list is filled in place and returned.
     */
    private static List<RecyclerView> strips(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                strips(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void tappingAFeedItemOpensItsPlaylist() {
        View feed = mTabs.findViewById(R.id.rvForYou);
        // Waiting for Morning Acoustic ensures the Editors' Picks strip has children before its
        // first one is read.
        AppTestSupport.waitFor(() -> assertTrue("Editors' Picks shows its items", AppTestSupport.screen(feed).contains("\"Morning Acoustic\"")));
        RecyclerView picks = feed.findViewById(R.id.rvCritical);
        // A real touch pair is used instead of performClick, so the list's own touch handling has
        // to route the tap to the item.
        tap(picks, picks.getChildAt(0));
        Intent intent = shadowOf(mTabs).getNextStartedActivity();
        // Other screens may start before the playlist one, so intents are taken one by one until
        // one names OnlinePlaylistDetailActivity. A null here means none did.
        while (intent != null && !OnlinePlaylistDetailActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(mTabs).getNextStartedActivity();
        }
        assertNotNull("the stand-in interstitial fails and hands back", intent);
        assertEquals("PLPtYgjmUhBel31iEl2hpChYgCfrL1spNx", intent.getStringExtra("KIND_PLAYLIST_ID"));
        assertEquals("Morning Acoustic", intent.getStringExtra("KIND_PLAYLIST_NAME"));
    }

    /**
     * The point is the child's centre in the parent's coordinates. The up follows 50 ms after the
     * down within the same gesture, well short of a long press.
     */
    static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
