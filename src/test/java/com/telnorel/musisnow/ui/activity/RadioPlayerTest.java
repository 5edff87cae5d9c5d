/*
 * Plays radio stations from the home feed's genre, station, mood and all-genres tiles, and checks
 * every surface that follows them. The shadow MediaPlayer records every stream it is given and can
 * be set to fail. The SCRadioServiceHelper singleton is polled for state, current track and
 * up-next. The mini-bar, the full player and the notification with id 50 are each used to pause,
 * skip and close. tearDown stops the radio and drops its service, so the next test starts with no
 * station.
 */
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
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.stubs.SoundCloudServer;
import com.telnorel.musisnow.ui.custom_view.GenRadView;
import com.telnorel.musisnow.ui.custom_view.MoodView;
import com.telnorel.musisnow.ui.custom_view.RadioAllGenresView;
import com.telnorel.musisnow.ui.custom_view.RadioView;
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
 * Jobs 37 and 38 and the radio notification: a genre, a mood and the all-genres card of the home
 * feed play their stations from the SoundCloud stand-in; the home screen's mini-bar, the full
 * player it opens and the notification follow and control it; a station that can't load and a
 * stream that fails show what the radio's code shows for them.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {

    /**
     * Each data source the shadow MediaPlayer is asked about, in order. The last entry is the
     * stream loaded most recently.
     */
    private final List<DataSource> streams = new CopyOnWriteArrayList<>();
    /** When set, each stream fails this far into playback (MediaPlayer's error listener). */
    private volatile int streamErrorAt = -1;
    private TabBarActivity home;
    private final SCRadioServiceHelper radio = SCRadioServiceHelper.get();

    @Before
    public void setUp() throws Exception {
        // The provider is installed before the app is prepared, so every player the radio creates
        // gets this media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streams.add(source);
            // ten minutes, so no track ends while a loaded machine runs a test
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            if (streamErrorAt >= 0) {
                // The shadow raises the error this many milliseconds into each stream.
                info.scheduleErrorAtOffset(streamErrorAt, 1, -1004);
            }
            return info;
        });
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();
        // Written before the home activity is built, so the setting is in place when the screen
        // starts.
        HDMainApplication.getInstance().getSetting().writeBoolean("SHOW_PRIVACY", false);
        home = Robolectric.buildActivity(TabBarActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the helper is a singleton: the next test binds a service of its own
        radio.stop();
        // The pause lets the stop finish before the service reference is cleared.
        AppTestSupport.settle(700);
        radio.setRadioPlayService(null);
    }

    /** The first row of this type on the home feed, scrolled to. */
    private <T extends View> T feedRow(Class<T> type) {
        RecyclerView feed = home.findViewById(R.id.rvForYou);
        // The feed loads asynchronously, so rows are searched for only once it has items.
        waitFor("the home feed", () -> feed.getAdapter().getItemCount() > 0);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            // The pause lets the scrolled row lay out. `findViewHolderForAdapterPosition` returns
            // null for rows with no view.
            AppTestSupport.settle(200);
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder != null && type.isInstance(holder.itemView)) {
                return type.cast(holder.itemView);
            }
        }
        // No row of the type anywhere in the feed fails the test and names the missing type.
        throw new AssertionError("no " + type.getSimpleName() + " on the home feed");
    }

    /** Taps the tile at this position of a radio row's tiles, whose title is given. */
    private static void tapTile(RecyclerView tiles, int position, String title) {
        View tile = tiles.findViewHolderForAdapterPosition(position).itemView;
        // The title is checked first, so a changed tile order fails on the name, not later on the
        // queue.
        assertEquals(title, ((TextView) tile.findViewById(R.id.tvTitle)).getText().toString());
        // The centre is taken in the list's coordinates, since a child's left and top are relative
        // to its parent.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The tap is a DOWN then, 50 ms later, an UP sent through the list, not performClick on
        // the tile. Listeners on the list's touch path therefore receive it.
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the first tile ("Rock") of the genre radio row of the home feed; returns its tiles. */
    private RecyclerView tapRockTile() {
        RecyclerView tiles = feedRow(GenRadView.class).findViewById(R.id.rvRadio);
        tapTile(tiles, 0, "Rock");
        return tiles;
    }

    /** The track ids of the station's queue, the current track's with them, sorted. */
    private List<String> queueIds() {
        List<String> queue = new ArrayList<>();
        // The current track counts as part of the station, so the full set of tracks is compared.
        queue.add(radio.getCurrentTrack().getMediaID());
        for (MediaModel track : radio.getUpNext()) {
            queue.add(track.getMediaID());
        }
        // Natural string order. Sorting makes the check independent of play order. For example,
        // Rock's four tracks always read 1004, 1005, 1013, 1014.
        queue.sort(null);
        return queue;
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> assertTrue("waiting: " + what, condition.getAsBoolean()));
    }

    private void waitForPlaying() {
        // State 0 is what these tests treat as playing. 1 is paused, and 3 is the stream error.
        waitFor("playing", () -> radio.getCurrentState() == 0);
    }

    private String stream(MediaModel track) {
        // Rebuilds the address the radio is expected to stream a track from: the configured
        // server, then "/audio/", the media id and ".wav".
        return PreferencesHelper.getInstance().getConfig("soundcloud_server", "") + "/audio/" + track.getMediaID() + ".wav";
    }

    private View miniBar() {
        return home.findViewById(R.id.radioPlayer);
    }

    private String miniBarText(int id) {
        return text(miniBar(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View root, int id) {
        // Icons are compared by the resource they were created from, since drawable objects can't
        // be compared directly.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Notification notification() {
        Context context = RuntimeEnvironment.getApplication();
        // Null once the radio has removed its notification.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(50);
    }

    @Test
    public void genreTilePlaysItsStationFromBothDetailsLinks() {
        RecyclerView tiles = tapRockTile();
        waitForPlaying();

        // Rock: top tracks 1004,1005 and fans love 1013,1014, queued together
        assertEquals(Arrays.asList("1004", "1005", "1013", "1014"), queueIds());
        // The newest stream given to the player is the current track's. This ties the station's
        // queue to the stream that was actually loaded.
        assertEquals(DataSource.toDataSource(stream(radio.getCurrentTrack())), streams.get(streams.size() - 1));

        // the tile the station came from is marked as playing
        View tile = tiles.findViewHolderForAdapterPosition(0).itemView;
        AppTestSupport.waitFor(() -> assertEquals(View.VISIBLE, tile.findViewById(R.id.flPlayingView).getVisibility()));
        // Only the tile the station came from shows the playing marker. Its neighbour stays
        // hidden.
        assertEquals(View.GONE, tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flPlayingView).getVisibility());

        // a station of the Radio Stations grid plays the same way: Country, from both its lists
        tapTile(feedRow(RadioView.class).findViewById(R.id.rvRadio), 0, "Country Radio");
        // Country replaces Rock: the queue is its own five tracks, none of Rock's order carried
        // over.
        AppTestSupport.waitFor(() -> assertEquals(Arrays.asList("1004", "1005", "1012", "1013", "1019"), queueIds()));
    }

    @Test
    public void miniBarShowsTheStationsTrackAndControlsIt() {
        // The mini-bar is hidden until a station plays.
        assertEquals(View.GONE, miniBar().getVisibility());
        tapRockTile();
        waitForPlaying();

        MediaModel first = radio.getCurrentTrack();
        AppTestSupport.waitFor(() -> {
            assertEquals(View.VISIBLE, miniBar().getVisibility());
            assertEquals(first.getTitle(), miniBarText(R.id.tvTitle));
        });
        assertEquals(first.getSubTitle(), miniBarText(R.id.tvArtist));
        // The artist must be one of the two the Rock station's tracks carry.
        assertTrue(miniBarText(R.id.tvArtist), Arrays.asList("Static Bloom", "Harbor Lines").contains(miniBarText(R.id.tvArtist)));

        miniBar().findViewById(R.id.ivPlayPause).performClick();
        waitFor("paused", () -> radio.getCurrentState() == 1);
        // While paused the button stays visible, so it can resume.
        AppTestSupport.waitFor(() -> assertEquals(View.VISIBLE, miniBar().findViewById(R.id.ivPlayPause).getVisibility()));
        miniBar().findViewById(R.id.ivPlayPause).performClick();
        waitForPlaying();

        miniBar().findViewById(R.id.ivNext).performClick();
        // Identity, not title, tells that the track changed.
        waitFor("next track playing", () -> radio.getCurrentTrack() != first && radio.getCurrentState() == 0);
        AppTestSupport.waitFor(() -> {
            assertEquals(radio.getCurrentTrack().getTitle(), miniBarText(R.id.tvTitle));
            assertEquals(DataSource.toDataSource(stream(radio.getCurrentTrack())), streams.get(streams.size() - 1));
        });

        miniBar().findViewById(R.id.ivClose).performClick();
        waitFor("station closed", () -> radio.getCurrentSection() == null);
        AppTestSupport.waitFor(() -> assertEquals(View.GONE, miniBar().getVisibility()));
        Context context = RuntimeEnvironment.getApplication();
        // Closing the station also removes its notification.
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(50));
    }

    @Test
    public void notificationShowsTheTrackAndActsOnTheRadio() {
        tapRockTile();
        waitForPlaying();

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> {
            Notification shown = shadowOf(manager).getNotification(50);
            assertNotNull(shown);
            // `apply` inflates the RemoteViews into real views, so their text can be read and
            // their buttons clicked.
            View shownContent = shown.contentView.apply(context, new FrameLayout(context));
            assertEquals(radio.getCurrentTrack().getTitle(), ((TextView) shownContent.findViewById(R.id.tv_title)).getText().toString());
        });
        // This inflated view is a snapshot, good for one action. After the pause, the notification
        // is fetched and inflated again before next is clicked.
        View content = shadowOf(manager).getNotification(50).contentView.apply(context, new FrameLayout(context));

        // its pause and next buttons
        content.findViewById(R.id.iv_play_pause).performClick();
        waitFor("paused", () -> radio.getCurrentState() == 1);
        MediaModel paused = radio.getCurrentTrack();
        Notification notification = shadowOf(manager).getNotification(50);
        notification.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.iv_next).performClick();
        waitFor("next track playing", () -> radio.getCurrentTrack() != paused && radio.getCurrentState() == 0);
        assertNotSame(paused, radio.getCurrentTrack());

        // swiping it away closes the radio and the mini-bar
        try {
            // Sends the intent a swipe would send. A cancelled intent throws, and the exception is
            // rethrown as a test failure with its cause.
            shadowOf(manager).getNotification(50).deleteIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        waitFor("station closed", () -> radio.getCurrentSection() == null);
        AppTestSupport.waitFor(() -> assertEquals(View.GONE, miniBar().getVisibility()));
        AppTestSupport.waitFor(() -> assertNull(shadowOf(manager).getNotification(50)));
    }

    @Test
    public void moodAndAllGenresTilesPlayTheirStations() {
        // the first mood ("Chill") plays one of its two lists, both 1010 and 1011
        tapTile(feedRow(MoodView.class).findViewById(R.id.rvRadio), 0, "Chill");
        // A non-null track confirms that the mood's queue has been loaded, not just that a state
        // was set.
        waitFor("the mood playing", () -> radio.getCurrentState() == 0 && radio.getCurrentTrack() != null);
        // The mood's two lists give the same two tracks, so the queue holds them once.
        assertEquals(Arrays.asList("1010", "1011"), queueIds());

        // the all-genres card: its top tracks and its fans-love list, six tracks each
        RadioAllGenresView allGenres = feedRow(RadioAllGenresView.class);
        allGenres.findViewById(R.id.ivImageView).performClick();
        // Waiting for 11 up-next tracks, as well as the playing state, makes sure the all-genres
        // station has replaced Chill. Its two lists of six share no track, so they give 12 in all,
        // 11 of them up next.
        waitFor("all genres playing", () -> radio.getCurrentState() == 0 && radio.getUpNext().size() == 11);
        assertEquals(Arrays.asList("1001", "1004", "1006", "1008", "1010", "1012", "1013", "1015", "1017", "1018", "1019", "1020"), queueIds());
        AppTestSupport.waitFor(() -> assertEquals(View.VISIBLE, allGenres.findViewById(R.id.flPlayingView).getVisibility()));
    }

    @Test
    public void fullPlayerFollowsAndControlsTheStation() {
        tapRockTile();
        waitForPlaying();
        AppTestSupport.waitFor(() -> assertEquals(View.VISIBLE, miniBar().getVisibility()));
        miniBar().findViewById(R.id.rlInfo).performClick();
        // The mini-bar only asks for the full player, and the test builds it from that intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), opened.getComponent().getClassName());
        RadioPlayerActivity player = Robolectric.buildActivity(RadioPlayerActivity.class, opened).setup().get();
        View screen = player.getWindow().getDecorView();

        MediaModel first = radio.getCurrentTrack();
        RecyclerView rows = player.findViewById(R.id.rvUpNext);
        List<MediaModel> upNext = radio.getUpNext();
        AppTestSupport.waitFor(() -> {
            assertEquals(first.getTitle(), text(screen, R.id.tvTitle));
            assertEquals(first.getSubTitle(), text(screen, R.id.tvArtist));
            assertEquals("10:00", text(screen, R.id.tvTimeEnd));
            // Rock's four tracks minus the current one leave three up-next rows.
            assertEquals(3, rows.getAdapter().getItemCount());
            for (int i = 0; i < upNext.size(); i++) {
                assertEquals(upNext.get(i).getTitle(), text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.track_title));
            }
        });

        // a tap on the artwork shows the controls: pause, next, previous
        player.findViewById(R.id.radioView).performClick();
        // The tap on the artwork must show the middle controls before they are used.
        assertEquals(View.VISIBLE, player.findViewById(R.id.radioControllMiddleView).getVisibility());
        player.findViewById(R.id.flPlayPause).performClick();
        waitFor("paused", () -> radio.getCurrentState() == 1);
        // Paused, the button shows the play icon. After next it goes back to the pause icon.
        AppTestSupport.waitFor(() -> assertEquals(R.mipmap.ic_play_circle_white, icon(screen, R.id.ivPlayPause)));
        player.findViewById(R.id.flNext).performClick();
        waitFor("next track playing", () -> radio.getCurrentTrack() != first && radio.getCurrentState() == 0);
        AppTestSupport.waitFor(() -> {
            assertEquals(radio.getCurrentTrack().getTitle(), text(screen, R.id.tvTitle));
            assertEquals(R.mipmap.ic_pause_circle_white, icon(screen, R.id.ivPlayPause));
        });
        player.findViewById(R.id.flPrevious).performClick();
        // Previous returns to the very same track object the station started with.
        waitFor("first track again", () -> radio.getCurrentTrack() == first && radio.getCurrentState() == 0);

        // a tap on an up-next row plays it: the first row
        MediaModel tapped = radio.getUpNext().get(0);
        AppTestSupport.waitFor(() -> assertEquals(tapped.getTitle(), text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.track_title)));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnTrackItem).performClick();
        // The tapped track leaves the up-next list, so three rows become two.
        waitFor("the tapped track playing", () -> radio.getCurrentTrack() == tapped && rows.getAdapter().getItemCount() == 2);

        player.findViewById(R.id.flMinimize).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void stationThatCannotLoadIsClosed() throws Exception {
        SoundCloudServer gone = new SoundCloudServer();
        // The server is started and stopped at once, so the radio is pointed at an address that no
        // longer answers.
        PreferencesHelper.getInstance().setConfig("soundcloud_server", gone.start());
        gone.stop();
        RecyclerView tiles = tapRockTile();
        // The section is set at once on the tap, before loading fails.
        assertNotNull(radio.getCurrentSection());
        waitFor("the station closed", () -> radio.getCurrentSection() == null && radio.getCurrentTrack() == null);
        AppTestSupport.waitFor(() -> {
            assertEquals(View.GONE, miniBar().getVisibility());
            // The failure undoes everything the tap started: the mini-bar, the tile's playing
            // marker and the notification.
            assertEquals(View.GONE, tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flPlayingView).getVisibility());
            assertNull(notification());
        });
    }

    @Test
    public void failingStreamShowsThePlayButton() {
        // Each stream fails one second into playback.
        streamErrorAt = 1000;
        tapRockTile();
        waitFor("the stream's error", () -> radio.getCurrentState() == 3);
        // state 3: no spinner, the play button, a notification the user may swipe away
        AppTestSupport.waitFor(() -> {
            assertEquals(View.VISIBLE, miniBar().getVisibility());
            assertEquals(View.GONE, miniBar().findViewById(R.id.pgbLoading).getVisibility());
            assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(miniBar(), R.id.ivPlayPause));
            // With no ongoing flag, the notification can be swiped away while the radio is in its
            // error state.
            assertEquals(0, notification().flags & Notification.FLAG_ONGOING_EVENT);
        });
    }
}
