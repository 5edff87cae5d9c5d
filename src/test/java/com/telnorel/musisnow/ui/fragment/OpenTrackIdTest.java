package com.telnorel.musisnow.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.AppConstant;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 13: a track named by a notification link is looked up on YouTube when the home feed shows.
 * The lookup's answer is read by JavaScript the app does not hold (HDYtSearchParser), so only the
 * request is checked: a results page asked of the YouTube server the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTrackIdTest {

    private HttpServer youTube;
    /**
     * The server's handler threads append while the test thread reads, hence the copy-on-write
     * list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // Each test's server is stopped so that nothing is left listening between tests.
        youTube.stop(0);
    }

    @Test
    public void aNotificationLinkLooksTheTrackUpOnTheYouTubeServer() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // Port 0 takes any free port, and only on loopback.
        youTube = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        youTube.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            // A length of -1 sends an empty body: only the request matters.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        youTube.start();
        // The server must be configured before the activity starts. The trailing slash makes the
        // request path begin at /results.
        PreferencesHelper.getInstance().setConfig("youtube_server", "http://127.0.0.1:" + youTube.getAddress().getPort() + "/");
        // Turning this off skips the first-start privacy notice.
        HDMainApplication.getInstance().getSetting().writeBoolean("SHOW_PRIVACY", false);

        Intent link = new Intent(HDMainApplication.getInstance(), TabBarActivity.class)
                .putExtra(AppConstant.NOTIFICATION_LINK, "https://www.youtube.com/watch?v=Xq3vTn8bL2w");
        Robolectric.buildActivity(TabBarActivity.class, link).setup();

        // The search query is the v= value taken from the link.
        AppTestSupport.waitFor(() -> assertTrue(asked.toString(), asked.contains("/results?search_query=Xq3vTn8bL2w")));
        // Looked up once, by whichever feed resumed first (a second lookup would be here by now).
        AppTestSupport.settle(500);
        assertEquals(1, asked.stream().filter(uri -> uri.startsWith("/results")).count());
        // openTrackID is emptied once used, which is what prevents a second lookup.
        assertEquals("", HDMainApplication.getInstance().openTrackID);
    }
}
