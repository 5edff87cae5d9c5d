/*
 * Walks the app's start-up through Robolectric one activity at a time: each test builds an
 * activity, reads which activity it started from the shadow's started-intent queue, and builds the
 * next activity from that captured intent. started and launch carry this chain, and launch covers
 * the splash step and hands back the intro intent. The tests cover the first-run intro and its
 * saved flag, the privacy notice and its flag, the four tab pages, the leave sheet shown on back,
 * and extras carried from the launcher or from a new intent. setUp prepares the app and its
 * servers before each test, and the notification test points the youtube_server setting at a local
 * HTTP server.
 */
package com.telnorel.musisnow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.ui.dialog.HDPrivacyDialog;
import com.telnorel.musisnow.ui.fragment.ExploreFragment;
import com.telnorel.musisnow.ui.fragment.FoUFragment;
import com.telnorel.musisnow.ui.fragment.HDMyLibraryTabFragment;
import com.telnorel.musisnow.ui.fragment.MoreFragment;
import com.telnorel.musisnow.ui.fragment.NewSearchFragment;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's start as a user meets it: launcher, first-run intro and its accept step, the privacy
 * notice, the four tabs, leaving with back, and the link extras the home screen is started with.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
    }

    /** The next activity the given one started of that class, skipping others (the notice). */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent;
        // Each getNextStartedActivity call removes an intent from the queue, so skipped intents
        // are lost and a later call for the same type sees only later starts; null comes back once
        // the queue is empty.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents with no component are passed over instead of being read.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stand-in app-open ad answers "no fill" on the next turn of the looper.
        AppTestSupport.settle(300);
        // Only an intent for IntroActivity counts, so any other activity the splash started is
        // skipped here.
        Intent intro = started(splash, IntroActivity.class);
        assertNotNull("the splash goes on without waiting for its timeout", intro);
        return intro;
    }

    @Test
    public void firstLaunchShowsIntroAcceptOpensHomeAndNextLaunchSkipsIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch()).setup().get();
        ViewPager slides = intro.findViewById(R.id.vpIntro);
        View accept = intro.findViewById(R.id.bgAccept);
        View next = intro.findViewById(R.id.btnNext);
        // The intro has five slides with one dot each, and accept stays hidden until the last
        // slide.
        assertEquals(5, slides.getAdapter().getCount());
        assertEquals(5, ((LinearLayout) intro.findViewById(R.id.llDots)).getChildCount());
        assertEquals(View.GONE, accept.getVisibility());

        // Four clicks move from slide 0 to slide 4, the last one, where next gives way to accept
        // and previous is shown.
        for (int i = 1; i < 5; i++) {
            next.performClick();
        }
        assertEquals(4, slides.getCurrentItem());
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btnPrevious).getVisibility());

        intro.findViewById(R.id.btn_connect).performClick();
        // Accepting writes FirstTimeLaunch as false, which is what makes the second launch below
        // skip the slides.
        assertFalse(HDMainApplication.getInstance().getSetting().getBoolean("FirstTimeLaunch", true));
        Intent home = started(intro, TabBarActivity.class);
        assertNotNull(home);
        assertTrue(intro.isFinishing());
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class, home).setup().get();
        // Waits until the home feed's content reaches the screen dump before the second launch
        // starts.
        AppTestSupport.waitFor(() -> assertTrue(AppTestSupport.screen(tabs).contains("Editors' Picks")));

        IntroActivity again = Robolectric.buildActivity(IntroActivity.class, launch()).setup().get();
        // With FirstTimeLaunch false the intro sets no adapter, goes straight to the tab bar and
        // finishes itself.
        assertNull("no slides the second time", ((ViewPager) again.findViewById(R.id.vpIntro)).getAdapter());
        assertNotNull(started(again, TabBarActivity.class));
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachTabOpensItsFragment() {
        // A playlist of the user's own, listed under the library tab's playlists.
        ArrayList<HDPlaylistModel> playlists = new ArrayList<>();
        playlists.add(new HDPlaylistModel(0, 0, "", "Road Trip", HDMainApplication.getInstance().getDatabase().getPlaylistOption()));
        List<Object> stored = new ArrayList<>();
        // The playlist is stored before the tab bar is built so the library tab can list it; the
        // callback adds one entry when the write completes, and the wait below counts that entry.
        HDMainApplication.getInstance().getDatabase().addPlaylists(playlists, (error, results) -> stored.add(results));
        AppTestSupport.waitFor(() -> assertEquals("Road Trip is stored", 1, stored.size()));

        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        Class<?>[] fragments = {FoUFragment.class, ExploreFragment.class, HDMyLibraryTabFragment.class, MoreFragment.class};
        int[] items = {R.id.navigation_home, R.id.navigation_explore, R.id.navigation_library, R.id.navigation_more};
        // Tabs are clicked from More back to Home, so every page is created and the pager ends on
        // page 0 for the checks that follow.
        for (int i = items.length - 1; i >= 0; i--) {
            tabs.findViewById(items[i]).performClick();
            AppTestSupport.settle(300);
            // Each bottom item matches the pager index at the same position in items and
            // fragments.
            assertEquals(i, pager.getCurrentItem());
            assertEquals(fragments[i], page(tabs, i).getClass());
        }
        assertTrue(page(tabs, 0).getView().findViewById(R.id.rvForYou) instanceof RecyclerView);

        Fragment explore = page(tabs, 1);
        View searchBox = explore.getView().findViewById(R.id.bgSearch);
        // Tapping the search box shows Explore's container at once, while NewSearchFragment
        // arrives in it later through the child fragment manager, which is why its check waits.
        searchBox.performClick();
        assertEquals(View.VISIBLE, explore.getView().findViewById(R.id.container).getVisibility());
        AppTestSupport.waitFor(() -> assertTrue(explore.getChildFragmentManager().findFragmentById(R.id.container) instanceof NewSearchFragment));

        View library = page(tabs, 2).getView();
        // The library tiles arrive asynchronously; the assertions match labels together with their
        // surrounding quotes.
        AppTestSupport.waitFor(() -> {
            String tiles = AppTestSupport.screen(tabs);
            assertTrue(tiles.contains("\"All My Music\"") && tiles.contains("\"Recently Added\""));
        });
        RecyclerView top = library.findViewById(R.id.rvLeftMenu);
        RecyclerView list = library.findViewById(R.id.rvBotMenu);
        // Scrolling both library lists lays out their later rows, so My Library, Playlists and
        // Road Trip reach the screen dump.
        top.scrollToPosition(3);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.settle(300);
        String shown = AppTestSupport.screen(tabs);
        assertTrue(shown.contains("\"My Library\""));
        assertTrue(shown.contains("\"Playlists\"") && shown.contains("\"Road Trip\""));

        // The More page's menu labels are read from the same dump, and the name of a missing item
        // becomes the assertion message.
        for (String item : new String[]{"Dark Theme", "Rate Us", "Share App", "Backup & Transfer", "Sleep Timer", "FAQ"}) {
            assertTrue(item, shown.contains("\"" + item + "\""));
        }
    }

    private static Fragment page(TabBarActivity tabs, int position) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id plus the
        // position, so rebuilding that tag finds the page's fragment, or null if it has not been
        // created.
        return tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    @Test
    public void privacyNoticeShowsUntilAccepted() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The tab bar starts the notice by itself during setup; started skips any other activities
        // it launched.
        Intent notice = started(tabs, HDPrivacyDialog.class);
        assertNotNull(notice);
        HDPrivacyDialog dialog = Robolectric.buildActivity(HDPrivacyDialog.class, notice).setup().get();
        pressBack(dialog);
        // The notice ignores back, so only its accept button can close it.
        assertFalse("back does not skip the notice", dialog.isFinishing());

        dialog.findViewById(R.id.ripAccept).performClick();
        assertTrue(dialog.isFinishing());
        // Accepting writes SHOW_PRIVACY as false, so the tab bar built next starts no notice.
        assertFalse(HDMainApplication.getInstance().getSetting().getBoolean("SHOW_PRIVACY", true));
        TabBarActivity later = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        assertNull(started(later, HDPrivacyDialog.class));
    }

    private static void pressBack(Activity activity) {
        // Sends a down event and then an up event, as a real key press does, so handlers that act
        // on either phase see the back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnTheTabBarAsksBeforeLeaving() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        pressBack(tabs);
        // Back does not finish the tab bar; it starts the ASActivity sheet that asks whether to
        // leave.
        Intent sheet = started(tabs, ASActivity.class);
        assertNotNull(sheet);
        assertFalse(tabs.isFinishing());
        ASActivity ask = Robolectric.buildActivity(ASActivity.class, sheet).setup().get();
        assertTrue(AppTestSupport.screen(ask).contains("Yes, leave the app"));
        // Cancel closes only the sheet, and the tab bar stays open.
        ask.findViewById(R.id.ripSongDeleteCancel).performClick();
        assertTrue(ask.isFinishing());
        assertFalse(tabs.isFinishing());

        pressBack(tabs);
        // The earlier sheet's intent was already taken from the queue, so started finds the one
        // this second back press started.
        ask = Robolectric.buildActivity(ASActivity.class, started(tabs, ASActivity.class)).setup().get();
        ask.findViewById(R.id.ripSongDeleteYes).performClick();
        assertTrue(ask.isFinishing());
        // Yes closes the sheet and finishes the tab bar along with it.
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void youtubeLinkGivenToTheLauncherOpensTheImportScreen() {
        // With FirstTimeLaunch false the intro passes straight on to the tab bar, so the link
        // travels from splash to intro to tab bar.
        HDMainApplication.getInstance().getSetting().writeBoolean("FirstTimeLaunch", false);
        String link = "https://www.youtube.com/playlist?list=PLrM4n8xK2vQd7TzW1bY5cH9sJ3fL6gA0e";
        Intent launcher = new Intent().putExtra("youtube_playlist_link", link);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        AppTestSupport.settle(300);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started(splash, IntroActivity.class)).setup().get();
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class, started(intro, TabBarActivity.class)).setup().get();
        Intent importing = started(tabs, ImportYoutubePlaylistActivity.class);
        assertNotNull(importing);
        // The import screen gets the link unchanged under the same extra key.
        assertEquals(link, importing.getStringExtra("youtube_playlist_link"));
    }

    /**
     * A notification link arriving while the home screen runs: its track id is left for the feed,
     * which searches YouTube for it on resume (the search page is then parsed by a script that is
     * not in the code, so nothing past the fetch can run here).
     */
    @Test
    public void notificationLinkTrackIsSearchedByTheFeedOnResume() throws Exception {
        // The list is synchronized because the server records requests on its own thread while
        // waitFor reads them on the test thread.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, which getAddress reads back when the setting is
        // written.
        HttpServer youtube = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        youtube.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            // Every path gets an empty HTML page with status 200, so the fetch succeeds but
            // returns nothing to parse.
            byte[] page = "<html></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        youtube.start();
        try {
            ActivityController<TabBarActivity> controller = Robolectric.buildActivity(TabBarActivity.class).setup();
            // Both feeds have sent their New Music This Week request to the stand-in before the server changes.
            AppTestSupport.waitFor(() -> {
                String shown = AppTestSupport.screen(controller.get());
                // indexOf differing from lastIndexOf means the label appears at least twice, once
                // for each feed.
                assertTrue(shown, shown.indexOf("\"New Music This Week\"") != shown.lastIndexOf("\"New Music This Week\""));
            });
            PreferencesHelper.getInstance().setConfig("youtube_server", "http://127.0.0.1:" + youtube.getAddress().getPort() + "/");

            // pause, newIntent and resume copy how a link reaches the running activity; the resume
            // is what makes the feed look up the track.
            controller.pause();
            controller.newIntent(new Intent().putExtra("notification_link", "https://www.youtube.com/watch?v=yt0000000a1"));
            controller.resume();
            // openTrackID is empty again after resume, since the id has been used for the search.
            assertEquals("", HDMainApplication.getInstance().openTrackID);
            // The comparison requires exactly one request, to the results path with the video id
            // as search_query.
            AppTestSupport.waitFor(() -> assertEquals(Collections.singletonList("/results?search_query=yt0000000a1"), asked));
        } finally {
            // Stops the local server even when an assertion fails, then runs startServers again as
            // setUp did, ready for later tests.
            youtube.stop(0);
            AppTestSupport.startServers();
        }
    }
}
