/*
 * Checks the Library tab against a database seeded through LibraryFixture. It covers the tile
 * titles and song counts, the playlist rows, creating a playlist with name checks, and renaming
 * and deleting a playlist from a row's Edit. Each test seeds its data before libraryTab opens the
 * tab. Results are then read both on screen with texts and in the Playlist tables with rows. next
 * returns the screen of the given class that the preceding click started, so screens can be
 * chained in order.
 */
package com.telnorel.musisnow.ui.fragment;

import static com.telnorel.musisnow.LibraryFixture.next;
import static com.telnorel.musisnow.LibraryFixture.row;
import static com.telnorel.musisnow.LibraryFixture.rows;
import static com.telnorel.musisnow.LibraryFixture.texts;
import static com.telnorel.musisnow.LibraryFixture.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.ASActivity;
import com.telnorel.musisnow.ui.activity.PlaylistCreateActivity;
import com.telnorel.musisnow.ui.activity.PlaylistEditActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The Library tab (HDMyLibraryTabFragment + HDMyLibraryTabAdapter): its tiles and playlist rows,
 * creating a playlist from it, and renaming and deleting one from a row's Edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LibraryFixture.SCREEN)
public class LibraryTabTest {

    @Before
    public void setUp() throws Exception {
        LibraryFixture.start();
    }

    @Test
    public void tilesCountTheListsAndRowsListTheUserPlaylists() {
        // Three played tracks and two library tracks give the tile counts 3, 2 and 2 checked
        // below.
        LibraryFixture.played(track("v1", "Blue Sky", "Ann"), track("v2", "Apple Tree", "Bob"), track("v3", "Nine", "Cy"));
        LibraryFixture.inMyLibrary(track("v4", "Zebra", "Dee"), track("v5", "Moon", "Eve"));
        LibraryFixture.playlist("Gym");

        TabBarActivity tabs = LibraryFixture.libraryTab();
        RecyclerView tiles = tabs.findViewById(R.id.rvLeftMenu);
        // All My Music counts the played tracks, Recently added and My Library the stored ones.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("All My Music", "Recently Added", "My Library"), texts(tiles, R.id.tvTitle)));
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("3 songs", "2 songs", "2 songs"), texts(tiles, R.id.tvNum)));
        // My Library is a tile, not a row: the rows are the user's playlists.
        View rows = tabs.findViewById(R.id.rvBotMenu);
        // The first row is the create entry, followed by one row per user playlist; My Library,
        // though it is a Playlist row, gets no row here.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("New playlist", "Gym"), texts(rows, R.id.lm_playlist_item_title)));
        // Only Gym yields a description, so the create entry has none; an empty playlist reads 0
        // song, in the singular.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("0 song"), texts(rows, R.id.lm_playlist_item_description)));
    }

    @Test
    public void createPlaylistRefusesAnEmptyName() {
        TabBarActivity tabs = LibraryFixture.libraryTab();
        RecyclerView rows = tabs.findViewById(R.id.rvBotMenu);
        rows.findViewById(R.id.bgCreate).performClick();
        PlaylistCreateActivity create = next(tabs, PlaylistCreateActivity.class);

        ((EditText) create.findViewById(R.id.etPlaylistName)).setText("   ");
        AppTestSupport.settle(100);
        View save = create.findViewById(R.id.playlist_save);
        assertFalse(save.isEnabled());
        save.performClick();
        AppTestSupport.settle(300);
        assertFalse(create.isFinishing());
        assertEquals(Arrays.asList("My Library"), rows("SELECT pTitle FROM Playlist"));

        ((EditText) create.findViewById(R.id.etPlaylistName)).setText(" Road Trip ");
        AppTestSupport.settle(100);
        save.performClick();
        // A valid save finishes the screen at once, but the new row reaches the table later, hence
        // the wait.
        assertTrue(create.isFinishing());
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library", "Road Trip"), rows("SELECT pTitle FROM Playlist")));

        rows.findViewById(R.id.bgCreate).performClick();
        create = next(tabs, PlaylistCreateActivity.class);
        ((EditText) create.findViewById(R.id.etPlaylistName)).setText("Gym");
        AppTestSupport.settle(100);
        create.findViewById(R.id.playlist_save).performClick();
        // Each entry is title|pOption: 2 for My Library and 4 for each playlist made here.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library|2", "Road Trip|4", "Gym|4"), rows("SELECT pTitle, pOption FROM Playlist")));
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("New playlist", "Road Trip", "Gym"), texts(rows, R.id.lm_playlist_item_title)));
    }

    @Test
    public void renameThenDeleteAPlaylistFromItsRow() {
        // gym is the new playlist's row ID. ID 1 is My Library, so the track below goes into both
        // My Library and Gym.
        long gym = LibraryFixture.playlist("Gym");
        LibraryFixture.playlist("Run");
        LibraryFixture.inPlaylists(new long[]{1, gym}, track("v1", "Blue Sky", "Ann"));
        TabBarActivity tabs = LibraryFixture.libraryTab();
        RecyclerView rows = tabs.findViewById(R.id.rvBotMenu);

        // row finds the row whose title reads Gym, and its edit option opens the edit screen.
        row(rows, R.id.lm_playlist_item_title, "Gym").findViewById(R.id.lm_playlist_item_edit_option).performClick();
        PlaylistEditActivity rename = next(tabs, PlaylistEditActivity.class);
        ((EditText) rename.findViewById(R.id.etPlaylistName)).setText("Gym Mix");
        // Save is a menu item on the edit screen, so it is clicked through the activity's shadow.
        shadowOf(rename).clickMenuItem(R.id.playlist_save);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library", "Gym Mix", "Run"), rows("SELECT pTitle FROM Playlist")));
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("New playlist", "Gym Mix", "Run"), texts(rows, R.id.lm_playlist_item_title)));

        row(rows, R.id.lm_playlist_item_title, "Gym Mix").findViewById(R.id.lm_playlist_item_edit_option).performClick();
        PlaylistEditActivity edit = next(tabs, PlaylistEditActivity.class);
        // Delete goes through a confirmation sheet, ASActivity, and its Yes both deletes the
        // playlist and finishes the edit screen.
        edit.findViewById(R.id.ripDeletePlaylist).performClick();
        ASActivity sheet = next(edit, ASActivity.class);
        sheet.findViewById(R.id.ripPlaylistDeleteYes).performClick();
        AppTestSupport.waitFor(() -> assertTrue(edit.isFinishing()));
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library", "Run"), rows("SELECT pTitle FROM Playlist")));
        // The playlist's track stays in My Library; only its own rows went with it.
        assertEquals(Arrays.asList("1"), rows("SELECT pdPlaylistId FROM PlaylistDetail"));
        // The tab's list also drops the deleted playlist's row.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("New playlist", "Run"), texts(rows, R.id.lm_playlist_item_title)));
    }
}
