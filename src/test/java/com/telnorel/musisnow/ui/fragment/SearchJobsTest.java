/*
 * Drives the app's search feature end to end under Robolectric, acting as a user would and
 * checking what the resulting screens show or store. Each test first opens the Explore tab's
 * search screen through openSearchScreen. Robolectric only records started activities, so the
 * tests take each intent from the host's shadow and build the target activity from it themselves.
 * setUp prepares the app and starts its servers before every test. mTabs keeps the controller of
 * the last opened tab screen, so a test can drive that screen's lifecycle. openSearchScreen is
 * static so that SearchRulesTest can reuse it.
 */
package com.telnorel.musisnow.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.activity.SearchResultActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 9-12 from the Explore tab's search box: charts by country, searching songs and
 * playlists, suggestions while typing, recent searches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowManifestSearchManager.class)
public class SearchJobsTest {
    /**
     * Set only by openSearch; searchedQueryIsRecentTapSearchesAgainClearEmpties pauses and resumes
     * the tab screen through it.
     */
    private ActivityController<TabBarActivity> mTabs;

    @Before
    public void setUp() throws Exception {
        // prepareApp runs before startServers, and every test relies on both having run.
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
    }

    /**
     * Stores the controller in mTabs as well as returning the activity, because a test may need
     * lifecycle calls on the same instance.
     */
    private TabBarActivity openSearch() {
        mTabs = openSearchScreen();
        return mTabs.get();
    }

    /** Explore tab, then a tap on its search box: the search screen of NewSearchFragment. */
    static ActivityController<TabBarActivity> openSearchScreen() {
        // setup() takes the activity through create, start and resume before the window is made
        // visible below.
        ActivityController<TabBarActivity> controller = Robolectric.buildActivity(TabBarActivity.class).setup();
        TabBarActivity tabs = controller.get();
        // The window manager shows the window and gives it focus; Robolectric's legacy graphics
        // leaves it hidden, and the search box asks for suggestions only in a visible window.
        ReflectionHelpers.callInstanceMethod(tabs.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Focus is delivered only after the window has been marked visible, in the same order the
        // system uses.
        controller.windowFocusChanged(true);
        // Settling lets the work posted by startup run before the bottom navigation is switched to
        // Explore.
        AppTestSupport.settle(1000);
        ((BottomNavigationView) tabs.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_explore);
        AppTestSupport.settle(500);
        // The click on the search box opens the search screen, and rows appearing in rvSearch show
        // that the screen is ready.
        tabs.findViewById(R.id.bgSearch).performClick();
        // Waits until the country RecyclerView exists and has laid out at least one row, because
        // the list fills in after the click.
        AppTestSupport.waitFor(() -> {
            RecyclerView countries = tabs.findViewById(R.id.rvSearch);
            assertTrue("the search screen lists the countries", countries != null && countries.getChildCount() > 0);
        });
        // Drops the intents recorded during startup, so the next getNextStartedActivity in a test
        // returns the one its own action started.
        shadowOf(tabs).clearNextStartedActivities();
        return controller;
    }

    /** Types and submits in the search box; returns the results screen the system opens. */
    static Activity submit(Activity host, String query) {
        ((SearchView) host.findViewById(R.id.searchView)).setQuery(query, true);
        // setQuery with submit set to true makes the SearchView start the search intent; since it
        // is only recorded, the results activity is built here from that same intent.
        Intent search = shadowOf(host).getNextStartedActivity();
        // Fails at once if the submit started anything other than SearchResultActivity.
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
    }

    /**
     * The tests match this text against quoted strings and against id-prefixed entries such as
     * #txtTitle "Brazil".
     */
    static String screen(Activity activity) {
        return AppTestSupport.screen(activity);
    }

    @Test
    public void countryOpensItsChart() {
        TabBarActivity tabs = openSearch();
        RecyclerView countries = tabs.findViewById(R.id.rvSearch);
        // Only rows that are laid out are searched; if none reads Brazil, this stays null and the
        // click below throws, which fails the test.
        View brazil = null;
        for (int i = 0; i < countries.getChildCount(); i++) {
            View row = countries.getChildAt(i);
            // contentEquals compares directly with the CharSequence from getText, without
            // converting it to a String first.
            if ("Brazil".contentEquals(((TextView) row.findViewById(R.id.tvCountryName)).getText())) {
                brazil = row;
            }
        }
        brazil.performClick();
        // The country click starts the chart screen; its intent is taken here and built into
        // OnlinePlaylistDetailActivity to check what that screen loads.
        Intent chart = shadowOf(tabs).getNextStartedActivity();
        assertEquals(OnlinePlaylistDetailActivity.class.getName(), chart.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OnlinePlaylistDetailActivity.class, chart).setup().get();
        AppTestSupport.waitFor(() -> {
            String shown = screen(detail);
            // Top Brazil in the YouTube stand-in's catalogue
            assertTrue(shown, shown.contains("#txtTitle \"Brazil\"") && shown.contains("\"4 songs\"")
                    && shown.contains("\"Corazón de Verano\""));
        });
    }

    @Test
    public void twoQueriesGiveTheirOwnSongsAndPlaylists() {
        TabBarActivity tabs = openSearch();
        // Both queries are submitted from the same tab screen and each gets its own
        // SearchResultActivity; the assertFalse checks show that neither result set contains the
        // other's titles.
        Activity novaResults = submit(tabs, "nova lane");
        AppTestSupport.waitFor(() -> {
            String nova = screen(novaResults);
            assertTrue(nova, nova.contains("\"Midnight Satellites\"") && nova.contains("\"Glass Houses\""));
            assertTrue(nova, nova.contains("#search_item_title \"Electronic Pulse\""));
            assertFalse(nova, nova.contains("\"Fuego Lento\"") || nova.contains("\"Latin Heat\""));
        });

        Activity latinResults = submit(tabs, "latin");
        AppTestSupport.waitFor(() -> {
            String latin = screen(latinResults);
            assertTrue(latin, latin.contains("\"Corazón de Verano\"") && latin.contains("\"Fuego Lento\""));
            assertTrue(latin, latin.contains("#search_item_title \"Latin Heat\""));
            assertFalse(latin, latin.contains("\"Midnight Satellites\"") || latin.contains("\"Electronic Pulse\""));
        });
    }

    @Test
    public void resultSongPlaysOrGoesToMyLibraryPlaylistOpens() {
        // Collects every PLAY_MUSIC_BROADCAST_RECEIVER intent sent through the app's
        // LocalBroadcastManager, which is how the song tap is observed.
        List<Intent> played = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                played.add(intent);
            }
        }, new IntentFilter("PLAY_MUSIC_BROADCAST_RECEIVER"));
        Activity results = submit(openSearch(), "nova lane");
        // Page 0 of the ViewPager is the songs tab and page 1 is the playlists tab.
        ViewPager pager = results.findViewById(R.id.viewPager);
        RecyclerView songs = (RecyclerView) pager.getChildAt(0).findViewById(R.id.rvPlaylistDetail);
        // Waiting for the second song, Glass Houses, ensures that at least two song rows exist
        // before getChildAt(1) is called.
        AppTestSupport.waitFor(() -> assertTrue(screen(results), screen(results).contains("\"Glass Houses\"")));
        songs.getChildAt(1).findViewById(R.id.ripItemContainer).performClick();
        AppTestSupport.waitFor(() -> assertEquals(1, played.size()));
        // TRACK_LIST carries the whole result list of 2 songs, and PLAY_POSITION indexes into it,
        // so that position must resolve to Glass Houses, the tapped row.
        ArrayList<HDTrackModel> list = played.get(0).getParcelableArrayListExtra("TRACK_LIST");
        assertEquals(2, list.size());
        assertEquals("Glass Houses", list.get(played.get(0).getIntExtra("PLAY_POSITION", -1)).getTitle());

        // Importing row 0 changes only that row's icon from ic_add_24dp to ic_checked_icon, while
        // row 1 keeps the add icon.
        songs.getChildAt(0).findViewById(R.id.ripImport).performClick();
        AppTestSupport.waitFor(() -> assertEquals(R.drawable.ic_checked_icon, importIcon(songs, 0)));
        assertEquals(R.drawable.ic_add_24dp, importIcon(songs, 1));
        List<Object> library = new ArrayList<>();
        // The callback fills library asynchronously, hence the wait; exactly one stored track,
        // Midnight Satellites, must be found.
        HDMainApplication.getInstance().getDatabase().getAllTracksInPlaylist(1, 0, (error, rows) -> library.addAll(rows));
        AppTestSupport.waitFor(() -> assertEquals(1, library.size()));
        assertEquals("Midnight Satellites", ((HDTrackModel) library.get(0)).getTitle());

        RecyclerView playlists = (RecyclerView) pager.getChildAt(1).findViewById(R.id.rvPlaylistDetail);
        AppTestSupport.waitFor(() -> assertTrue(screen(results), screen(results).contains("#search_item_title \"Electronic Pulse\"")));
        // Tapping the first playlist row must start OnlinePlaylistDetailActivity with that
        // playlist's id under KIND_PLAYLIST_ID.
        playlists.getChildAt(0).findViewById(R.id.ripItemContainer).performClick();
        Intent open = shadowOf(results).getNextStartedActivity();
        assertEquals(OnlinePlaylistDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("PLrM4n8xK2vQd7TzW1bY5cH9sJ3fL6gA0e", open.getStringExtra("KIND_PLAYLIST_ID"));
    }

    /**
     * getCreatedFromResId gives the drawable resource the row's import icon was loaded from, so it
     * can be compared with R.drawable ids.
     */
    static int importIcon(RecyclerView songs, int row) {
        ImageView icon = songs.getChildAt(row).findViewById(R.id.search_item_import);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typingShowsSuggestionsAndOneSearches() {
        TabBarActivity tabs = openSearch();
        SearchView searchView = tabs.findViewById(R.id.searchView);
        AutoCompleteTextView box = searchView.findViewById(R.id.search_src_text);
        // Focus plus setText, rather than setQuery, opens the suggestions popup the way typing
        // does.
        box.requestFocus();
        box.setText("ade");
        AppTestSupport.waitFor(() -> assertTrue(box.isPopupShowing()));
        // AutoCompleteTextView does not expose its popup's ListView, so it is read from the
        // private mPopup field.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(box, "mPopup")).getListView();
        AppTestSupport.waitFor(() -> {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.append(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText()).append('|');
            }
            // Three suggestions for "ade", in this order, with each row's text1 followed by a bar.
            assertEquals("adele hello|adele rolling in the deep|adele someone like you|", shown.toString());
        });

        // Choosing suggestion 1 starts a search for that text; the results screen shows the query
        // as its title.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent search = shadowOf(tabs).getNextStartedActivity();
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        AppTestSupport.waitFor(() -> assertEquals("adele rolling in the deep", results.getTitle().toString()));
        // After this single search, RECENT_SEARCH holds exactly that query.
        assertEquals("adele rolling in the deep", HDMainApplication.getInstance().getSetting().getString("RECENT_SEARCH", ""));
    }

    @Test
    public void searchedQueryIsRecentTapSearchesAgainClearEmpties() {
        TabBarActivity tabs = openSearch();
        // The returned results screen is not needed here; only the query saved to the recent list
        // matters.
        submit(tabs, "nova lane");
        // The recent list must appear in rvRecentSearch after this pause and resume of the tab
        // screen.
        mTabs.pause().resume();
        RecyclerView recent = tabs.findViewById(R.id.rvRecentSearch);
        AppTestSupport.waitFor(() -> assertEquals(View.VISIBLE, recent.getVisibility()));
        AppTestSupport.waitFor(() -> assertEquals(1, recent.getChildCount()));
        View row = recent.getChildAt(0);
        // Recent rows reuse the tvCountryName view id of the country rows.
        assertEquals("nova lane", ((TextView) row.findViewById(R.id.tvCountryName)).getText().toString());

        row.performClick();
        // Waits for the started intent, since the row click may not start it synchronously.
        AppTestSupport.waitFor(() -> assertNotNull(shadowOf(tabs).peekNextStartedActivity()));
        Intent again = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("nova lane", again.getStringExtra(SearchManager.QUERY));

        // Clearing hides the list and its title immediately, with no wait, and empties
        // RECENT_SEARCH.
        tabs.findViewById(R.id.btnClearRecentSearch).performClick();
        assertEquals(View.GONE, recent.getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.tvTitleRecent).getVisibility());
        assertEquals("", HDMainApplication.getInstance().getSetting().getString("RECENT_SEARCH", ""));
    }
}
