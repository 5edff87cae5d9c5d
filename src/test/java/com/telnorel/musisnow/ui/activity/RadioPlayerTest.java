package com.telnorel.musisnow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.custom_view.GenRadView;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Jobs 37 and 38 and the radio notification: a genre tile of the home feed plays its station
 * from the SoundCloud stand-in; the home screen's mini-bar and the notification follow and
 * control it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {

    private final List<DataSource> streams = new CopyOnWriteArrayList<>();
    private TabBarActivity home;
    private final SCRadioServiceHelper radio = SCRadioServiceHelper.get();

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streams.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        HDMainApplication.getInstance().getSetting().writeBoolean("SHOW_PRIVACY", false);
        home = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        AppTestSupport.settle(2000);
    }

    @After
    public void tearDown() {
        // the helper is a singleton: the next test binds a service of its own
        radio.stop();
        AppTestSupport.settle(700);
        radio.setRadioPlayService(null);
    }

    /** Taps the first tile ("Rock") of the genre radio row of the home feed; returns its tiles. */
    private RecyclerView tapRockTile() {
        RecyclerView feed = home.findViewById(R.id.rvForYou);
        waitFor("the home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        GenRadView row = null;
        for (int i = 0; i < feed.getAdapter().getItemCount() && row == null; i++) {
            feed.scrollToPosition(i);
            AppTestSupport.settle(200);
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView instanceof GenRadView) {
                row = (GenRadView) holder.itemView;
            }
        }
        assertNotNull("no genre radio row on the home feed", row);
        RecyclerView tiles = row.findViewById(R.id.rvRadio);
        View tile = tiles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rock", ((TextView) tile.findViewById(R.id.tvTitle)).getText().toString());
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return tiles;
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            AppTestSupport.settle(50);
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
        AppTestSupport.settle(500); // the watcher polls every 100 ms and hands the change on
    }

    private void waitForPlaying() {
        waitFor("playing", () -> radio.getCurrentState() == 0);
    }

    private String stream(MediaModel track) {
        return PreferencesHelper.getInstance().getConfig("soundcloud_server", "") + "/audio/" + track.getMediaID() + ".wav";
    }

    private View miniBar() {
        return home.findViewById(R.id.radioPlayer);
    }

    private String miniBarText(int id) {
        return ((TextView) miniBar().findViewById(id)).getText().toString();
    }

    @Test
    public void genreTilePlaysItsStationFromBothDetailsLinks() {
        RecyclerView tiles = tapRockTile();
        waitForPlaying();

        // Rock: top tracks 1004,1005 and fans love 1005,1004, queued together
        MediaModel current = radio.getCurrentTrack();
        List<String> queue = new ArrayList<>();
        queue.add(current.getMediaID());
        for (MediaModel track : radio.getUpNext()) {
            queue.add(track.getMediaID());
        }
        queue.sort(null);
        assertEquals(Arrays.asList("1004", "1004", "1005", "1005"), queue);
        assertEquals(DataSource.toDataSource(stream(current)), streams.get(streams.size() - 1));

        // the tile the station came from is marked as playing
        View tile = tiles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, tile.findViewById(R.id.flPlayingView).getVisibility());
        assertEquals(View.GONE, tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flPlayingView).getVisibility());
    }

    @Test
    public void miniBarShowsTheStationsTrackAndControlsIt() {
        assertEquals(View.GONE, miniBar().getVisibility());
        tapRockTile();
        waitForPlaying();

        assertEquals(View.VISIBLE, miniBar().getVisibility());
        MediaModel first = radio.getCurrentTrack();
        assertEquals(first.getTitle(), miniBarText(R.id.tvTitle));
        assertEquals(first.getSubTitle(), miniBarText(R.id.tvArtist));
        assertTrue(miniBarText(R.id.tvArtist), Arrays.asList("Static Bloom", "Harbor Lines").contains(miniBarText(R.id.tvArtist)));

        miniBar().findViewById(R.id.ivPlayPause).performClick();
        waitFor("paused", () -> radio.getCurrentState() == 1);
        assertEquals(View.VISIBLE, miniBar().findViewById(R.id.ivPlayPause).getVisibility());
        miniBar().findViewById(R.id.ivPlayPause).performClick();
        waitForPlaying();

        miniBar().findViewById(R.id.ivNext).performClick();
        waitFor("next track playing", () -> radio.getCurrentTrack() != first && radio.getCurrentState() == 0);
        assertEquals(radio.getCurrentTrack().getTitle(), miniBarText(R.id.tvTitle));
        assertEquals(DataSource.toDataSource(stream(radio.getCurrentTrack())), streams.get(streams.size() - 1));

        miniBar().findViewById(R.id.ivClose).performClick();
        waitFor("station closed", () -> radio.getCurrentSection() == null);
        assertEquals(View.GONE, miniBar().getVisibility());
        Context context = RuntimeEnvironment.getApplication();
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(50));
    }

    @Test
    public void notificationShowsTheTrackAndActsOnTheRadio() {
        tapRockTile();
        waitForPlaying();

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(50);
        assertNotNull(notification);
        View content = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals(radio.getCurrentTrack().getTitle(), ((TextView) content.findViewById(R.id.tv_title)).getText().toString());

        // its pause and next buttons
        content.findViewById(R.id.iv_play_pause).performClick();
        waitFor("paused", () -> radio.getCurrentState() == 1);
        MediaModel paused = radio.getCurrentTrack();
        notification = shadowOf(manager).getNotification(50);
        notification.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.iv_next).performClick();
        waitFor("next track playing", () -> radio.getCurrentTrack() != paused && radio.getCurrentState() == 0);
        assertNotSame(paused, radio.getCurrentTrack());

        // swiping it away closes the radio and the mini-bar
        try {
            shadowOf(manager).getNotification(50).deleteIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        waitFor("station closed", () -> radio.getCurrentSection() == null);
        assertEquals(View.GONE, miniBar().getVisibility());
        assertNull(shadowOf(manager).getNotification(50));
    }
}
