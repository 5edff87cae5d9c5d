/*
 * Robolectric tests of the library database, each starting from a fresh fixture with a playlist
 * named Gym and two tracks, One (v1) and Two (v2), in playlist 1 and Gym. Calls are asynchronous,
 * so the error helper waits through LibraryFixture.await and returns the first error reported, and
 * results are checked by reading table rows with SQL through the fixture.
 */
package com.telnorel.musisnow.db;

import static com.telnorel.musisnow.LibraryFixture.await;
import static com.telnorel.musisnow.LibraryFixture.db;
import static com.telnorel.musisnow.LibraryFixture.playlistTitles;
import static com.telnorel.musisnow.LibraryFixture.rows;
import static com.telnorel.musisnow.LibraryFixture.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The rules of the library's database (HDDatabaseHelper over the managers): a batch with a missing
 * id is rolled back whole, the triggers that keep playlists and tracks in step, adding what is
 * already there, the place of what is added, and the 50 tracks of Recently added.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryDatabaseRulesTest {
    /**
     * Database id of the Gym playlist made in setUp.
     */
    private long gym;

    @Before
    public void setUp() throws Exception {
        LibraryFixture.start();
        gym = LibraryFixture.playlist("Gym");
        // The tests refer to One and Two by ids 1 and 2, so these inserts take those ids in this
        // order.
        LibraryFixture.inPlaylists(new long[]{1, gym}, track("v1", "One", "A"), track("v2", "Two", "B"));
    }

    /**
     * A model carrying only a database id and a title, with an empty YouTube id, for calls that
     * work by id.
     */
    private static HDTrackModel stored(long id, String title) {
        HDTrackModel track = track("", title, "X");
        track.setId(id);
        return track;
    }

    /** The error a call reports (null when it reports success). */
    private static Error error(Consumer<HDBackRefillListener> call) {
        AtomicReference<Error> error = new AtomicReference<>();
        await(listener -> call.accept((e, result) -> {
            // compareAndSet keeps the first error if the callback runs more than once.
            error.compareAndSet(null, e);
            // The result is passed on to await's listener so await can finish.
            listener.onComplete(e, result);
        }));
        return error.get();
    }

    @Test
    public void updateOrDeleteOfAMissingIdRollsTheBatchBack() {
        // Id 99 does not exist, so the rename of track 1 is undone too although it alone was
        // valid.
        assertNotNull(error(l -> db().updateTracks(Arrays.asList(stored(1, "Uno"), stored(99, "Gone")), l)));
        assertEquals(Arrays.asList("One", "Two"), rows("SELECT title FROM Track ORDER BY id"));

        assertNotNull(error(l -> db().deleteTracksInPlaylist(Arrays.asList(stored(1, ""), stored(99, "")), gym, l)));
        assertEquals(Arrays.asList("One", "Two"), playlistTitles(gym));

        List<HDPlaylistModel> renames = Arrays.asList(new HDPlaylistModel(gym, 0, "", "Run", 4), new HDPlaylistModel(99, 0, "", "X", 4));
        assertNotNull(error(l -> db().updatePlaylists(renames, l)));
        // Both playlists, including Gym, keep their titles after the rejected batch.
        assertEquals(Arrays.asList("My Library", "Gym"), rows("SELECT pTitle FROM Playlist ORDER BY id"));

        assertNotNull(error(l -> db().deletePlaylist(99, l)));
        // A new order that names a track not in the playlist keeps the old one.
        assertNotNull(error(l -> db().updateTracksIndexInPlaylist(Arrays.asList(stored(2, ""), stored(99, "")), gym, l)));
        assertEquals(Arrays.asList("One", "Two"), playlistTitles(gym));
    }

    @Test
    public void triggersKeepPlaylistsAndTracksInStep() {
        // Out of one playlist but still in another, the track stays.
        assertNull(error(l -> db().deleteTracksInPlaylist(Collections.singletonList(stored(1, "")), gym, l)));
        assertEquals(Arrays.asList("One", "Two"), rows("SELECT title FROM Track ORDER BY id"));
        // Out of its last playlist, it goes.
        assertNull(error(l -> db().deleteTracksInPlaylist(Collections.singletonList(stored(1, "")), 1, l)));
        assertEquals(Arrays.asList("Two"), rows("SELECT title FROM Track"));
        // A deleted track leaves every playlist.
        assertNull(error(l -> db().deleteTracks(Collections.singletonList(stored(2, "")), l)));
        // Track 2 was in both playlists, so no PlaylistDetail row is left.
        assertEquals(Collections.emptyList(), rows("SELECT pdId FROM PlaylistDetail"));
    }

    @Test
    public void addingWhatIsThereKeepsOneRow() {
        // Same YouTube id and database id as the stored One.
        HDTrackModel again = track("v1", "One", "A");
        again.setId(1);
        assertNull(error(l -> db().addTracks(Collections.singletonList(again), l)));
        List<HDPlaylistModel> toGym = Collections.singletonList(new HDPlaylistModel(gym, 0, "", "Gym", 4));
        assertNull(error(l -> db().addTracksToPlaylists(Collections.singletonList(again), toGym, l)));
        // COUNT comes back as text through rows, so "2" means no second row for One.
        assertEquals(Arrays.asList("2"), rows("SELECT COUNT(*) FROM Track"));
        assertEquals(Arrays.asList("One", "Two"), playlistTitles(gym));
    }

    @Test
    public void aTrackAddedToAPlaylistGoesAfterTheTracksItHolds() {
        // Three is linked to Gym after setUp's two tracks.
        LibraryFixture.inPlaylists(new long[]{gym}, track("v3", "Three", "C"));
        assertEquals(Arrays.asList("One", "Two", "Three"), playlistTitles(gym));
    }

    @Test
    public void aStoredTrackKeepsTheTimeItWasAdded() {
        HDTrackModel first = (HDTrackModel) await(l -> db().getAllTracks(l)).get(0);
        long age = System.currentTimeMillis() - first.getCreateAt().getTime();
        // The window allows a clock up to 60 s ahead and an insert up to an hour old.
        assertTrue("added " + age + " ms ago", age >= -60000 && age < 3600000);
    }

    @Test
    public void recentlyAddedIsTheFiftyNewest() {
        List<HDTrackModel> many = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            many.add(track("n" + i, "New " + i, "C"));
        }
        await(l -> db().addTracks(many, l));
        // With 52 tracks in all, v1 is stamped oldest, so it must be the one left out of the 50
        // listed.
        LibraryFixture.stamp("Track", "v1", "2000-01-01 00:00:00");
        List<Object> recent = await(l -> db().getAllTracksOfRecentlyAdded(l));
        assertEquals(50, recent.size());
        for (Object track : recent) {
            if ("v1".equals(((HDTrackModel) track).getTrackId())) {
                throw new AssertionError("the oldest of 52 tracks is listed");
            }
        }
    }
}
