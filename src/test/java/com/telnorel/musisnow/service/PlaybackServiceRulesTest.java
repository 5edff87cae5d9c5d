/*
 * Runs the playback service under Robolectric and drives it the way the system would. It taps
 * buttons in the notification's drawn view, sends broadcasts scoped to this package, fakes screen
 * lock and unlock through the keyguard shadow, and sends the headphone-unplug broadcast. The
 * player helper is a process-wide singleton, so setUp rebinds it to each freshly created service
 * and tearDown releases that service's watcher. Every test starts with play(), which waits until
 * the player reports playing. Effects that arrive later are polled with AppTestSupport.waitFor,
 * while raw broadcasts are followed by a fixed settle.
 */
package com.telnorel.musisnow.service;

import static com.telnorel.musisnow.PlayerTestSupport.MIDNIGHT;
import static com.telnorel.musisnow.PlayerTestSupport.NEON_RAIN;
import static com.telnorel.musisnow.PlayerTestSupport.PAPER_BOATS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The playback service without its window: the media notification (job 23), the pause on screen
 * lock and on headphone unplug (job 24), and what a locked device refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceRulesTest {
    private Application application;
    private HdappsDichVuTrinhPhat service;
    /**
     * Obtained from a static get(), so the same helper outlives each test instance; it must be
     * re-pointed at the new service in setUp or it would drive the previous test's service.
     */
    private final HDappsDataServiceHelper player = HDappsDataServiceHelper.get();

    @Before
    public void startService() {
        application = RuntimeEnvironment.getApplication();
        // The app is prepared before the service is created, and the helper is bound before any
        // test calls play().
        AppTestSupport.prepareApp();
        service = Robolectric.setupService(HdappsDichVuTrinhPhat.class);
        player.setVideoPlayService(service);
        // Granted so the service may add overlay windows, such as the lock notice that
        // lockNotice() searches for.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stopWatching() {
        // Released after every test so nothing the service's watcher holds carries into the next
        // test.
        service.getWatcher().release();
    }

    private void play(HDTrackModel... tracks) {
        // Starts at index 0 in the given order, so the first track passed is the current one; the
        // list is copied into a mutable ArrayList.
        player.playTracks(new ArrayList<>(Arrays.asList(tracks)), 0, false, "Test list");
        // Playback starts asynchronously, so this polls until the helper reports playing or
        // waitFor gives up.
        AppTestSupport.waitFor(() -> assertTrue("not playing", player.isPlaying()));
    }

    private Notification notification() {
        // Reads every posted notification from the NotificationManager shadow and takes the first;
        // null when none is posted, which the dismissal check relies on.
        List<Notification> shown = shadowOf((NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The notification as it is drawn; a click on a button sends its intent. */
    private View drawn(Notification notification) {
        // Inflates the RemoteViews into a real view tree under a throwaway FrameLayout, so its
        // text can be read and its buttons clicked.
        return notification.contentView.apply(application, new FrameLayout(application));
    }

    private void tap(int button) {
        // Draws the current notification afresh on each tap, so the click hits the buttons of the
        // latest state rather than a stale copy.
        drawn(notification()).findViewById(button).performClick();
    }

    private void send(String action) {
        // setPackage makes the broadcast explicit to this app; the 300 ms settle gives receivers
        // time to act because callers assert without polling.
        application.sendBroadcast(new Intent(action).setPackage(application.getPackageName()));
        AppTestSupport.settle(300);
    }

    private void lockScreen() {
        // The keyguard shadow is put into restricted input mode before SCREEN_OFF is sent, so the
        // service sees a locked device while handling it.
        shadowOf((KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppTestSupport.settle(300);
    }

    private void unlockScreen() {
        // Cleared before USER_PRESENT, mirroring lockScreen() in reverse order.
        shadowOf((KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(false);
        application.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppTestSupport.settle(300);
    }

    /** The lock notice's window, or null. */
    private View lockNotice() {
        // Scans every view added through the window manager shadow; the notice is recognised by
        // containing an okButton, and the first such window wins.
        ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.okButton) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void notificationShowsTheTrackAndItsButtonsActOnThePlayer() throws Exception {
        // Two tracks so the next button has a track to move to.
        play(MIDNIGHT, PAPER_BOATS);
        // Posting and drawing happen asynchronously, so the whole block is retried until the
        // notification exists with the first title and the ongoing flag set while playing.
        AppTestSupport.waitFor(() -> {
            Notification notification = notification();
            assertNotNull(notification);
            assertEquals("Midnight Satellites", ((TextView) drawn(notification).findViewById(R.id.tv_title)).getText().toString());
            assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        });
        Notification notification = notification();
        // The content intent, taken from the shadow's saved intent, opens TabBarActivity.
        assertEquals(TabBarActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        tap(R.id.iv_play_pause);
        AppTestSupport.waitFor(() -> assertTrue(player.isPause()));
        AppTestSupport.waitFor(() -> assertFalse("a paused track's notification can be dismissed",
                (notification().flags & Notification.FLAG_ONGOING_EVENT) != 0));
        tap(R.id.iv_play_pause);
        AppTestSupport.waitFor(() -> assertTrue(player.isPlaying()));
        tap(R.id.iv_next);
        AppTestSupport.waitFor(() -> assertEquals("Paper Boats", player.getCurrentTrack().getTitle()));
        AppTestSupport.waitFor(() -> assertEquals("Paper Boats", ((TextView) drawn(notification()).findViewById(R.id.tv_title)).getText().toString()));

        // The delete intent is what the system sends when the notification is swiped away; the
        // player state must become 4 and the notification must go.
        notification().deleteIntent.send();
        AppTestSupport.waitFor(() -> assertEquals(4, player.getCurrentState()));
        AppTestSupport.waitFor(() -> assertNull(notification()));
    }

    @Test
    public void lockedDeviceTakesOnlyPauseAndStopFromTheNotification() {
        // Three tracks so, once unlocked, two nexts reach the last and prev can step back to the
        // middle.
        play(MIDNIGHT, PAPER_BOATS, NEON_RAIN);
        lockScreen();
        AppTestSupport.waitFor(() -> assertTrue(player.isPause()));
        // While locked, play and next from the notification are ignored: the player stays paused
        // on the first track.
        send(MediaNotificationManager.ACTION_PLAY);
        send(MediaNotificationManager.ACTION_NEXT);
        assertTrue(player.isPause());
        assertEquals("Midnight Satellites", player.getCurrentTrack().getTitle());

        unlockScreen();
        // After unlocking the same actions work: next, next gives Neon Rain, prev gives Paper
        // Boats, and playback resumes.
        send(MediaNotificationManager.ACTION_NEXT);
        send(MediaNotificationManager.ACTION_NEXT);
        AppTestSupport.waitFor(() -> assertEquals("Neon Rain", player.getCurrentTrack().getTitle()));
        send(MediaNotificationManager.ACTION_PREV);
        AppTestSupport.waitFor(() -> assertEquals("Paper Boats", player.getCurrentTrack().getTitle()));
        AppTestSupport.waitFor(() -> assertTrue(player.isPlaying()));
    }

    @Test
    public void screenLockPausesOnlyWhilePlayingAndTellsWhy() {
        play(MIDNIGHT);
        // Paused before locking, so the lock must neither pause anything nor show the notice.
        player.pause();
        lockScreen();
        assertNull("nothing was playing", lockNotice());
        unlockScreen();

        player.play();
        // Locked while playing: the player pauses and the notice appears; ticking its checkbox and
        // pressing OK closes it at once.
        lockScreen();
        AppTestSupport.waitFor(() -> assertTrue(player.isPause()));
        AppTestSupport.waitFor(() -> assertNotNull(lockNotice()));
        View notice = lockNotice();
        ((CheckBox) notice.findViewById(R.id.showCheckbox)).setChecked(true);
        notice.findViewById(R.id.okButton).performClick();
        assertNull(lockNotice());
        unlockScreen();

        player.play();
        // The third lock still pauses but shows no notice, and the ticked checkbox is stored as
        // true under the setting key read here.
        lockScreen();
        AppTestSupport.waitFor(() -> assertTrue(player.isPause()));
        assertNull("the user asked not to be told again", lockNotice());
        assertTrue(HDMainApplication.getInstance().getSetting().getBoolean("DONT_SHOW_NOFITY_MUSIC_IN_BACKGROUND", false));
    }

    @Test
    public void unpluggedHeadphonesPauseThePlayer() {
        play(MIDNIGHT);
        AppTestSupport.waitFor(() -> assertTrue(player.isPlaying()));
        // ACTION_AUDIO_BECOMING_NOISY is the platform broadcast sent when audio output leaves the
        // headphones; it is sent without a package here.
        application.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppTestSupport.waitFor(() -> assertTrue(player.isPause()));
    }
}
