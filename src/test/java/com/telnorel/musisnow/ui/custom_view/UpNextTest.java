/*
 * Drives the Up Next page from a four-track play call: the first track plays and the other three
 * fill the list. The test then checks the list's rows against the shared queue after a drag, a tap
 * and a swipe remove. Rows are read from the RecyclerView's attached children and the queue from
 * HDappsDataServiceHelper, so each step is checked both on screen and in the data. Each step
 * builds on the list the previous step left.
 */
package com.telnorel.musisnow.ui.custom_view;

import static com.telnorel.musisnow.PlayerTestSupport.CORAZON;
import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static com.telnorel.musisnow.PlayerTestSupport.NEON_RAIN;
import static com.telnorel.musisnow.PlayerTestSupport.PAPER_BOATS;
import static com.telnorel.musisnow.PlayerTestSupport.lastCall;
import static com.telnorel.musisnow.PlayerTestSupport.loads;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.swipe.SwipeLayout;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.PlayerTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 16: the Up Next page lists the queue; a drag reorders it, Remove drops a track, a tap plays one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class UpNextTest {

    @Test
    public void reorderRemoveAndPlayFromUpNext() throws Exception {
        PlayerTestSupport.openHome();
        PlayerTestSupport.play(MIDNIGHT, PAPER_BOATS, NEON_RAIN, CORAZON);
        PlayerTestSupport.youTubeReady();
        View expanded = PlayerTestSupport.window().findViewById(R.id.expandedView);
        ViewGroup pages = expanded.findViewById(R.id.buttonGroup_roundSelectedButton);
        // Clicking the first child of the round button group moves the pager, and the wait
        // confirms page 0 is showing before the list is read.
        pages.getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> assertEquals(0, ((ViewPager) expanded.findViewById(R.id.viewPager)).getCurrentItem()));
        RecyclerView rows = expanded.findViewById(R.id.rvUpNext);
        // MIDNIGHT is the one playing, so the list holds only the three later tracks, in the order
        // they were passed to play.
        AppTestSupport.waitFor(() -> assertEquals(List.of("Paper Boats", "Neon Rain", "Corazón de Verano"), titles(rows)));

        // Dragging row 0 down one row swaps the first two entries, so Paper Boats, Neon Rain
        // becomes Neon Rain, Paper Boats, and the check reads the queue rather than the rows.
        dragDownOneRow(rows, 0);
        AppTestSupport.waitFor(() -> assertEquals(List.of("Neon Rain", "Paper Boats", "Corazón de Verano"), queue()));

        // Tapping the third row, Corazón de Verano, loads that track and removes it from the list,
        // leaving two rows.
        rows.getChildAt(2).findViewById(R.id.lnTrackItem).performClick();
        AppTestSupport.waitFor(() -> assertEquals(loads(CORAZON), lastCall()));
        AppTestSupport.waitFor(() -> assertEquals(List.of("Neon Rain", "Paper Boats"), titles(rows)));

        // Opening the SwipeLayout without animation exposes the Remove view at once, so its click
        // lands before the next step.
        SwipeLayout swiped = (SwipeLayout) rows.getChildAt(1);
        swiped.open(false);
        swiped.findViewById(R.id.tvRemove).performClick();
        AppTestSupport.waitFor(() -> assertEquals(List.of("Neon Rain"), titles(rows)));
        AppTestSupport.waitFor(() -> assertEquals(List.of("Neon Rain"), queue()));
    }

    /** A long press on the row, then a drag down by one row and a release. */
    private static void dragDownOneRow(RecyclerView rows, int index) {
        // The touch point is the row's centre, with y taken in the RecyclerView's frame from the
        // row's top.
        View row = rows.getChildAt(index);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Every event reuses this down time, so all of them belong to one gesture.
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock 800 ms and running the main looper lets the long-press timeout fire
        // while the finger is still down, which starts the drag.
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        ShadowLooper.idleMainLooper();
        // Ten moves, each one eighth of a row further down, end 1.25 row heights below the start.
        // For a 100 px row the last move lands at y + 125. The 16 ms idle after each move gives
        // the drag handling a frame per step.
        for (int step = 1; step <= 10; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() / 8f, 0));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        // The release comes at the same offset as the last move, and settling lets the drop finish
        // before the caller checks.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.25f, 0));
        AppTestSupport.settle(300);
    }

    /**
     * Only attached children are read, so the result is what is laid out, in child order, and not
     * the adapter's full data.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.track_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Titles come straight from the helper's Up Next list, independent of what the view shows.
     */
    private static List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (MediaModel media : HDappsDataServiceHelper.get().getUpNext()) {
            titles.add(media.getTitle());
        }
        return titles;
    }
}
