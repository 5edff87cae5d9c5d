/*
 * Drives the sleep timer screen through Robolectric the way a user reaches it from the More tab,
 * setting hours and minutes on its two pickers and pressing its start, pause, resume and reset
 * controls. Time moves only when idle advances the main looper's clock, so each countdown step
 * runs in a fixed order. setUp must run first: it builds the tab bar that openSleepTimer clicks
 * through and marks the player as playing, and each test then checks whether the timer leaves that
 * state or pauses it.
 */
package com.telnorel.musisnow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 40: the sleep timer of the More tab. The playing track is the YouTube player's: the test
 * reports "playing" through HDappsDataServiceHelper as PlayerView does for the player's state.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerActivityTest {
    /**
     * The tab bar built in setUp stays alive for the whole test, since openSleepTimer clicks its
     * More menu and reads the activities it starts each time the timer screen is reopened.
     */
    private TabBarActivity mTabs;

    @Before
    public void setUp() {
        AppTestSupport.prepareApp();
        mTabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ((BottomNavigationView) mTabs.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_more);
        RecyclerView menu = mTabs.findViewById(R.id.rvMenuApp);
        // Position 4 of the More menu is the item openSleepTimer clicks, so waiting until it is
        // laid out keeps that later click from finding no view.
        AppTestSupport.waitFor(() -> assertNotNull("the More tab shows its menu", menu.getLayoutManager().findViewByPosition(4)));
        // The player reports PLAYING (PlayerView: setStateView(0)).
        HDappsDataServiceHelper.get().setStateView(0);
        // Checking the starting state here means a later isPlaying or isPause assertion reflects
        // only what the timer did.
        assertTrue(HDappsDataServiceHelper.get().isPlaying());
    }

    @Test
    public void theTimerPausesThePlayingTrackWhenItRunsOut() {
        ActivityController<SleepTimerActivity> controller = openSleepTimer();
        SleepTimerActivity screen = controller.get();
        // Zero hours and 2 minutes gives 120 seconds, shown as 00:02:00 right after start.
        setTime(screen, 0, 2);
        screen.findViewById(R.id.ripStartCountDown).performClick();
        assertEquals("00:02:00", remaining(screen));

        // Closing the screen leaves the countdown running; opening it again shows the time left.
        controller.pause().stop().destroy();
        // After 45 seconds, 120 − 45 = 75 seconds remain, and the new screen must show 00:01:15
        // even though the first one was destroyed.
        idle(Duration.ofSeconds(45));
        screen = openSleepTimer().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutResetCountDown).getVisibility());
        assertEquals("00:01:15", remaining(screen));
        assertTrue(HDappsDataServiceHelper.get().isPlaying());

        // 76 seconds covers the 75 left plus one, so the countdown has surely reached zero and its
        // finish action has run.
        idle(Duration.ofSeconds(76));
        assertTrue(HDappsDataServiceHelper.get().isPause());
        assertEquals(screen.getString(R.string.sleep_timer_finished), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutStartCountDown).getVisibility());
    }

    @Test
    public void aResetTimerNeverPausesAndAPausedOneWaits() {
        SleepTimerActivity screen = openSleepTimer().get();
        setTime(screen, 0, 1);
        screen.findViewById(R.id.ripStartCountDown).performClick();
        // Pausing right after start means none of the minute elapses, so the display must still
        // read 00:01:00 after five idle minutes.
        screen.findViewById(R.id.ripPauseCountDown).performClick();
        idle(Duration.ofMinutes(5));
        assertTrue(HDappsDataServiceHelper.get().isPlaying());
        assertEquals("00:01:00", remaining(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ripResumeCountDown).getVisibility());

        screen.findViewById(R.id.ripResumeCountDown).performClick();
        // After resuming, 60 − 20 = 40 seconds are left.
        idle(Duration.ofSeconds(20));
        assertEquals("00:00:40", remaining(screen));
        screen.findViewById(R.id.ripResetCountDown).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutStartCountDown).getVisibility());
        // Five minutes is far past the 40 seconds that were left, so a countdown still running
        // would have paused the player.
        idle(Duration.ofMinutes(5));
        assertTrue(HDappsDataServiceHelper.get().isPlaying());
    }

    @Test
    public void noTimeIsRefused() {
        SleepTimerActivity screen = openSleepTimer().get();
        setTime(screen, 0, 0);
        screen.findViewById(R.id.ripStartCountDown).performClick();
        assertEquals(screen.getString(R.string.sleep_timer_choose_time), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutStartCountDown).getVisibility());
        // The application-wide timer is checked directly, since the screen's layout alone would
        // not show whether a countdown had started.
        assertFalse(HDMainApplication.getInstance().getCountDownTimer().isActive());
    }

    /** More tab → Sleep Timer, the way a user gets there. */
    private ActivityController<SleepTimerActivity> openSleepTimer() {
        RecyclerView menu = mTabs.findViewById(R.id.rvMenuApp);
        // Clicks the fifth More item, then drains the started-activity queue past other activities
        // until the intent for SleepTimerActivity, so the screen is built with the intent it was
        // launched with.
        menu.getLayoutManager().findViewByPosition(4).findViewById(R.id.lnMoreItem).performClick();
        Intent intent;
        do {
            intent = shadowOf(mTabs).getNextStartedActivity();
        } while (!SleepTimerActivity.class.getName().equals(intent.getComponent().getClassName()));
        // setup drives the new activity through create, start and resume before the test touches
        // its views.
        return Robolectric.buildActivity(SleepTimerActivity.class, intent).setup();
    }

    private static void setTime(SleepTimerActivity screen, int hours, int minutes) {
        ((NumberPicker) screen.findViewById(R.id.npSleepHrs)).setValue(hours);
        ((NumberPicker) screen.findViewById(R.id.npSleepMin)).setValue(minutes);
    }

    private static String remaining(SleepTimerActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvTimerCountDown)).getText().toString();
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by the given duration and runs every task that falls
        // due within it, including the timer's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
