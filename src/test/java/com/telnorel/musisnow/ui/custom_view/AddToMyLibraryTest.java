/*
 * Robolectric tests of two "+" controls that store a track and link it to My Library: one on the
 * player's track bar and one on a search result row. Each test hosts the view under test in a bare
 * AppCompatActivity and clicks the control. It then waits on LibraryFixture's playlist and table
 * queries, since the insert finishes after the click returns. playing builds the bar, feeds it
 * track metadata and waits until the bar has checked whether that track is already stored, so the
 * click acts on that answer.
 */
package com.telnorel.musisnow.ui.custom_view;

import static com.telnorel.musisnow.LibraryFixture.playlistsOf;
import static com.telnorel.musisnow.LibraryFixture.row;
import static com.telnorel.musisnow.LibraryFixture.rows;
import static com.telnorel.musisnow.LibraryFixture.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.LibraryFixture;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.adapter.SearchOnlineResultAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The "+" that puts a track in My Library (playlist 1): the player's track bar (BaiNhacHanhDong
 * flImport) for the playing track, and a search result row (SearchOnlineResultAdapter ripImport).
 */
@RunWith(RobolectricTestRunner.class)
public class AddToMyLibraryTest {
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        LibraryFixture.start();
        // A plain AppCompatActivity, set up to resumed, gives the views a themed context and a
        // window to sit in.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The track bar of the expanded player, told of a new track as the player tells it. */
    private BaiNhacHanhDong playing(String videoId, String title) throws ReflectiveOperationException {
        BaiNhacHanhDong bar = new BaiNhacHanhDong(host);
        host.setContentView(bar);
        // These fields become the stored row: the title, setSubTitle as the artist, and 215 as the
        // duration, which playingTrackGoesToMyLibrary reads back.
        MediaModel media = new MediaModel();
        media.setMediaID(videoId);
        media.setTitle(title);
        media.setSubTitle("Nova Lane");
        media.setImgStringURL("file:///none.jpg");
        media.setPlayFrom("Search Results");
        media.setDuration(215);
        bar.onMetadataChanged(media);
        // Its "+" acts on the database's answer to whether the track is stored (tmpMap).
        java.lang.reflect.Field answer = BaiNhacHanhDong.class.getDeclaredField("tmpMap");
        // tmpMap is private, so reflection opens it for reading.
        answer.setAccessible(true);
        // Null until the check is done; waiting here keeps the click from racing that lookup.
        AppTestSupport.waitFor(() -> assertNotNull("the stored check", answer.get(bar)));
        return bar;
    }

    @Test
    public void playingTrackGoesToMyLibrary() throws Exception {
        // v9 is not stored yet, so the click must create the Track row as well as link it.
        playing("v9", "Night Drive").findViewById(R.id.flImport).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library"), playlistsOf("v9")));
        assertEquals(Arrays.asList("Night Drive|Nova Lane|215"), rows("SELECT title, artist, duration FROM Track"));
    }

    @Test
    public void playingTrackAlreadyStoredIsOnlyLinked() throws Exception {
        // v9 is stored already and linked to Gym, so the click should add just the My Library
        // link.
        LibraryFixture.inPlaylists(new long[]{LibraryFixture.playlist("Gym")}, track("v9", "Night Drive", "Nova Lane"));
        playing("v9", "Night Drive").findViewById(R.id.flImport).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("Gym", "My Library"), playlistsOf("v9")));
        // One Track row means no duplicate was inserted.
        assertEquals(Arrays.asList("1"), rows("SELECT COUNT(*) FROM Track"));
    }

    @Test
    public void searchResultGoesToMyLibrary() {
        ArrayList<HDTrackModel> results = new ArrayList<>(Arrays.asList(
                track("v8", "Glass Houses", "Nova Lane"), track("v9", "Night Drive", "Nova Lane")));
        // The adapter takes the application context while its views live in the host's
        // RecyclerView.
        SearchOnlineResultAdapter adapter = new SearchOnlineResultAdapter(HDMainApplication.getInstance(), results);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);

        // The second result, Night Drive, is clicked; Glass Houses must stay out of the Track
        // table.
        row(list, R.id.search_item_title, "Night Drive").findViewById(R.id.ripImport).performClick();
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("My Library"), playlistsOf("v9")));
        assertEquals(Arrays.asList("Night Drive"), rows("SELECT title FROM Track"));
        // The row now shows the track as stored.
        AppTestSupport.waitFor(() -> assertEquals(true, results.get(1).isInDatabase()));
    }
}
