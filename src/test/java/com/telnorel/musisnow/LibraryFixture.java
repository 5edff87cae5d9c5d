package com.telnorel.musisnow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.db.HDNetworkManager;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.HDDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Common steps of the library's tests: data put in through the app's own database calls, the
 * Library tab as the user reaches it, the screen a tap started, what the database holds.
 */
public final class LibraryFixture {
    /** A screen tall enough that the lists show all the rows the tests put in. */
    public static final String SCREEN = "w360dp-h1000dp";

    private LibraryFixture() {
    }

    /** The app with its services and a database of its own (only the default My Library). */
    public static void start() throws ReflectiveOperationException {
        // The earlier test's leftovers are dropped before this test's app is prepared, not after.
        AppTestSupport.forgetEarlierTest();
        AppTestSupport.prepareApp();
    }

    public static HDDatabaseHelper db() {
        return HDMainApplication.getInstance().getDatabase();
    }

    /** A YouTube track as the search and the player give it: no database id yet. */
    public static HDTrackModel track(String videoId, String title, String artist) {
        // The first 0 is the missing database id. The image link points at nothing, so no test
        // waits on a picture.
        return new HDTrackModel(0, videoId, 200, new Date(), title, artist, "file:///none.jpg", "", 0, 0);
    }

    /** Runs a database call and lets the main looper run until its listener answered. */
    public static List<Object> await(Consumer<HDBackRefillListener> call) {
        // The result alone cannot tell whether the listener ran, since it may be null; the flag
        // can.
        AtomicReference<List<Object>> answer = new AtomicReference<>();
        AtomicBoolean answered = new AtomicBoolean();
        // The error argument is not looked at. A failed call still returns, with whatever result
        // it gave.
        call.accept((error, result) -> {
            answer.set(result);
            answered.set(true);
        });
        // Fails with this message if the listener never runs.
        AppTestSupport.waitFor(() -> assertTrue("the database did not answer", answered.get()));
        return answer.get();
    }

    /** Records the tracks as played (TrackPlayed), the way playback does. */
    public static void played(HDTrackModel... tracks) {
        // Arrays.asList alone is fixed-size and backed by the array; the copy is a plain ArrayList
        // the call may change.
        await(listener -> db().addVideos(new ArrayList<>(Arrays.asList(tracks)), listener));
    }

    /** A new user playlist, stored as the library tab stores it; its id. */
    public static long playlist(String title) {
        List<HDPlaylistModel> list = new ArrayList<>();
        // Id 0: not stored yet.
        list.add(new HDPlaylistModel(0, 0, "", title, db().getPlaylistOption()));
        await(listener -> db().addPlaylists(list, listener));
        // The id is read back from the same model once the call answered, so it is whatever the
        // store wrote into it.
        return list.get(0).getId();
    }

    /** Stores the tracks and adds them, in this order, to each playlist (1 is My Library). */
    public static void inPlaylists(long[] playlistIds, HDTrackModel... tracks) {
        List<HDTrackModel> list = Arrays.asList(tracks);
        List<HDPlaylistModel> playlists = new ArrayList<>();
        for (long id : playlistIds) {
            // Only the id is used to find the playlist; the other fields stay blank.
            playlists.add(new HDPlaylistModel(id, 0, "", "", db().getPlaylistOption()));
        }
        // Tracks are stored first, so they have rows before the second call links them to the
        // playlists.
        await(listener -> db().addTracks(list, listener));
        await(listener -> db().addTracksToPlaylists(list, playlists, listener));
    }

    /** Stores the tracks and puts them in My Library (playlist 1), as the add button does. */
    public static void inMyLibrary(HDTrackModel... tracks) {
        inPlaylists(new long[]{1}, tracks);
    }

    /** Gives a stored row another time of adding, as if it came in earlier or later. */
    public static void stamp(String table, String videoId, String createAt) {
        // Rows are matched by YouTube trackId, so every row of that video in the table is changed.
        SQLiteDatabase database = HDNetworkManager.getInstance().openDatabase();
        // A table name cannot be a bound argument, so it is joined into the SQL; the values are
        // bound.
        database.execSQL("UPDATE " + table + " SET createAt = ? WHERE trackId = ?", new Object[]{createAt, videoId});
        HDNetworkManager.getInstance().closeDatabase();
    }

    /** Each row of the query, its columns joined by "|". */
    public static List<String> rows(String sql, String... args) {
        SQLiteDatabase database = HDNetworkManager.getInstance().openDatabase();
        List<String> rows = new ArrayList<>();
        // The cursor is closed before the database is handed back.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // A NULL column reads as null and is appended as the text "null": ("Song",
                    // NULL) gives "Song|null".
                    row.append(i > 0 ? "|" : "").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        HDNetworkManager.getInstance().closeDatabase();
        return rows;
    }

    /** Titles of the tracks in the playlist, in their stored order. */
    public static List<String> playlistTitles(long playlistId) {
        return rows("SELECT title FROM PlaylistDetail JOIN Track ON pdTrackId = Track.id"
                + " WHERE pdPlaylistId = ? ORDER BY pdIndex", String.valueOf(playlistId));
    }

    /** Titles of the playlists holding the track, by title. */
    public static List<String> playlistsOf(String videoId) {
        // A track in two playlists gives both titles, sorted by title.
        return rows("SELECT pTitle FROM PlaylistDetail JOIN Playlist ON pdPlaylistId = Playlist.id"
                + " JOIN Track ON pdTrackId = Track.id WHERE trackId = ? ORDER BY pTitle", videoId);
    }

    /** The home screen with its Library tab shown, the tiles scrolled to My Library. */
    public static TabBarActivity libraryTab() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_library);
        // Waits for more than 3 tiles, so that position 3 exists before the scroll below.
        AppTestSupport.waitFor(() -> assertTrue("the tiles", ((RecyclerView) tabs.findViewById(R.id.rvLeftMenu)).getAdapter().getItemCount() > 3));
        // The last tile, My Library, shows once the tiles are scrolled to their end.
        ((RecyclerView) tabs.findViewById(R.id.rvLeftMenu)).scrollToPosition(3);
        // What the start opened on its own (the privacy notice) is not this test's.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // Repeats until the queue is empty, so next() sees only what the test's own tap
            // starts.
            shadowOf(tabs).clearNextStartedActivities();
        }
        return tabs;
    }

    /** Taps the Library tab's tile with this title and opens the screen it starts. */
    public static <T extends Activity> T tile(String title, Class<T> type) {
        TabBarActivity tabs = libraryTab();
        // row() waits until the tile is shown before it is tapped.
        row(tabs.findViewById(R.id.rvLeftMenu), R.id.tvTitle, title).performClick();
        return next(tabs, type);
    }

    /** Opens the screen the last tap on `from` started (null: one started from the application). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Only the first started screen is taken. If it is of another class, the call fails
        // instead of looking further.
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Built with the started intent, so the screen gets its extras. It is then given 800 ms to
        // load.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle(800);
        return activity;
    }

    /** The shown row of the list whose view with this id shows the text, once it shows. */
    public static View row(RecyclerView list, int id, String text) {
        List<View> found = new ArrayList<>();
        AppTestSupport.waitFor(() -> {
            // The loop condition stops at the first match, so found holds at most one row. After a
            // match the check passes and is not run again.
            for (int i = 0; i < list.getChildCount() && found.isEmpty(); i++) {
                if (texts(list.getChildAt(i), id).contains(text)) {
                    found.add(list.getChildAt(i));
                }
            }
            // The failure message lists every text with this id in the list.
            assertFalse("no row shows " + text + " in " + texts(list, id), found.isEmpty());
        });
        return found.get(0);
    }

    /** Texts of the shown views with this id under root, in screen order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // A hidden or gone view is skipped with all its children, so rows not on the screen never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass with the id counts.
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
