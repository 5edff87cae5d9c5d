/*
 * Drives the Backup & Transfer screen, reached from the More tab, against a backup server started
 * once for the whole class. Before each test ip_server is set to that server and the database is
 * reset to fresh-install shape. Tests seed songs and playlists through HDDatabaseHelper, snapshot
 * them with library(), log in through the email dialog, press backup or restore, and wait until
 * the restore button is enabled again. Then they compare the latest toast and a new snapshot. The
 * database helper answers through listeners, so every call goes through await(), which blocks
 * until the listener fires and asserts no error.
 */
package com.telnorel.musisnow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.stubs.BackupServer;
import com.telnorel.musisnow.utils.HDDatabaseHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 41: Backup &amp; Transfer from the More tab, against the backup-server stand-in on ip_server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackUpActivityTest {
    // One server for the class: RetrofitClient keeps the first ip_server it reads.
    private static BackupServer sServer;
    /**
     * Kept so each test's setUp can write the same address into ip_server again.
     */
    private static String sAddress;

    @Before
    public void setUp() throws Exception {
        // Started lazily on the first test; the static field keeps the server across test
        // instances.
        if (sServer == null) {
            sServer = new BackupServer();
            sAddress = sServer.start();
        }
        // Set before prepareApp, so the app is prepared with this address already configured.
        PreferencesHelper.getInstance().setConfig("ip_server", sAddress);
        AppTestSupport.prepareApp();
        // Each test starts from one empty My Library and no songs, whatever the previous test
        // left.
        emptyDatabase();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once after every test in the class has run.
        sServer.stop();
    }

    @Test
    public void backupOfAnAccountIsRestoredIntoAnEmptiedDatabase() {
        seed();
        Map<String, List<String>> before = library();

        BackUpActivity screen = openBackUp();
        // Padded with spaces and in mixed case, yet login must succeed.
        assertTrue(login(screen, " Listener@Example.com "));
        screen.findViewById(R.id.backUp).performClick();
        untilDone(screen);
        assertEquals(screen.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());

        // Wiped after the backup, so equality with the snapshot proves everything came back from
        // the server.
        emptyDatabase();
        screen.findViewById(R.id.restore).performClick();
        untilDone(screen);
        assertEquals(screen.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
        assertEquals(before, library());
    }

    @Test
    public void restoreIntoALibraryWithSongsAddsTheBackupToThem() {
        HDDatabaseHelper db = HDDatabaseHelper.getInstance();
        seed();
        Map<String, List<String>> before = library();
        BackUpActivity screen = openBackUp();
        // A separate account, so this backup does not mix with another test's.
        assertTrue(login(screen, "merge@example.com"));
        screen.findViewById(R.id.backUp).performClick();
        untilDone(screen);

        emptyDatabase();
        await(l -> db.addTracks(Arrays.asList(track("vid00000009", "Kept Song", "Di")), l));
        screen.findViewById(R.id.restore).performClick();
        untilDone(screen);
        assertEquals(screen.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
        // The expected result is the kept song first in the all-tracks list, followed by the
        // restored tracks; playlists are unchanged from the snapshot.
        before.get("").add(0, "Kept Song");
        assertEquals(before, library());
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefused() {
        BackUpActivity screen = openBackUp();
        // A blank address is refused with the invalid-email toast; one with no dot after the host
        // is also refused.
        assertFalse(login(screen, "  "));
        assertEquals(screen.getString(R.string.backup_invalid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(login(screen, "listener@example"));
        // Refusal leaves the intro panel visible and the backup panel hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bgIntro).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bgBackUp).getVisibility());
    }

    @Test
    public void anAccountWithoutBackupRestoresNothing() {
        seed();
        Map<String, List<String>> before = library();
        BackUpActivity screen = openBackUp();
        assertTrue(login(screen, "nobody@example.com"));
        // An account with no backup shows backup_none as its backup time; restoring then shows the
        // same text as a toast and leaves the library unchanged.
        AppTestSupport.waitFor(() -> assertEquals(screen.getString(R.string.backup_none), ((TextView) screen.findViewById(R.id.tvTime)).getText().toString()));
        screen.findViewById(R.id.restore).performClick();
        untilDone(screen);
        assertEquals(screen.getString(R.string.backup_none), ShadowToast.getTextOfLatestToast());
        assertEquals(before, library());
    }

    /** Three songs; the first two in My Library, the third and first in the playlist Road Trip. */
    private static void seed() {
        HDDatabaseHelper db = HDDatabaseHelper.getInstance();
        // addTracks answers with the stored tracks, which are reused below so playlists point at
        // database rows.
        List<Object> tracks = await(l -> db.addTracks(Arrays.asList(
                track("vid00000001", "Morning Light", "Ana"),
                track("vid00000002", "Night Drive", "Bo"),
                track("vid00000003", "Slow River", "Cy")), l));
        // Id 1 is My Library, the one playlist emptyDatabase() keeps.
        HDPlaylistModel library = new HDPlaylistModel(1, 0, "", "My Library", db.getMyLibraryOption());
        await(l -> db.addTracksToPlaylists(asTracks(tracks.subList(0, 2)), Arrays.asList(library), l));
        // The first element of the answer is Road Trip as stored, whose id the database assigned.
        HDPlaylistModel road = (HDPlaylistModel) await(l -> db.addPlaylists(Arrays.asList(
                new HDPlaylistModel(0, 0, "", "Road Trip", db.getPlaylistOption())), l)).get(0);
        // Added third song first, so playlist order differs from insertion order.
        await(l -> db.addTracksToPlaylists(asTracks(Arrays.asList(tracks.get(2), tracks.get(0))), Arrays.asList(road), l));
    }

    /** As on a fresh install: no songs, and no playlist but an empty My Library (id 1). */
    private static void emptyDatabase() {
        HDDatabaseHelper db = HDDatabaseHelper.getInstance();
        // Deletes every playlist but id 1, then every track, awaiting each call in turn.
        for (Object playlist : await(db::getAllPlaylists)) {
            if (((HDPlaylistModel) playlist).getId() != 1) {
                await(l -> db.deletePlaylist(((HDPlaylistModel) playlist).getId(), l));
            }
        }
        await(l -> db.deleteTracks(asTracks(await(db::getAllTracks)), l));
    }

    /** Playlist title → its track titles in order, and "" → every track title. */
    private Map<String, List<String>> library() {
        HDDatabaseHelper db = HDDatabaseHelper.getInstance();
        // A TreeMap makes equality independent of playlist order; the "" key holds every track
        // title.
        Map<String, List<String>> content = new TreeMap<>();
        content.put("", titles(await(db::getAllTracks)));
        for (Object playlist : await(db::getAllPlaylists)) {
            HDPlaylistModel p = (HDPlaylistModel) playlist;
            content.put(p.getTitle(), titles(await(l -> db.getAllTracksInPlaylist(p.getId(), 4, l))));
        }
        return content;
    }

    private static List<String> titles(List<Object> tracks) {
        List<String> titles = new ArrayList<>();
        for (Object t : tracks) {
            titles.add(((HDTrackModel) t).getTitle());
        }
        return titles;
    }

    private static List<HDTrackModel> asTracks(List<Object> objects) {
        List<HDTrackModel> tracks = new ArrayList<>();
        for (Object o : objects) {
            tracks.add((HDTrackModel) o);
        }
        return tracks;
    }

    private static HDTrackModel track(String id, String title, String artist) {
        // Each track gets a duration of 200 and an image and video link derived from its id.
        return new HDTrackModel(id, 200, title, artist, "https://i.example/" + id + ".jpg", "https://youtu.be/" + id);
    }

    /** More tab → Backup & Transfer, the way a user gets there. */
    private static BackUpActivity openBackUp() {
        // setup() carries the tab activity through create, start and resume before the More tab is
        // selected.
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_more);
        RecyclerView menu = tabs.findViewById(R.id.rvMenuApp);
        // The menu is laid out asynchronously, so this waits until row 3 exists before clicking
        // it.
        AppTestSupport.waitFor(() -> assertNotNull("the More tab shows its menu", menu.getLayoutManager().findViewByPosition(3)));
        menu.getLayoutManager().findViewByPosition(3).findViewById(R.id.lnMoreItem).performClick();
        Intent intent;
        // Skips any other started activities until the intent for BackUpActivity; the loop relies
        // on one of them being that intent.
        do {
            intent = shadowOf(tabs).getNextStartedActivity();
        } while (!BackUpActivity.class.getName().equals(intent.getComponent().getClassName()));
        BackUpActivity screen = Robolectric.buildActivity(BackUpActivity.class, intent).setup().get();
        AppTestSupport.settle(500);
        return screen;
    }

    /** Waits until the screen is no longer busy with a backup or restore. */
    private static void untilDone(BackUpActivity screen) {
        // The restore button is disabled while a backup or restore runs, so its return to enabled
        // marks completion.
        AppTestSupport.waitFor(() -> assertTrue(screen.findViewById(R.id.restore).isEnabled()));
    }

    private static boolean login(BackUpActivity screen, String email) {
        // Opens the email dialog, types into its only text field found by walking the decor view,
        // and presses OK; it returns true when the dialog has closed, meaning the address was
        // accepted.
        screen.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.settle(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        return !dialog.isShowing();
    }

    /**
     * Depth-first in child order; returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches database methods whose listener is their last argument, so method references such as
     * db::getAllTracks fit.
     */
    private interface Call {
        void run(HDBackRefillListener listener);
    }

    /** Runs a database call and waits for its result. */
    private static List<Object> await(Call call) {
        AtomicReference<List<Object>> result = new AtomicReference<>();
        AtomicReference<Error> error = new AtomicReference<>();
        call.run((e, r) -> {
            error.set(e);
            // A null answer is stored as an empty list so waitFor can still tell that the callback
            // fired.
            result.set(r == null ? new ArrayList<>() : r);
        });
        AppTestSupport.waitFor(() -> assertNotNull("the database answers", result.get()));
        // Checked after the wait, so a failing call stops the test here instead of yielding a
        // silent empty list.
        assertEquals(null, error.get());
        return result.get();
    }
}
