/*
 * Drives the online playlist screen under Robolectric, from the moment it opens through play,
 * shuffle, paging and import. Each test starts from a prepared app with its servers running and a
 * receiver that records every play request. The `open` helper puts a playlist id and name in the
 * intent and builds the screen. It returns once either a song count or the no-result panel shows.
 * Imports go through the action sheet the screen starts, and the results are read back from the
 * app's database through LibraryFixture.
 */
package com.telnorel.musisnow.ui.activity;

import static com.telnorel.musisnow.YtTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.YtTestSupport;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.custom_view.CriView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 4 and 5: a YouTube playlist of the home feed opens with its tracks, plays, shuffles and
 * pages in more on scroll; "import all" stores it as a new local playlist or in My Library. The
 * lists come from the YouTube and parser-server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlaylistDetailActivityTest {

    /** Indie Discoveries: 10 tracks, one page. */
    private static final String INDIE = "PLnyVmihA_2O76UMFxFkM_R5Kjp1vRt-1f";
    /** Top 100 Global of the top charts section: 12 tracks, two pages. */
    private static final String TOP_100 = "PLHz5r1pY4OjE2jBMptUsGr7CmY-uCu3ZR";
    /** Acoustic Evenings: 6 tracks. */
    private static final String ACOUSTIC = "PLa3Hk9dQ1wZ6vN2cR8tY4mB7sX0fJ5pLu";
    /** Focus Flow: 7 tracks, its fourth, fifth and sixth the last three of Sunday Brunch. */
    private static final String FOCUS = "PLG3_q_xbMtEPO6UkzYuF0ie9Pu2njHkAm";
    /** Sunday Brunch: 9 tracks. */
    private static final String BRUNCH = "PL1_5wDr16EpLLJIVGHz4FxFEtKyPiYGFD";

    /**
     * Every "PLAY_MUSIC_BROADCAST_RECEIVER" intent, in arrival order. JUnit builds a new instance
     * for each test, so each test starts with an empty list and can assert exact counts.
     */
    private final List<Intent> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app is prepared and its servers started before any screen is built, since the screen
        // asks for its list as soon as it opens.
        AppTestSupport.forgetEarlierTest();
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // The receiver is registered on the application, not on an activity, so it catches
        // requests from the home screen and the detail screen alike.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                played.add(intent);
            }
        }, new IntentFilter("PLAY_MUSIC_BROADCAST_RECEIVER"));
    }

    /**
     * Builds the screen through create, start and resume with the two extras it reads.
     */
    private static OnlinePlaylistDetailActivity open(String id, String name) {
        Intent intent = new Intent(HDMainApplication.getInstance(), OnlinePlaylistDetailActivity.class)
                .putExtra("KIND_PLAYLIST_ID", id)
                .putExtra("KIND_PLAYLIST_NAME", name);
        OnlinePlaylistDetailActivity activity = Robolectric.buildActivity(OnlinePlaylistDetailActivity.class, intent).setup().get();
        // The wait ends on either outcome, so the offline and unknown-list tests can use the same
        // helper. For example, the Top 100 list returns here while it reads "10 songs", before any
        // second page.
        AppTestSupport.waitFor(() -> assertTrue("the list or its error", !"0 songs".equals(text(activity, R.id.txtSongs))
                || activity.findViewById(R.id.llNoResult).getVisibility() == View.VISIBLE));
        return activity;
    }

    private static String text(OnlinePlaylistDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(OnlinePlaylistDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvPlaylistDetail);
        // Jumps to the adapter's last position. Reaching it is what the paging test uses to make
        // the screen ask for its next part.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private static ArrayList<HDTrackModel> tracksOf(Intent play) {
        // The player's queue travels as a parcelable list under "TRACK_LIST".
        return play.getParcelableArrayListExtra("TRACK_LIST");
    }

    /** The tracks a local playlist holds, in their stored order. */
    private static List<String> storedTitles(long playlistId) {
        List<String> titles = new ArrayList<>();
        // `await` hands the listener `l` to the callback-style database call and returns what that
        // call delivers. The titles keep the order in which the query returns them.
        for (Object track : LibraryFixture.await(l -> HDMainApplication.getInstance().getDatabase().getAllTracksInPlaylist(playlistId, 4, l))) {
            titles.add(((HDTrackModel) track).getTitle());
        }
        return titles;
    }

    private static HDPlaylistModel playlistTitled(String title) {
        List<HDPlaylistModel> found = new ArrayList<>();
        // Scans every local playlist. Together with the count check below, a second playlist with
        // the same title fails the test just as a missing one does.
        for (Object playlist : LibraryFixture.await(HDMainApplication.getInstance().getDatabase()::getAllPlaylists)) {
            if (title.equals(((HDPlaylistModel) playlist).getTitle())) {
                found.add((HDPlaylistModel) playlist);
            }
        }
        assertEquals("playlists titled " + title, 1, found.size());
        return found.get(0);
    }

    /** Taps one of the import sheet's choices, as ActionSheetHelper shows it over the playlist screen. */
    private static void importAll(OnlinePlaylistDetailActivity activity, int choice) {
        activity.findViewById(R.id.imgImportAll).performClick();
        // The click only records an intent for the sheet. Robolectric does not start it, so the
        // sheet is built by hand from that intent.
        Intent sheet = nextStarted(activity, ASActivity.class);
        ASActivity host = Robolectric.buildActivity(ASActivity.class, sheet).setup().get();
        // The toast count is taken before the tap, so the wait looks for exactly one more toast,
        // the one that ends the import.
        int toasts = ShadowToast.shownToastCount();
        host.findViewById(choice).performClick();
        // The import ends with a toast that tells how it went.
        AppTestSupport.waitFor(() -> assertEquals(toasts + 1, ShadowToast.shownToastCount()));
        // Making a choice finishes the sheet.
        assertTrue(host.isFinishing());
    }

    @Test
    public void feedPlaylistOpensWithItsTracksAndPlaysOrShuffles() throws Exception {
        TabBarActivity home = YtTestSupport.openHome();
        RecyclerView feed = home.findViewById(R.id.rvForYou);
        // The first CriView row of the home feed. Tapping its item at index 1 is what must open
        // the Indie Discoveries list.
        CriView editorsPicks = YtTestSupport.feedRow(feed, CriView.class);
        YtTestSupport.tapItem(editorsPicks.findViewById(R.id.rvCritical), 1);
        Intent intent = nextStarted(home, OnlinePlaylistDetailActivity.class);
        assertEquals(INDIE, intent.getStringExtra("KIND_PLAYLIST_ID"));

        // The screen is built from the intent the home feed produced, so the extras the feed
        // passes are the ones tested.
        OnlinePlaylistDetailActivity detail = Robolectric.buildActivity(OnlinePlaylistDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> {
            String screen = AppTestSupport.screen(detail);
            assertTrue(screen, screen.contains("\"Indie Discoveries\""));
            assertTrue(screen, screen.contains("\"10 songs\""));
            assertTrue(screen, screen.contains("#search_item_title \"Afterglow (Club Mix)\""));
            assertTrue(screen, screen.contains("#search_item_title \"Paper Boats\""));
        });

        // Play, then shuffle: two requests arrive in that order.
        detail.findViewById(R.id.imgPlay).performClick();
        detail.findViewById(R.id.imgSuffle).performClick();
        AppTestSupport.waitFor(() -> assertEquals(2, played.size()));
        assertEquals(10, tracksOf(played.get(0)).size());
        assertEquals("Afterglow (Club Mix)", tracksOf(played.get(0)).get(0).getTitle());
        // The defaults given to `getIntExtra` and `getBooleanExtra` are the opposite of the
        // expected values, so a missing extra fails the test rather than passing.
        assertEquals(0, played.get(0).getIntExtra("PLAY_POSITION", -1));
        assertFalse(played.get(0).getBooleanExtra("PLAY_SHUFFLE", true));
        // The playlist's name travels with the request as the source of playback.
        assertEquals("Indie Discoveries", played.get(0).getStringExtra("PLAY_FROM"));
        assertEquals(10, tracksOf(played.get(1)).size());
        assertTrue(played.get(1).getBooleanExtra("PLAY_SHUFFLE", false));
    }

    @Test
    public void scrollingToTheEndPagesInMoreWhileTheListHasMoreParts() {
        OnlinePlaylistDetailActivity detail = open(TOP_100, "Top 100 Global");
        // Only the first part is shown before any scroll: 10 of 12.
        assertEquals("10 songs", text(detail, R.id.txtSongs));

        scrollToEnd(detail);
        // The second part adds two tracks, at indices 10 and 11.
        AppTestSupport.waitFor(() -> assertEquals("12 songs", text(detail, R.id.txtSongs)));
        List<HDTrackModel> tracks = detail.getSearchedTrackList();
        assertEquals("Rp4Gs9aTd1N", tracks.get(10).getTrackId());
        assertEquals("Sx5Aw1nDy0L", tracks.get(11).getTrackId());

        // No part is left: the end of the list asks for nothing more.
        scrollToEnd(detail);
        // Two seconds give a stray request time to land. The count still reading 12 shows that no
        // further part was asked for.
        AppTestSupport.settle(2000);
        assertEquals("12 songs", text(detail, R.id.txtSongs));

        detail.findViewById(R.id.imgPlay).performClick();
        AppTestSupport.waitFor(() -> assertEquals(1, played.size()));
        // Play hands over the paged-in tracks too: 10 from the first part plus 2 from the second.
        assertEquals(12, tracksOf(played.get(0)).size());
    }

    @Test
    public void importAllSavesTheListAsANewLocalPlaylist() {
        OnlinePlaylistDetailActivity detail = open(ACOUSTIC, "Acoustic Evenings");

        // The "import playlist" choice is expected to create a local playlist named after the
        // online one.
        importAll(detail, R.id.ripImportPlaylist);

        // The sheet's toast must be the success text, not a failure message.
        assertEquals(detail.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        HDPlaylistModel playlist = playlistTitled("Acoustic Evenings");
        assertEquals(List.of("Quiet Letters", "Tokyo Lullaby", "Salt & Honey", "Northern Roads", "Paper Boats", "Mưa Đêm"),
                storedTitles(playlist.getId()));
    }

    @Test
    public void importAllIntoMyLibraryStoresNewTracksBesideOnesAlreadyStored() {
        // Importing Focus Flow first stores three of Sunday Brunch's tracks before Brunch is
        // opened.
        importAll(open(FOCUS, "Focus Flow"), R.id.ripImportPlaylist);

        // Salt & Honey, Tokyo Lullaby and Quiet Letters, the last three of Sunday Brunch, are now
        // stored; the screen marks them so.
        OnlinePlaylistDetailActivity brunch = open(BRUNCH, "Sunday Brunch");
        // Row 8, Brunch's ninth and last track, is one of the three already stored. The wait holds
        // until the screen has checked the database for its rows.
        AppTestSupport.waitFor(() -> assertTrue(brunch.getSearchedTrackList().get(8).isInDatabase()));
        importAll(brunch, R.id.ripImportLibary);

        assertEquals(brunch.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        // The test reads My Library as local playlist 1. The three titles stored earlier come
        // first, then Brunch's other six in the list's order, each once.
        assertEquals(List.of("Salt & Honey", "Tokyo Lullaby", "Quiet Letters", "Monsoon Dreams", "Midnight Satellites",
                "Glass Houses", "Mưa Đêm", "Runaway Summer", "Sài Gòn Nắng"), storedTitles(1L));
        // The second import leaves Focus Flow's own playlist as it was: seven tracks in the online
        // order.
        assertEquals(List.of("Afterglow (Club Mix)", "Neon Rain", "Electric Blue", "Salt & Honey", "Tokyo Lullaby",
                "Quiet Letters", "Pulse"), storedTitles(playlistTitled("Focus Flow").getId()));
        // Each row holds its own stored id, the one a row's "+" hands to the add-to-playlists sheet.
        for (HDTrackModel row : brunch.getSearchedTrackList()) {
            // For every row there must be exactly one Track row with its trackId, and its id must
            // match the row's id. This catches duplicates as well as rows that kept a stale id.
            assertEquals(row.getTitle(), List.of(String.valueOf(row.getId())),
                    LibraryFixture.rows("SELECT id FROM Track WHERE trackId = ?", row.getTrackId()));
        }
    }

    @Test
    public void withoutNetworkTheScreenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) HDMainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen must show its offline message instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        OnlinePlaylistDetailActivity detail = open(INDIE, "Indie Discoveries");

        assertEquals(View.VISIBLE, detail.findViewById(R.id.llNoResult).getVisibility());
        assertEquals(detail.getString(R.string.no_internet_network), text(detail, R.id.txtTitleNoResult));
        // Play is disabled while there is nothing to play.
        assertFalse(detail.findViewById(R.id.imgPlay).isEnabled());
    }

    @Test
    public void aPlaylistYouTubeDoesNotKnowShowsNoResult() {
        // An id the server does not know gives the no-result panel, not the offline text.
        OnlinePlaylistDetailActivity detail = open("PLnoSuchList", "Gone");

        assertEquals(View.VISIBLE, detail.findViewById(R.id.llNoResult).getVisibility());
        assertEquals(detail.getString(R.string.no_result_found), text(detail, R.id.txtTitleNoResult));
        // Import all is disabled as well, since there is no list to store.
        assertFalse(detail.findViewById(R.id.imgImportAll).isEnabled());
    }
}
