/*
 * Robolectric tests of the home feed's new-event card, a WebView row. setUp builds the home screen
 * and waits for feed rows; card scrolls the feed position by position until it reaches the
 * NewEventView. Robolectric's WebView runs no page, so the tests call the card's WebViewClient
 * callbacks themselves and read what was loaded and registered through the WebView's shadow.
 */
package com.telnorel.musisnow.ui.custom_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.YtTestSupport;
import com.telnorel.musisnow.interfaces.HdappsTabbarLayout;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Job 47: the new-event card of the home feed shows assets/newevent.html with its JS bridge, and a
 * page that fails to load takes the card off the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEventViewTest {

    /**
     * The asset URL the card is expected to load.
     */
    private static final String PAGE = "file:///android_asset/newevent.html";

    private TabBarActivity home;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // Written before the activity is built so the setting is in place as the home screen
        // starts.
        HDMainApplication.getInstance().getSetting().writeBoolean("SHOW_PRIVACY", false);
        home = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        feed = home.findViewById(R.id.rvForYou);
        // The feed fills after setup returns, so the wait keeps card from walking an empty list.
        AppTestSupport.waitFor(() -> assertTrue("the feed has no rows", feed.getChildCount() > 0));
    }

    private NewEventView card() {
        // RecyclerView binds holders only for positions near the screen, so each position is
        // scrolled to and awaited before its holder is read.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            // A copy of i for the lambda, which can capture only effectively final locals.
            int position = i;
            AppTestSupport.waitFor(() -> assertNotNull("no row " + position, feed.findViewHolderForAdapterPosition(position)));
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder.itemView instanceof NewEventView) {
                return (NewEventView) holder.itemView;
            }
        }
        // Reached when no bound row holds a NewEventView.
        throw new AssertionError("no new-event card on the home feed");
    }

    @Test
    public void cardShowsTheEventPageWithItsBridge() throws Exception {
        NewEventView card = card();
        WebView webView = card.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // Signals that the page finished loading, as a browser would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        AppTestSupport.settle(300);
        // card is called again so the check reads the row as the feed now binds it.
        assertEquals(View.VISIBLE, card().getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // the page's button calls the bridge by the name the card gives it
        String html;
        try (InputStream in = home.getAssets().open("newevent.html"); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole file
            // as one token.
            html = scanner.useDelimiter("\\A").next();
        }
        assertTrue(html.contains("window.Musinow.showToast('Enjoy the new features!')"));
        // The interface registered under "Musinow", the name the page's script calls.
        HdappsTabbarLayout bridge = (HdappsTabbarLayout) shadowOf(webView).getJavascriptInterface("Musinow");
        assertNotNull(bridge);
        // Calling it directly takes the place of the page's button press; the toast text comes
        // from the argument.
        bridge.showToast("Enjoy the new features!");
        assertEquals("Enjoy the new features!", ShadowToast.getTextOfLatestToast());

        // the library's cross-promo image stays hidden
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_library);
        // Waits for the library tab to settle before reading the cross-promo image.
        AppTestSupport.settle(500);
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.imgCrossPromo).getVisibility());
    }

    @Test
    public void pageThatFailsToLoadTakesTheCardOffTheFeed() {
        NewEventView shown = card();
        assertEquals(View.VISIBLE, shown.getVisibility());
        WebView webView = shown.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A 404 response with an empty body, passed with a null request.
        client.onReceivedHttpError(webView, null, new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null,
                new ByteArrayInputStream("".getBytes(StandardCharsets.UTF_8))));
        // a later finish of the same page does not bring it back
        client.onPageFinished(webView, PAGE);
        // The card hides after the callbacks return, so the wait polls the view found in the feed.
        AppTestSupport.waitFor(() -> assertEquals(View.GONE, YtTestSupport.find(feed, NewEventView.class).getVisibility()));
        // The row is still found in the feed: it is collapsed rather than removed.
        NewEventView card = card();
        assertEquals(View.GONE, card.getVisibility());
        // Zero height as well as GONE, so the hidden row takes no space in the list.
        assertEquals(0, card.getLayoutParams().height);
    }
}
