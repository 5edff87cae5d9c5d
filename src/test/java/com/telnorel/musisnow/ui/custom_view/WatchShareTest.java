/*
 * Checks both entries of the expanded player's share menu. The watch entry starts a VIEW of the
 * playing track's link and shrinks the player to its small window. The other entry, used after the
 * player is expanded again, starts a chooser that wraps a SEND of the same link. openMenu clicks
 * the share icon and returns the newest popup Robolectric recorded; the test then calls that
 * popup's click listener directly.
 */
package com.telnorel.musisnow.ui.custom_view;

import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static com.telnorel.musisnow.PlayerTestSupport.PAPER_BOATS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 19: the share button's menu opens the track on YouTube or shares its link. */
@RunWith(RobolectricTestRunner.class)
public class WatchShareTest {

    @Test
    public void watchOnYouTubeAndShareTheTrack() throws Exception {
        PlayerTestSupport.openHome();
        PlayerTestSupport.play(MIDNIGHT, PAPER_BOATS);
        PlayerTestSupport.youTubeReady();
        FloView player = PlayerTestSupport.window();
        // Started activities are read from the application's shadow, because the player is a
        // FloView and not an activity.
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

        PopupMenu menu = openMenu(player);
        assertEquals("Watch on YouTube", menu.getMenu().findItem(R.id.watch_item).getTitle().toString());
        // Passing the menu's own item to the recorded listener runs the same path as a tap on that
        // item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.watch_item));
        // peek only looks at the queue, so getNextStartedActivity on the next line still takes the
        // same intent.
        AppTestSupport.waitFor(() -> assertNotNull(application.peekNextStartedActivity()));
        Intent watch = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        // The expected link is the fixed watch prefix plus the track ID of MIDNIGHT, the track
        // play started with.
        assertEquals("https://youtube.com/watch?v=" + MIDNIGHT.getTrackId(), watch.getDataString());
        // The player shrinks to the small window that floats over the opened app.
        AppTestSupport.waitFor(() -> assertFalse(player.findViewById(R.id.expandedView).isShown()));
        // A positive width means the window has a fixed pixel size; MATCH_PARENT and WRAP_CONTENT
        // are both negative.
        AppTestSupport.waitFor(() -> assertTrue("a window of its own size", ((WindowManager.LayoutParams) player.getLayoutParams()).width > 0));

        // Clicking bgTemp brings back the expanded view, which openMenu needs because the share
        // icon sits inside it.
        player.findViewById(R.id.bgTemp).performClick();
        AppTestSupport.waitFor(() -> assertTrue("the expanded player", player.findViewById(R.id.expandedView).isShown()));
        menu = openMenu(player);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.search_item));
        Intent chooser = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://youtube.com/watch?v=" + MIDNIGHT.getTrackId(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static PopupMenu openMenu(FloView player) {
        // The icon is looked up under expandedView, so this only works while the player is
        // expanded.
        View share = player.findViewById(R.id.expandedView).findViewById(R.id.ivShare);
        share.performClick();
        AppTestSupport.settle(200);
        return ShadowPopupMenu.getLatestPopupMenu();
    }
}
