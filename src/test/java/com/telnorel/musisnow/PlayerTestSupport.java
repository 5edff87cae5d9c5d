package com.telnorel.musisnow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.ui.custom_view.FloView;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The floating YouTube player's surroundings: the home screen that hosts playback, the overlay
 * window the player lives in, and the YouTube iframe's answers, given at the library's own
 * JavaScript bridge (Robolectric runs no JavaScript).
 */
public final class PlayerTestSupport {
    /** Tracks of the YouTube stand-in's catalogue. */
    public static final HDTrackModel MIDNIGHT = track("Xq3vTn8bL2w", "Midnight Satellites", "Nova Lane");
    public static final HDTrackModel PAPER_BOATS = track("p9RkD0sYw4E", "Paper Boats", "The Harbor Lights");
    public static final HDTrackModel NEON_RAIN = track("Lm2cZ7uQe8A", "Neon Rain", "Kaiyo");
    public static final HDTrackModel CORAZON = track("Tg5Wn1xHj0s", "Corazón de Verano", "Aria Monteiro");
    public static final HDTrackModel STARLIGHT = track("Bv8Yf3kPq6R", "Starlight Avenue", "Jae-min Park");

    private PlayerTestSupport() {
    }

    private static HDTrackModel track(String id, String title, String artist) {
        return new HDTrackModel(id, 200, title, artist, null, "https://youtu.be/" + id);
    }

    /** The home screen of a user who allowed the app to draw over other apps. */
    public static ActivityController<TabBarActivity> openHome() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // Set before the home screen is built, so the permission is already granted when the
        // screen starts.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<TabBarActivity> home = Robolectric.buildActivity(TabBarActivity.class).setup();
        // Playback calls need the bound service; until then there is nothing to hand tracks to.
        AppTestSupport.waitFor(() -> assertNotNull("the player service is bound", HDappsDataServiceHelper.get().getVideoPlayService()));
        return home;
    }

    /** What a tap on a list row does: the list goes to the player, from the first track. */
    public static void play(HDTrackModel... tracks) {
        List<HDTrackModel> list = new ArrayList<>(Arrays.asList(tracks));
        HDMainApplication.getInstance().playTracks(list, 0, false, "Test list");
        AppTestSupport.settle(300);
    }

    /** The floating player's overlay window, or null when it is not on the screen. */
    public static FloView window() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        // The first FloView among the window manager's views. Any other overlay is passed over.
        for (View view : shadow.getViews()) {
            if (view instanceof FloView) {
                return (FloView) view;
            }
        }
        return null;
    }

    /** The iframe reports it has loaded and the player is ready; the first track then loads. */
    public static void youTubeReady() throws Exception {
        AppTestSupport.waitFor(() -> assertNotNull("the floating player's YouTube bridge", bridge()));
        Object bridge = bridge();
        // The bridge is reached only through the WebView as an Object, so its methods are called
        // by name. The iframe-API-ready report comes before the player-ready one.
        bridge.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(bridge);
        bridge.getClass().getMethod("sendReady").invoke(bridge);
        // The first track has loaded once the player's last call into the WebView is a loadVideo.
        AppTestSupport.waitFor(() -> assertTrue(lastCall(), String.valueOf(lastCall()).startsWith("javascript:loadVideo(")));
    }

    /** The iframe reports a player state: PLAYING, PAUSED, BUFFERING, ENDED. */
    public static void youTube(String state) throws Exception {
        Object bridge = bridge();
        bridge.getClass().getMethod("sendStateChange", String.class).invoke(bridge, state);
        AppTestSupport.settle(300);
    }

    /** The iframe reports the video's length in seconds. */
    public static void youTubeDuration(String seconds) throws Exception {
        Object bridge = bridge();
        bridge.getClass().getMethod("sendVideoDuration", String.class).invoke(bridge, seconds);
        AppTestSupport.settle(300);
    }

    /** The last call the player made into the iframe, e.g. javascript:loadVideo('id', 0.0). */
    public static String lastCall() {
        return shadowOf(webView(window())).getLastLoadedUrl();
    }

    public static String loads(HDTrackModel track) {
        // Tests compare this with lastCall() as strings, so it must match character for character.
        // For MIDNIGHT: javascript:loadVideo('Xq3vTn8bL2w', 0.0).
        return "javascript:loadVideo('" + track.getTrackId() + "', 0.0)";
    }

    private static Object bridge() {
        WebView webView = webView(window());
        // Null until the overlay window is shown, so youTubeReady's wait can try again.
        return webView == null ? null : shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
    }

    private static WebView webView(View view) {
        // Depth first; the first WebView found is returned.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
