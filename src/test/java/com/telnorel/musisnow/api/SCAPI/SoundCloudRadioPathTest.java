package com.telnorel.musisnow.api.SCAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.stubs.SoundCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The radio's network path against the SoundCloud stand-in: a feed details link gives the track
 * list, a track gives its progressive transcoding, and that gives the playable URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SoundCloudRadioPathTest {

    private static final String CLIENT_ID = "?client_id=YOUR_SOUNDCLOUD_CLIENT_ID";

    private SoundCloudServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new SoundCloudServer();
        base = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs one fetch and waits for its answer on the main looper. */
    private <T> Object[] fetch(HDRequester.HDYtApi api, HDRequester.HDYtParser parser) throws InterruptedException {
        final Object[] answer = new Object[3];
        new HDRequester(RuntimeEnvironment.getApplication()).fetchData(api, parser, 10000f,
                (HDRequester.HDRequesterListener<T>) (requester, exception, result) -> {
                    answer[0] = exception;
                    answer[1] = result;
                    answer[2] = Boolean.TRUE;
                });
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[2] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", answer[2]);
        return answer;
    }

    @Test
    public void detailsLinkGivesTheTracksInOrder() throws Exception {
        Object[] answer = fetch(new SCNewHotDetailsAPI(base + "/tracks?ids=1004,1001,4242&client_id=YOUR_SOUNDCLOUD_CLIENT_ID"),
                new SCNewHotDetailsParser());
        assertNull(answer[0]);
        SCNewHotDetailsParser.ParserResult result = (SCNewHotDetailsParser.ParserResult) answer[1];
        assertEquals(2, result.array.size());
        HDTrackModel first = result.array.get(0);
        assertEquals("1004", first.getTrackId());
        assertEquals("Iron Road", first.getTitle());
        assertEquals("Static Bloom", first.getArtist());
        assertEquals(34, first.getDuration());
        assertEquals(base + "/artwork/1004.png", first.getArtwork());
        assertEquals("1001", result.array.get(1).getTrackId());
    }

    @Test
    public void trackResolvesToAPlayableStream() throws Exception {
        Object[] track = fetch(new SCNewHotDetailsAPI(base + "/tracks/1008" + CLIENT_ID), new SCRadioTrackParser());
        assertNull(track[0]);
        String transcoding = ((SCRadioTrackParser.ParserResult) track[1]).url;
        assertTrue(transcoding, transcoding.endsWith("/stream/progressive"));

        Object[] stream = fetch(new SCNewHotDetailsAPI(transcoding + CLIENT_ID), new SCRadioStreamTrackParser());
        assertNull(stream[0]);
        String url = ((SCRadioStreamTrackParser.ParserResult) stream[1]).url;
        assertEquals(base + "/audio/1008.wav", url);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("audio/wav", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            byte[] header = new byte[12];
            assertEquals(12, in.read(header));
            assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
            assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
        }
        // 33 s of 8 kHz 8-bit mono after the 44-byte header
        assertEquals(44 + 33 * 8000, connection.getContentLength());
    }

    @Test
    public void unknownTrackOrMissingKeyIsRefused() throws Exception {
        Object[] unknown = fetch(new SCNewHotDetailsAPI(base + "/tracks/4242" + CLIENT_ID), new SCRadioTrackParser());
        assertNotNull(unknown[0]);
        Object[] noKey = fetch(new SCNewHotDetailsAPI(base + "/tracks/1001"), new SCRadioTrackParser());
        assertNotNull(noKey[0]);
    }
}
