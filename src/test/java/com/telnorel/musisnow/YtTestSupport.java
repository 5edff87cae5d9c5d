package com.telnorel.musisnow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.robolectric.Robolectric;

/** What the YouTube-list tests do the way a user would: open the home feed, tap a row. */
public final class YtTestSupport {
    private YtTestSupport() {
    }

    /** The home screen with its feed loaded, the privacy notice already accepted. */
    public static TabBarActivity openHome() throws Exception {
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // Turned off before the home screen is built, so no privacy notice starts over the feed.
        HDMainApplication.getInstance().getSetting().writeBoolean("SHOW_PRIVACY", false);
        TabBarActivity home = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.rvForYou);
        AppTestSupport.waitFor(() -> assertTrue("the feed has no rows", feed.getChildCount() > 0));
        return home;
    }

    /** A finger tap on the row at position (RecyclerViewItemClickListener reads touches). */
    public static void tapItem(RecyclerView list, int position) {
        // Waits until the row is laid out; a row not yet bound has no position on the screen.
        AppTestSupport.waitFor(() -> assertNotNull("no row " + position, list.getLayoutManager().findViewByPosition(position)));
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's centre in the list's coordinates: a row with top 120 and height 80 gives y =
        // 160.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart: a tap, with no move in between.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The feed row of the given view class, the feed scrolled to bring its top to the top. */
    public static <T extends View> T feedRow(RecyclerView feed, Class<T> type) {
        // At most 30 tries, 300 px apart, so the search ends about 9000 px down the feed.
        for (int i = 0; i < 30; i++) {
            T view = find(feed, type);
            if (view != null) {
                feed.scrollBy(0, view.getTop());
                AppTestSupport.settle(300);
                return view;
            }
            feed.scrollBy(0, 300);
            AppTestSupport.settle(200);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the feed");
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The next activity the screen started that is of the class, waited for; others before it are
     * passed over.
     */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        // Takes started screens one by one. Those of another class, or with no component, are
        // dropped. Fails once none is left to take.
        while (true) {
            AppTestSupport.waitFor(() -> assertNotNull(type.getSimpleName() + " was not started",
                    shadowOf(from).peekNextStartedActivity()));
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
    }
}
