/*
 * Checks the edge rules of search, mostly by building SearchResultActivity straight from an
 * ACTION_SEARCH intent instead of going through the search box. It reads each tab from its page of
 * the ViewPager. The rules covered are: empty and blank results, the offline message, paging in
 * steps of ten, and replacing results when a new query intent arrives. Also covered are the order
 * and filtering of recent searches, the suggested country at the top of the country list, and an
 * unreachable suggestion server. Tests that need the tab screen reuse
 * SearchJobsTest.openSearchScreen, and setUp prepares the app and its servers before each test.
 */
package com.telnorel.musisnow.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.SearchResultActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Locale;

/** The rules the search jobs rest on: no result, no network, paging, a new query, recent list, country. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowManifestSearchManager.class)
public class SearchRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
    }

    /**
     * Builds an intent of the shape the search box starts: ACTION_SEARCH aimed at
     * SearchResultActivity, with the text under SearchManager.QUERY.
     */
    private static Intent search(String query) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    private static ActivityController<SearchResultActivity> results(String query) {
        // setup() runs create, start and resume, so loading begins as soon as this returns.
        return Robolectric.buildActivity(SearchResultActivity.class, search(query)).setup();
    }

    /** The page of a tab: 0 songs, 1 playlists. */
    private static View tab(Activity results, int index) {
        return ((ViewPager) results.findViewById(R.id.viewPager)).getChildAt(index);
    }

    /**
     * Asserts the page is in its empty state, with the list gone and the no-result panel visible,
     * before returning its message; callers therefore check both the state and the text.
     */
    private static String message(View tab) {
        assertEquals(View.GONE, tab.findViewById(R.id.rvPlaylistDetail).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llNoResult).getVisibility());
        return ((TextView) tab.findViewById(R.id.txtTitleNoResult)).getText().toString();
    }

    @Test
    public void unmatchedOrBlankQueryShowsNoResult() {
        // A query of three spaces must end in the same message as one that matches nothing.
        for (String query : new String[] {"qwxz vbnm", "   "}) {
            Activity results = results(query).get();
            AppTestSupport.waitFor(() -> assertEquals("No results found", message(tab(results, 0))));
            AppTestSupport.waitFor(() -> assertEquals("No results found", message(tab(results, 1))));
        }
    }

    @Test
    public void noNetworkShowsItsMessage() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, both tabs must show the no_internet_network string instead of
        // results.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity results = results("nova lane").get();
        String expected = results.getString(R.string.no_internet_network);
        AppTestSupport.waitFor(() -> assertEquals(expected, message(tab(results, 0))));
        AppTestSupport.waitFor(() -> assertEquals(expected, message(tab(results, 1))));
    }

    @Test
    public void scrolledToTheEndTheNextPageIsAdded() {
        // 18 songs and 18 playlists in the stand-in's catalogue, 10 a page
        Activity songs = results("pop rock electronic acoustic").get();
        Activity playlists = results("top").get();
        RecyclerView songList = tab(songs, 0).findViewById(R.id.rvPlaylistDetail);
        RecyclerView playlistList = tab(playlists, 1).findViewById(R.id.rvPlaylistDetail);
        // Each list first holds a page of 10 items plus one extra adapter item, hence 10 + 1.
        AppTestSupport.waitFor(() -> assertEquals(10 + 1, songList.getAdapter().getItemCount()));
        AppTestSupport.waitFor(() -> assertEquals(10 + 1, playlistList.getAdapter().getItemCount()));
        // Scrolling to position 10, the extra item, must add the next page; the remaining 8 bring
        // the count to 18 + 1.
        songList.scrollToPosition(10);
        playlistList.scrollToPosition(10);
        AppTestSupport.waitFor(() -> assertEquals(18 + 1, songList.getAdapter().getItemCount()));
        AppTestSupport.waitFor(() -> assertEquals(18 + 1, playlistList.getAdapter().getItemCount()));
        // the last page asks for nothing more
        songList.scrollToPosition(18);
        // Settling gives any load the scroll might start time to finish, so an unchanged count
        // shows that nothing was added.
        AppTestSupport.settle(1000);
        assertEquals(18 + 1, songList.getAdapter().getItemCount());
    }

    @Test
    public void queryWhileResultsAreOnTopReplacesBothTabs() {
        ActivityController<SearchResultActivity> controller = results("nova lane");
        // The first query's results are on top when the next one comes.
        AppTestSupport.waitFor(() -> {
            String first = AppTestSupport.screen(controller.get());
            assertTrue(first, first.contains("\"Midnight Satellites\"") && first.contains("#search_item_title \"Electronic Pulse\""));
        });
        // newIntent hands the second query to the same activity instance; both tabs and the title
        // must switch to latin.
        controller.newIntent(search("latin"));
        AppTestSupport.waitFor(() -> {
            String shown = AppTestSupport.screen(controller.get());
            assertTrue(shown, shown.contains("\"Corazón de Verano\"") && shown.contains("#search_item_title \"Latin Heat\""));
            assertFalse(shown, shown.contains("\"Midnight Satellites\"") || shown.contains("\"Electronic Pulse\""));
        });
        assertEquals("latin", controller.get().getTitle().toString());
    }

    @Test
    public void queryWhileTheLastIsLoadingShowsOnlyItsOwnResults() {
        ActivityController<SearchResultActivity> controller = results("nova lane");
        AppTestSupport.waitFor(() -> assertTrue(AppTestSupport.screen(controller.get()).contains("\"Midnight Satellites\"")));
        // The next query comes while the one before it is still loading.
        controller.newIntent(search("kaiyo"));
        controller.newIntent(search("latin"));
        AppTestSupport.waitFor(() -> {
            String shown = AppTestSupport.screen(controller.get());
            assertTrue(shown, shown.contains("\"Corazón de Verano\"") && shown.contains("#search_item_title \"Latin Heat\""));
            assertFalse(shown, shown.contains("\"Neon Rain\"") || shown.contains("\"Midnight Satellites\""));
        });
    }

    @Test
    public void recentSearchesNewestFirstOnceEachBlankNotKept() {
        // Five searches in order. The expected list is newest first; the repeated "a b" appears
        // once, at the top, and the blank query is left out. The comma in "nova, lane" is shown as
        // a space, giving "nova  lane" with two spaces.
        for (String query : new String[] {"a b", "   ", "kaiyo", "nova, lane", "a b"}) {
            // Only setup is needed, because launching each results screen is what adds its query
            // to the recent list.
            Robolectric.buildActivity(SearchResultActivity.class, search(query)).setup();
        }
        TabBarActivity tabs = SearchJobsTest.openSearchScreen().get();
        RecyclerView recent = tabs.findViewById(R.id.rvRecentSearch);
        AppTestSupport.waitFor(() -> {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < recent.getChildCount(); i++) {
                shown.append(((TextView) recent.getChildAt(i).findViewById(R.id.tvCountryName)).getText()).append('|');
            }
            assertEquals("a b|nova  lane|kaiyo|", shown.toString());
        });
    }

    @Test
    public void suggestedCountryFromSimElseLocaleElseUnitedStates() {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // With SIM country jp, Japan heads the list marked Suggested.
        shadowOf(telephony).setSimCountryIso("jp");
        TabBarActivity tabs = SearchJobsTest.openSearchScreen().get();
        assertEquals("Japan (Suggested)", firstCountry(tabs));
        String shown = AppTestSupport.screen(tabs);
        // indexOf equal to lastIndexOf means Japan occurs only once on screen, so the suggested
        // entry is not duplicated further down.
        assertEquals(shown, shown.indexOf("Japan"), shown.lastIndexOf("Japan"));

        // The default locale is process-wide, so it is restored in finally for later tests.
        Locale locale = Locale.getDefault();
        try {
            // With an empty SIM country, the locale decides: GERMANY gives Germany, while is_IS
            // falls back to United States.
            shadowOf(telephony).setSimCountryIso("");
            Locale.setDefault(Locale.GERMANY);
            // Clicking the search box again rebuilds the country list, so each new setting is
            // reflected.
            tabs.findViewById(R.id.bgSearch).performClick();
            AppTestSupport.waitFor(() -> assertEquals("Germany (Suggested)", firstCountry(tabs)));
            Locale.setDefault(new Locale("is", "IS"));
            tabs.findViewById(R.id.bgSearch).performClick();
            AppTestSupport.waitFor(() -> assertEquals("United States (Suggested)", firstCountry(tabs)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static String firstCountry(TabBarActivity tabs) {
        RecyclerView countries = tabs.findViewById(R.id.rvSearch);
        return ((TextView) countries.getChildAt(0).findViewById(R.id.tvCountryName)).getText().toString();
    }

    @Test
    public void suggestionServerDownGivesNoSuggestions() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system; once the socket is closed, nothing
        // listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points suggest_server at that closed port, so the suggestion lookup cannot connect.
        PreferencesHelper.getInstance().setConfig("suggest_server", "http://127.0.0.1:" + port);
        Uri uri = Uri.parse("content://com.telnorel.musisnow.seachsuggestion/stores/search_suggest_query/ade");
        // Queries the suggestion provider directly for "ade"; with the server unreachable it must
        // return a cursor with zero rows.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
