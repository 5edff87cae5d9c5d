/*
 * Drives QueueManager with a fake Playback that records each play, pause and stop as a string in
 * log. Each test then checks what the queue asked of the player and what it reports as current and
 * up next. A finished song is simulated by calling finishSong, and user skips by calling next and
 * previous. The fake keeps the metadata the queue sets, so each logged play names the id the queue
 * made current. Runs as a plain JUnit test with no Android runner.
 */
package com.telnorel.musisnow.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.telnorel.musisnow.interfaces.Playback;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The queue's rules at its ends: repeat none, one and all, user skips, and shuffle on and off. */
public class QueueManagerTest {
    /**
     * Filled by the fake in call order; last() reads the newest entry.
     */
    private final List<String> log = new ArrayList<>();
    private QueueManager queue;

    /** Logs what the queue asks of the player: "play A", "pause". A song ends by finishSong, as the player does. */
    private final Playback playback = new Playback() {
        // The fake's only state. play reads it, so the queue must set metadata before calling
        // play, or play fails on null.
        private MediaModel metadata;

        // Fixed answers; the queue's choices in these tests do not depend on them.
        @Override public int getState() { return 0; }
        @Override public void setState(int state) { }
        @Override public void setVideoId(String videoId) { }
        @Override public String getVideoId() { return null; }
        @Override public long getCurrentDuration() { return 0; }
        @Override public long getTotalDuration() { return 0; }
        @Override public void setDisplayView(YouTubePlayer view) { }
        @Override public void setCallback(Callback callback) { }
        @Override public void play() { log.add("play " + metadata.getMediaID()); }
        @Override public void pause() { log.add("pause"); }
        @Override public void stop() { log.add("stop"); }
        @Override public void release() { }
        @Override public void seekTo(long position) { }
        @Override public MediaModel getMetadata() { return metadata; }
        @Override public void setMetadata(MediaModel media) { metadata = media; }
        @Override public Exception getError() { return null; }
    };

    @Before
    public void setUp() {
        queue = new QueueManager(playback);
    }

    private static ArrayList<MediaModel> songs(String... ids) {
        ArrayList<MediaModel> songs = new ArrayList<>();
        for (String id : ids) {
            MediaModel media = new MediaModel();
            media.setMediaID(id);
            songs.add(media);
        }
        return songs;
    }

    /**
     * getCurrentMedia is null for an empty queue, where this helper would throw; the last test
     * therefore checks it directly.
     */
    private String current() {
        return queue.getCurrentMedia().getMediaID();
    }

    private List<String> upNext() {
        List<String> ids = new ArrayList<>();
        for (MediaModel media : queue.getUpNext()) {
            ids.add(media.getMediaID());
        }
        return ids;
    }

    /**
     * Throws when nothing has been logged.
     */
    private String last() {
        return log.get(log.size() - 1);
    }

    @Test
    public void repeatNoneStopsOnTheLastSongWhenItEnds() {
        // No repeat mode is set here, and the test expects repeat-none behaviour.
        queue.play(songs("A", "B"), 0, QueueShuffle.SHUFFLE_OFF);
        queue.finishSong();
        assertEquals("play B", last());
        // A finish on the last song logs a pause rather than a stop, and B stays current.
        queue.finishSong();
        assertEquals("pause", last());
        assertEquals("B", current());
    }

    @Test
    public void repeatAllGoesFromTheLastSongToTheFirst() {
        // Starts at index 1 (B). With repeat all, the finish wraps to A and the next one goes on
        // to B.
        queue.play(songs("A", "B"), 1, QueueShuffle.SHUFFLE_OFF);
        queue.setRepeat(QueueRepeat.REPEAT_ALL);
        queue.finishSong();
        assertEquals("play A", last());
        queue.finishSong();
        assertEquals("play B", last());
    }

    @Test
    public void repeatOnePlaysTheEndedSongAgain() {
        queue.play(songs("A", "B"), 0, QueueShuffle.SHUFFLE_OFF);
        queue.setRepeat(QueueRepeat.REPEAT_ONE);
        // The first entry comes from play itself and the second from the repeat. The skip that
        // follows still moves on to B.
        queue.finishSong();
        assertEquals(List.of("play A", "play A"), log);
        queue.next();
        assertEquals("a skip leaves the song", "play B", last());
    }

    @Test
    public void skipsWrapAfterTheLastSongAndStopAtTheFirst() {
        queue.play(songs("A", "B", "C"), 0, QueueShuffle.SHUFFLE_OFF);
        // Previous on the first song leaves A current. The three nexts go B, C and then wrap back
        // to A, even without repeat.
        queue.previous();
        assertEquals("A", current());
        queue.next();
        queue.next();
        queue.next();
        assertEquals("next ignores repeat none", "play A", last());
    }

    @Test
    public void shuffleKeepsTheChosenSongAndOffRestoresTheOrderFromIt() {
        // Index 2 is C, which plays first. The other four are shuffled, so only the set of up-next
        // ids is compared.
        queue.play(songs("A", "B", "C", "D", "E"), 2, QueueShuffle.SHUFFLE_ON);
        assertEquals("play C", last());
        assertEquals(new HashSet<>(List.of("A", "B", "D", "E")), new HashSet<>(upNext()));
        queue.setShuffle(QueueShuffle.SHUFFLE_OFF);
        // Turning shuffle off restores the original order, continuing after C: D and E, then
        // wrapping to A and B.
        assertEquals(List.of("D", "E", "A", "B"), upNext());
        assertEquals("C", current());
    }

    @Test
    public void anEmptyListPlaysNothing() {
        // The overload with no start index. With no songs, next does nothing and nothing is
        // logged.
        queue.play(songs(), QueueShuffle.SHUFFLE_OFF);
        queue.next();
        assertNull(queue.getCurrentMedia());
        assertEquals(List.of(), upNext());
        assertEquals(List.of(), log);
    }
}
