package com.telnorel.musisnow.ui.activity;

import static com.telnorel.musisnow.LibraryFixture.next;
import static com.telnorel.musisnow.LibraryFixture.playlistTitles;
import static com.telnorel.musisnow.LibraryFixture.row;
import static com.telnorel.musisnow.LibraryFixture.texts;
import static com.telnorel.musisnow.LibraryFixture.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.adapter.PlaylistDetailAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user playlist opened from its row of the Library tab (PlaylistDetailActivity): songs added
 * from the recently played list (PlaylistImportActivity), a drag that reorders it, and the sort by
 * title its editor offers (PlaylistEditActivity + ReorderTitleDialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LibraryFixture.SCREEN)
public class PlaylistDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        LibraryFixture.start();
    }

    private static PlaylistDetailActivity open(String playlist) {
        TabBarActivity tabs = LibraryFixture.libraryTab();
        row(tabs.findViewById(R.id.rvBotMenu), R.id.lm_playlist_item_title, playlist).performClick();
        // The row opens it from the application, after the interstitial (which fails to load).
        return next(null, PlaylistDetailActivity.class);
    }

    @Test
    public void addSongsFromTheRecentlyPlayedList() {
        // Track ids are not the history's: Track row 1 is a song that was never played.
        LibraryFixture.inMyLibrary(track("v9", "Midnight Satellites", "Nova Lane"));
        // Three history rows. v9 sits only in the library, so it has no history row to pick.
        LibraryFixture.played(track("v1", "Blue Sky", "Ann"), track("v2", "Apple Tree", "Bob"), track("v3", "Nine", "Cy"));
        LibraryFixture.playlist("Road Trip");
        PlaylistDetailActivity detail = open("Road Trip");
        RecyclerView list = detail.findViewById(R.id.rvPlaylistDetail);
        // An empty playlist still shows one row, the no-songs one.
        AppTestSupport.waitFor(() -> assertEquals(1, texts(list, R.id.tvNoSongs).size()));

        detail.findViewById(R.id.ivAddSongToPlaylist).performClick();
        PlaylistImportActivity pick = next(detail, PlaylistImportActivity.class);
        RecyclerView history = pick.findViewById(R.id.rvPlaylistImportTrackList);
        // Nothing chosen: the screen stays.
        pick.findViewById(R.id.playlist_import).performClick();
        // Import with nothing chosen keeps the screen open.
        assertFalse(pick.isFinishing());
        row(history, R.id.track_title, "Blue Sky").findViewById(R.id.lnTrackItem).performClick();
        row(history, R.id.track_title, "Nine").findViewById(R.id.lnTrackItem).performClick();
        pick.findViewById(R.id.playlist_import).performClick();
        assertTrue(pick.isFinishing());

        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Blue Sky", "Nine"), texts(list, R.id.playlist_detail_item_title)));
        assertEquals(Arrays.asList("Blue Sky", "Nine"), playlistTitles(2));
        // Play hands the playlist, in its order, to the player.
        List<Intent> played = plays(detail);
        // Play sends one local broadcast. Nine as the second queue entry shows that the queue
        // keeps the playlist's order.
        detail.findViewById(R.id.imgPlay).performClick();
        AppTestSupport.waitFor(() -> assertEquals(1, played.size()));
        ArrayList<HDTrackModel> queue = played.get(0).getParcelableArrayListExtra("TRACK_LIST");
        assertEquals("Nine", queue.get(1).getTitle());
        assertEquals("Road Trip", played.get(0).getStringExtra("PLAY_FROM"));
        // Songs already in the playlist can't be chosen again.
        detail.findViewById(R.id.ivAddSongToPlaylist).performClick();
        history = next(detail, PlaylistImportActivity.class).findViewById(R.id.rvPlaylistImportTrackList);
        // Rows of songs already in the playlist are disabled; a song the playlist lacks stays
        // enabled.
        assertFalse(row(history, R.id.track_title, "Nine").findViewById(R.id.lnTrackItem).isEnabled());
        assertFalse(row(history, R.id.track_title, "Blue Sky").findViewById(R.id.lnTrackItem).isEnabled());
        assertTrue(row(history, R.id.track_title, "Apple Tree").findViewById(R.id.lnTrackItem).isEnabled());

        // A swiped row's delete takes the song out of this playlist only.
        row(list, R.id.playlist_detail_item_title, "Blue Sky").findViewById(R.id.tvDelete).performClick();
        // Delete first asks on a sheet, and only its Yes removes the song.
        next(detail, ASActivity.class).findViewById(R.id.ripSongDeleteYes).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Nine"), texts(list, R.id.playlist_detail_item_title)));
        assertEquals(Arrays.asList("Nine"), playlistTitles(2));
        // All three history rows remain: taking a song out of the playlist leaves TrackPlayed as
        // it was.
        assertEquals(3, LibraryFixture.rows("SELECT id FROM TrackPlayed").size());
    }

    @Test
    public void dragReordersAndEditorSortsByTitle() {
        // The returned id is used both to fill the playlist and to read its stored order.
        long id = LibraryFixture.playlist("Mix");
        PlaylistDetailActivity detail = openMix(id);
        RecyclerView list = detail.findViewById(R.id.rvPlaylistDetail);

        // The drag helper moves the first track (row 1, under the header) one down.
        ((PlaylistDetailAdapter) list.getAdapter()).onItemMove(1, 2);
        // The header's edit first writes the new order, then opens the editor.
        detail.findViewById(R.id.ivEditPlaylist).performClick();
        // Read after the edit tap, which is when the header writes the order.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Birch", "Cedar", "Alder"), playlistTitles(id)));

        PlaylistEditActivity edit = next(detail, PlaylistEditActivity.class);
        edit.findViewById(R.id.ripReorderPlaylist).performClick();
        ASActivity sheet = next(edit, ASActivity.class);
        // Yes sorts by title. Both the stored rows and the open list change to Alder, Birch, Cedar
        // without reopening the screen.
        sheet.findViewById(R.id.ripPlaylistReorderYes).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Alder", "Birch", "Cedar"), playlistTitles(id)));
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Alder", "Birch", "Cedar"), texts(list, R.id.playlist_detail_item_title)));
    }

    @Test
    public void aTapAfterADragPlaysTheTappedTrack() {
        PlaylistDetailActivity detail = openMix(LibraryFixture.playlist("Mix"));
        RecyclerView list = detail.findViewById(R.id.rvPlaylistDetail);
        List<Intent> played = plays(detail);

        // Cedar is dragged one down, then tapped: playback starts at Cedar.
        ((PlaylistDetailAdapter) list.getAdapter()).onItemMove(1, 2);
        // After the swap, Cedar sits in row 2. The tap must play Cedar, not the track that held
        // that row before.
        row(list, R.id.playlist_detail_item_title, "Cedar").findViewById(R.id.ripItemContainer).performClick();
        AppTestSupport.waitFor(() -> assertEquals(1, played.size()));
        ArrayList<HDTrackModel> queue = played.get(0).getParcelableArrayListExtra("TRACK_LIST");
        // PLAY_POSITION indexes TRACK_LIST. If the extra were missing, the -1 default would make
        // get throw.
        assertEquals("Cedar", queue.get(played.get(0).getIntExtra("PLAY_POSITION", -1)).getTitle());
    }

    /** Collects each play request that the screen hands to the player. */
    private static List<Intent> plays(PlaylistDetailActivity detail) {
        List<Intent> played = new ArrayList<>();
        // Only broadcasts sent through the local manager under this action are collected.
        LocalBroadcastManager.getInstance(detail).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                played.add(intent);
            }
        }, new IntentFilter("PLAY_MUSIC_BROADCAST_RECEIVER"));
        // The list fills later, on receipt, so callers wait on its size.
        return played;
    }

    /** Opens playlist id holding Cedar, Birch and Alder in that order, once all three show. */
    private static PlaylistDetailActivity openMix(long id) {
        LibraryFixture.inPlaylists(new long[]{id}, track("v1", "Cedar", "Ann"), track("v2", "Birch", "Bob"), track("v3", "Alder", "Cy"));
        PlaylistDetailActivity detail = open("Mix");
        // Waiting for all three titles makes sure the rows are bound before onItemMove or a tap
        // acts on them.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Cedar", "Birch", "Alder"), texts(detail.findViewById(R.id.rvPlaylistDetail), R.id.playlist_detail_item_title)));
        return detail;
    }

    @Test
    public void aSearchForSongsToAddLeavesItsResultsChoosable() {
        LibraryFixture.played(track("v1", "Blue Sky", "Ann"), track("v2", "Apple Tree", "Bob"));
        LibraryFixture.stamp("TrackPlayed", "v1", "2024-01-02 10:00:00");
        LibraryFixture.stamp("TrackPlayed", "v2", "2024-01-01 10:00:00");
        // Blue Sky is both in the history and in the playlist, so its history row starts disabled.
        LibraryFixture.inPlaylists(new long[]{LibraryFixture.playlist("Road Trip")}, track("v1", "Blue Sky", "Ann"));
        PlaylistDetailActivity detail = open("Road Trip");
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Blue Sky"), texts(detail.findViewById(R.id.rvPlaylistDetail), R.id.playlist_detail_item_title)));

        detail.findViewById(R.id.ivAddSongToPlaylist).performClick();
        PlaylistImportActivity pick = next(detail, PlaylistImportActivity.class);
        RecyclerView history = pick.findViewById(R.id.rvPlaylistImportTrackList);
        assertFalse(row(history, R.id.track_title, "Blue Sky").findViewById(R.id.lnTrackItem).isEnabled());
        // The first row now shows a song the playlist lacks: it can be chosen.
        ((SearchView) pick.findViewById(R.id.my_library_searchview)).setQuery("Apple", false);
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Apple Tree"), texts(history, R.id.track_title)));
        // Enabled follows the song a row shows after filtering, not the song that row held before
        // the query.
        assertTrue(row(history, R.id.track_title, "Apple Tree").findViewById(R.id.lnTrackItem).isEnabled());
    }
}
