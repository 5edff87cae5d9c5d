/*
 * Fills the database through LibraryFixture, stamps rows with chosen times, and opens each Library
 * tile's activity. The test then reads the titles the list shows through texts(). Runs under the
 * fixture's screen qualifiers. Ordering is checked by giving stamps that differ from insertion
 * order, and the search bar by a synthetic drag on the refresh layout.
 */
package com.telnorel.musisnow.ui.activity;

import static com.telnorel.musisnow.LibraryFixture.texts;
import static com.telnorel.musisnow.LibraryFixture.tile;
import static com.telnorel.musisnow.LibraryFixture.track;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The three track lists the Library tab's tiles open: All my music (AllActivity, the recently
 * played tracks, newest first, with the search bar pulled down from the list), My Library
 * (MyLibraryActivity, by title under letter headers) and Recently added (RecentlyAddActivity, the
 * newest stored tracks first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LibraryFixture.SCREEN)
public class LibraryListsTest {

    @Before
    public void setUp() throws Exception {
        // Resets and prepares the fixture before each test.
        LibraryFixture.start();
    }

    private static void drag(View view, float fromY, float toY) {
        // One down, one move and one up at x=100 over 100 ms, so the view sees a single pull from
        // fromY to toY.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void allMyMusicShowsPlayedTracksNewestFirstAndSearchesThem() {
        LibraryFixture.played(track("v1", "Blue Sky", "Ann"), track("v2", "Apple Tree", "Bob"), track("v3", "Sky High", "Cy"));
        // Played v1, v2, v3 but stamped v2, then v3, then v1 newest first, so the list must follow
        // the stamps, not insertion.
        LibraryFixture.stamp("TrackPlayed", "v1", "2024-01-01 10:00:00");
        LibraryFixture.stamp("TrackPlayed", "v2", "2024-01-03 10:00:00");
        LibraryFixture.stamp("TrackPlayed", "v3", "2024-01-02 10:00:00");
        AllActivity all = tile("All My Music", AllActivity.class);
        View list = all.findViewById(R.id.rvMyLiraryTrackList);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Apple Tree", "Sky High", "Blue Sky"), texts(list, R.id.track_title)));

        // Pulling the list down opens the search bar, up to its full height.
        View bar = all.findViewById(R.id.rlParentSearchView);
        // The search bar starts collapsed at height 0.
        assertEquals(0, bar.getLayoutParams().height);
        // A 300 px pull down the refresh layout expands the bar to the searchView dimension.
        drag(all.findViewById(R.id.refreshLayout), 100, 400);
        assertEquals((int) all.getResources().getDimension(R.dimen.searchView), bar.getLayoutParams().height);

        ((SearchView) all.findViewById(R.id.my_library_searchview)).setQuery("SKY", false);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Sky High", "Blue Sky"), texts(list, R.id.track_title)));
        ((SearchView) all.findViewById(R.id.my_library_searchview)).setQuery("", false);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Apple Tree", "Sky High", "Blue Sky"), texts(list, R.id.track_title)));
    }

    @Test
    public void myLibraryListsItsTracksByTitleUnderLetters() {
        LibraryFixture.inMyLibrary(track("v1", "Moon", "Ann"), track("v2", "Maple", "Bob"), track("v3", "Zebra", "Cy"));
        // A track that was only played must not appear in My Library.
        LibraryFixture.played(track("v4", "Only Played", "Dee"));
        MyLibraryActivity library = tile("My Library", MyLibraryActivity.class);
        View list = library.findViewById(R.id.rvMyLiraryTrackList);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Maple", "Moon", "Zebra"), texts(list, R.id.track_title)));
        // One header per first letter: Maple and Moon share M, Zebra has Z.
        assertEquals(Arrays.asList("M", "Z"), texts(list, R.id.txtSectionHeader));
    }

    @Test
    public void recentlyAddedShowsStoredTracksNewestFirst() {
        LibraryFixture.inMyLibrary(track("v1", "Moon", "Ann"), track("v2", "Maple", "Bob"));
        // A track stored only in the Gym playlist still counts as recently added.
        LibraryFixture.inPlaylists(new long[]{LibraryFixture.playlist("Gym")}, track("v3", "Zebra", "Cy"));
        // Stamped v3, then v1, then v2 newest first, so the list must read Zebra, Moon, Maple.
        LibraryFixture.stamp("Track", "v1", "2024-01-02 10:00:00");
        LibraryFixture.stamp("Track", "v2", "2024-01-01 10:00:00");
        LibraryFixture.stamp("Track", "v3", "2024-01-03 10:00:00");
        RecentlyAddActivity recent = tile("Recently Added", RecentlyAddActivity.class);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Zebra", "Moon", "Maple"), texts(recent.findViewById(R.id.rvRecentlyTrackList), R.id.track_title)));
    }
}
