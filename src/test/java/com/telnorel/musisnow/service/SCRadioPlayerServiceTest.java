/*
 * Starts a local server and stores its address in the soundcloud_server setting. Tracks requested
 * through the details links, built on the API host, are then served from it. MediaPlayer is
 * shadowed so every source prepares at once with a 30 s duration. The service is only created, not
 * started. Each test builds a SectionWrapper of sections whose items carry a comma-separated id
 * list, calls playRadio with a position and a flag, and waits for playback state 0 before reading
 * the queue. The last test feeds a hand-built OkHttp response straight to the details parser.
 */
package com.telnorel.musisnow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.api.SCAPI.SCNewHotDetailsParser;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.stubs.SoundCloudServer;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * How SCRadioPlayerService builds a station's queue from the feed's details links (on the
 * SoundCloud API host, rewritten to the soundcloud_server setting): the mood branch, a missing
 * fans-love entry, and a station with no tracks at all.
 */
@RunWith(RobolectricTestRunner.class)
public class SCRadioPlayerServiceTest {

    /**
     * item(ids) appends its ids to this base link, so item("1008,1009") asks for two tracks.
     */
    private static final String API = "https://api-v2.soundcloud.com/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&ids=";

    private SoundCloudServer server;
    private SCRadioPlayerService service;

    @Before
    public void setUp() throws Exception {
        server = new SoundCloudServer();
        // start() returns the server's address, which is stored before the service is built so the
        // service reads it.
        PreferencesHelper.getInstance().setConfig("soundcloud_server", server.start());
        // MediaInfo(duration, preparationDelay): every source reports 30000 ms and prepares with
        // no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        service = Robolectric.buildService(SCRadioPlayerService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The title is set to the id list so a station is easy to identify; the source type marks it
     * as SoundCloud.
     */
    private static SectionItemModel item(String ids) {
        SectionItemModel item = new SectionItemModel();
        item.setTitle(ids);
        item.setSourceType(SectionItemModel.SOURCE_SOUND_CLOUD);
        item.setDetailsLink(API + ids);
        return item;
    }

    private static SectionModel section(int id, SectionItemModel... items) {
        SectionModel section = new SectionModel();
        section.setSectionID(id);
        section.setItems(new ArrayList<>(Arrays.asList(items)));
        return section;
    }

    private static SectionWrapper wrapper(SectionModel... sections) {
        SectionWrapper wrapper = new SectionWrapper();
        wrapper.setItems(new ArrayList<>(Arrays.asList(sections)));
        return wrapper;
    }

    /** The ids of the queue, the current track first, sorted. */
    private List<String> queue() {
        // getMediaID is read from the current track, so this must only run once something is
        // playing.
        List<String> ids = new ArrayList<>();
        ids.add(service.getCurrentTrack().getMediaID());
        for (MediaModel track : service.getQueueManager().getUpNext()) {
            ids.add(track.getMediaID());
        }
        // Natural ordering makes the assertion independent of the order the queue was built or
        // shuffled in.
        ids.sort(null);
        return ids;
    }

    @Test
    public void moodStationPlaysOneListOfItsOwnSection() {
        // MoodView plays section `position` of its wrapper as an artist radio: one item, one link
        SectionWrapper moods = wrapper(section(16, item("1008,1009")), section(17, item("1010,1011")));
        // Position 1 with the flag true takes the second section, section 17, so the queue holds
        // exactly 1010 and 1011.
        service.playRadio(moods, 1, true);
        // The tests treat playback state 0 as playing.
        AppTestSupport.waitFor(() -> assertEquals("not playing", 0, service.getPlayback().getState()));
        assertEquals(Arrays.asList("1010", "1011"), queue());
    }

    @Test
    public void missingFansLoveEntryStillPlaysTheTopTracks() {
        // tile 1 has a top-tracks entry but the fans-love section has only one entry
        SectionWrapper genres = wrapper(section(14, item("1004,1005"), item("1008,1009")), section(15, item("1005,1004")));
        service.playRadio(genres, 1, false);
        AppTestSupport.waitFor(() -> assertEquals("not playing", 0, service.getPlayback().getState()));
        assertEquals(Arrays.asList("1008", "1009"), queue());
        assertEquals(1, service.currentPosition);
    }

    @Test
    public void stationWithNoTracksStopsTheRadio() {
        SectionWrapper genres = wrapper(section(14, item("4242")), section(15, item("4343")));
        // isRequesting is already true when playRadio returns, so the fetch runs asynchronously
        // and the test waits for it to clear.
        service.playRadio(genres, 0, false);
        assertTrue(service.isRequesting);
        AppTestSupport.waitFor(() -> assertFalse("still requesting", service.isRequesting));
        // With no tracks the station is reset: no section, position -1, no current track, not
        // playing.
        assertNull(service.currentSection);
        assertEquals(-1, service.currentPosition);
        assertNull(service.getCurrentTrack());
        assertFalse(service.isPlaying());
    }

    @Test
    public void trackWithNoDescriptionIsCreditedToItsUser() {
        // A track whose description and artwork are JSON null; the artist is expected to come from
        // user.username.
        String json = "[{\"id\":1001,\"title\":\"Morning Light\",\"description\":null,\"artwork_url\":null,"
                + "\"user\":{\"username\":\"Aria Monteiro\"}}]";
        Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
        // A one-element array lets the callback lambda store its result for the test thread to
        // read.
        SCNewHotDetailsParser.ParserResult[] parsed = new SCNewHotDetailsParser.ParserResult[1];
        new SCNewHotDetailsParser().parser(response, (error, result) -> parsed[0] = (SCNewHotDetailsParser.ParserResult) result);
        AppTestSupport.waitFor(() -> assertNotNull(parsed[0]));
        assertEquals("Aria Monteiro", parsed[0].array.get(0).getArtist());
    }
}
