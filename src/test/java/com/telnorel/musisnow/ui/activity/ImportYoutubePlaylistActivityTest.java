/*
 * Opens the home screen first, then builds the import screen directly, types a link and triggers
 * its Open menu item. Tests follow the intents the screens start, or the player helper, to see
 * where the link led. A playlist link finishes the screen and starts the online playlist detail
 * with the extracted list id. A video link plays through the floating player once
 * PlayerTestSupport reports the YouTube player ready. An unreadable link and a missing network are
 * each checked through the latest toast.
 */
package com.telnorel.musisnow.ui.activity;

import static com.telnorel.musisnow.YtTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.YtTestSupport;
import com.telnorel.musisnow.utils.AppConstant;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 36: a pasted YouTube link opens its playlist or plays its video; a link it can't read, or no
 * network, is said so.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportYoutubePlaylistActivityTest {

    /**
     * Used as the Context for the network switch and for the no-internet string.
     */
    private TabBarActivity home;

    @Before
    public void setUp() throws Exception {
        // Granted so the floating player window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        home = YtTestSupport.openHome();
    }

    /** The screen the library's import tile opens, with the link pasted and Open tapped. */
    private static ImportYoutubePlaylistActivity paste(String link) {
        ImportYoutubePlaylistActivity screen = Robolectric.buildActivity(ImportYoutubePlaylistActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtLink)).setText(link);
        // Open is a menu item, so it is clicked through the activity shadow rather than a view.
        shadowOf(screen).clickMenuItem(R.id.btnNext);
        return screen;
    }

    @Test
    public void aPlaylistLinkOpensItsPlaylist() {
        // A mobile-host link with an extra si parameter; only the list value must reach the detail
        // screen.
        ImportYoutubePlaylistActivity screen = paste("https://m.youtube.com/playlist?list=PLa3Hk9dQ1wZ6vN2cR8tY4mB7sX0fJ5pLu&si=x1");

        AppTestSupport.waitFor(() -> assertTrue(screen.isFinishing()));
        Intent intent = nextStarted(screen, OnlinePlaylistDetailActivity.class);
        assertEquals("PLa3Hk9dQ1wZ6vN2cR8tY4mB7sX0fJ5pLu", intent.getStringExtra("KIND_PLAYLIST_ID"));
        OnlinePlaylistDetailActivity detail = Robolectric.buildActivity(OnlinePlaylistDetailActivity.class, intent).setup().get();
        // The detail screen loads asynchronously, so its song count and a listed title are polled.
        AppTestSupport.waitFor(() -> assertEquals("6 songs", ((TextView) detail.findViewById(R.id.txtSongs)).getText().toString()));
        AppTestSupport.waitFor(() -> {
            String shown = AppTestSupport.screen(detail);
            assertTrue(shown, shown.contains("#search_item_title \"Quiet Letters\""));
        });
    }

    @Test
    public void aVideoLinkPlaysTheVideo() throws Exception {
        // The t parameter is extra; the media id must be the v value alone.
        ImportYoutubePlaylistActivity screen = paste("https://www.youtube.com/watch?v=Ja3Mz8qWe7T&t=42s");

        // The floating player comes up; once its YouTube player is ready the video is handed on.
        PlayerTestSupport.youTubeReady();
        AppTestSupport.waitFor(() -> assertTrue(screen.isFinishing()));
        AppTestSupport.waitFor(() -> assertEquals("Ja3Mz8qWe7T", HDappsDataServiceHelper.get().getCurrentTrack().getMediaID()));
        assertEquals("Lagos Sunrise", HDappsDataServiceHelper.get().getCurrentTrack().getTitle());
    }

    @Test
    public void aLinkForwardedToTheHomeScreenIsOpenedTheSameWay() {
        // The link arrives as an extra on the home screen, which must start the import screen with
        // it.
        Intent link = new Intent(home, TabBarActivity.class)
                .putExtra(AppConstant.YOUTUBE_PLAYLIST_LINK, "https://music.youtube.com/playlist?list=PLq5Xv1bN8kW3zR6cT0mY9dH2sJ7fL4aQi");
        TabBarActivity linked = Robolectric.buildActivity(TabBarActivity.class, link).setup().get();
        Intent importIntent = nextStarted(linked, ImportYoutubePlaylistActivity.class);

        // The import screen opened from that intent goes straight on to the playlist detail
        // without Open being pressed.
        ImportYoutubePlaylistActivity screen = Robolectric.buildActivity(ImportYoutubePlaylistActivity.class, importIntent).setup().get();
        assertEquals("PLq5Xv1bN8kW3zR6cT0mY9dH2sJ7fL4aQi",
                nextStarted(screen, OnlinePlaylistDetailActivity.class).getStringExtra("KIND_PLAYLIST_ID"));
    }

    @Test
    public void aLinkItCannotReadIsSaidSo() {
        // A link on another host: a toast, the screen stays open and nothing is started.
        ImportYoutubePlaylistActivity screen = paste("https://vimeo.com/12345");

        AppTestSupport.waitFor(() -> assertEquals("Link address is not valid", ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aVideoLinkWithoutNetworkSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        paste("https://youtu.be/Ja3Mz8qWe7T");

        AppTestSupport.waitFor(() -> assertEquals(home.getString(R.string.no_internet_network), ShadowToast.getTextOfLatestToast()));
        // No floating player window is created when the network is missing.
        assertNull(PlayerTestSupport.window());
    }
}
