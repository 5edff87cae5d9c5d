/*
 * Robolectric tests that drive the add, edit and delete actions on track rows, then check both the
 * database and the lists on screen. Each test seeds tracks and playlists through LibraryFixture
 * and then opens a library screen with tile. It clicks an action inside the row picked by its
 * title text through action, and fetches the screen that click started with next. Database writes
 * and list refreshes finish after the click returns, so checks on them go through
 * AppTestSupport.waitFor, which retries the assertion.
 */
package com.telnorel.musisnow.ui.activity;

import static com.telnorel.musisnow.LibraryFixture.next;
import static com.telnorel.musisnow.LibraryFixture.row;
import static com.telnorel.musisnow.LibraryFixture.rows;
import static com.telnorel.musisnow.LibraryFixture.texts;
import static com.telnorel.musisnow.LibraryFixture.tile;
import static com.telnorel.musisnow.LibraryFixture.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The swipe actions of a track row (codes 21, 22, 23): add it to several playlists at once
 * (ImportSongBottomSheet), edit its title and artist (BaiNhacSoanThaoActivity), delete it
 * (DeleteSongDialog) from All my music, My Library and Recently added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LibraryFixture.SCREEN)
public class TrackActionsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any seeding call.
        LibraryFixture.start();
    }

    /**
     * Finds the row of the list whose R.id.track_title text equals title and clicks the view with
     * id action inside that row, so one helper serves all three screens.
     */
    private static void action(Activity screen, int list, String title, int action) {
        row(screen.findViewById(list), R.id.track_title, title).findViewById(action).performClick();
    }

    @Test
    public void addAPlayedTrackToSeveralPlaylistsAtOnce() {
        // Track ids are not the history's: Blue Sky is Track row 2, already in Gym, and
        // TrackPlayed row 1, which is Midnight Satellites' Track id.
        LibraryFixture.inMyLibrary(track("v9", "Midnight Satellites", "Nova Lane"));
        // Gym's id is kept so Blue Sky can be put in it below; Run gets no tracks, so it stays a
        // free choice on the sheet.
        long gym = LibraryFixture.playlist("Gym");
        LibraryFixture.playlist("Run");
        LibraryFixture.inPlaylists(new long[]{gym}, track("v1", "Blue Sky", "Ann"));
        LibraryFixture.played(track("v1", "Blue Sky", "Ann"));
        AllActivity all = tile("All My Music", AllActivity.class);

        // Opens the multi-playlist sheet for Blue Sky from All My Music.
        action(all, R.id.rvMyLiraryTrackList, "Blue Sky", R.id.tvAdd);
        ASActivity sheet = next(all, ASActivity.class);
        RecyclerView playlists = sheet.findViewById(R.id.rvList);
        // The sheet fills its list after it opens; the expected order puts My Library ahead of the
        // two user playlists.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library", "Gym", "Run"), texts(playlists, R.id.txtPlaylistTitle)));
        // Gym already holds it and can't be chosen; My Library comes chosen; the user adds Run.
        assertFalse(row(playlists, R.id.txtPlaylistTitle, "Gym").isEnabled());
        row(playlists, R.id.txtPlaylistTitle, "Run").performClick();
        // Confirms the choice: the sheet should link Blue Sky to My Library and Run and then
        // close.
        sheet.findViewById(R.id.ripAdd).performClick();

        // Gym was there before; My Library and Run come from the sheet, so v1 ends up in all
        // three.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Gym", "My Library", "Run"), LibraryFixture.playlistsOf("v1")));
        AppTestSupport.waitFor(() -> assertTrue(sheet.isFinishing()));
        // v9 keeps its one playlist, showing the links were made by Blue Sky's Track id and not by
        // the TrackPlayed row id it shares with Midnight Satellites.
        assertEquals(Arrays.asList("My Library"), LibraryFixture.playlistsOf("v9"));
    }

    @Test
    public void editTitleAndArtistRefusingABlankTitle() {
        LibraryFixture.inMyLibrary(track("v1", "Blue Sky", "Ann"), track("v2", "Moon", "Bob"));
        MyLibraryActivity library = tile("My Library", MyLibraryActivity.class);

        action(library, R.id.rvMyLiraryTrackList, "Blue Sky", R.id.tvEdit);
        BaiNhacSoanThaoActivity editor = next(library, BaiNhacSoanThaoActivity.class);
        ((EditText) editor.findViewById(R.id.etTrackTitle)).setText(" ");
        // A title of a single space counts as blank, so save is refused.
        editor.findViewById(R.id.playlist_save).performClick();
        // Not finishing means the editor stayed open after the refused save.
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.etTrackTitle)).setText("Blue Sky (Live)");
        ((EditText) editor.findViewById(R.id.etTrackArtist)).setText("Ann B");
        editor.findViewById(R.id.playlist_save).performClick();

        // Checked without waiting: the editor closes on the click itself, while the database write
        // and the list refresh are awaited below.
        assertTrue(editor.isFinishing());
        // rows joins the selected columns with "|", so one row reads "title|artist".
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Blue Sky (Live)|Ann B"), rows("SELECT title, artist FROM Track WHERE trackId = 'v1'")));
        // Moon is untouched, and the edited title takes Blue Sky's place in the list.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Blue Sky (Live)", "Moon"), texts(library.findViewById(R.id.rvMyLiraryTrackList), R.id.track_title)));
    }

    @Test
    public void deleteFromAllMyMusicMyLibraryAndRecentlyAdded() {
        // These played tracks are what All My Music lists here, as the TrackPlayed query below
        // shows.
        LibraryFixture.played(track("v1", "Blue Sky", "Ann"), track("v2", "Apple", "Bob"));
        LibraryFixture.inMyLibrary(track("v3", "Zebra", "Cy"), track("v4", "Moon", "Dee"));

        AllActivity all = tile("All My Music", AllActivity.class);
        // Apple is removed from the played history; Blue Sky stays.
        action(all, R.id.rvMyLiraryTrackList, "Apple", R.id.tvDelete);
        // The delete opens a confirm screen; ripSongDeleteYes accepts it.
        next(all, ASActivity.class).findViewById(R.id.ripSongDeleteYes).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Blue Sky"), rows("SELECT title FROM TrackPlayed")));
        // The tab hears of it and counts again.
        RecyclerView tiles = HDMainApplication.getInstance().getActivity().findViewById(R.id.rvLeftMenu);
        // The count on the All My Music tile drops to one and uses the singular "song".
        AppTestSupport.waitFor(() -> assertEquals("1 song", texts(row(tiles, R.id.tvTitle, "All My Music"), R.id.tvNum).get(0)));

        MyLibraryActivity library = tile("My Library", MyLibraryActivity.class);
        // Zebra is in My Library only, so removing it there leaves it in no playlist.
        action(library, R.id.rvMyLiraryTrackList, "Zebra", R.id.tvDelete);
        next(library, ASActivity.class).findViewById(R.id.ripSongDeleteYes).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Moon"), texts(library.findViewById(R.id.rvMyLiraryTrackList), R.id.track_title)));
        // Out of its last playlist, the track itself goes (trigger on PlaylistDetail).
        assertEquals(Arrays.asList("Moon"), rows("SELECT title FROM Track"));

        // Recently Added shows Moon, the one stored track left.
        RecentlyAddActivity recent = tile("Recently Added", RecentlyAddActivity.class);
        action(recent, R.id.rvRecentlyTrackList, "Moon", R.id.tvDelete);
        next(recent, ASActivity.class).findViewById(R.id.ripSongDeleteYes).performClick();
        // After the delete the Recently Added list is empty.
        AppTestSupport.waitFor(() -> assertEquals(Collections.emptyList(), texts(recent.findViewById(R.id.rvRecentlyTrackList), R.id.track_title)));
        // Deleted from the tracks, it leaves My Library too (trigger on Track).
        assertEquals(Collections.emptyList(), rows("SELECT pdTrackId FROM PlaylistDetail"));
    }
}
