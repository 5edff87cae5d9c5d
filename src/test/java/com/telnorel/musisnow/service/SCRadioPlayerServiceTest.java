package com.telnorel.musisnow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Job 37: a genre radio tile plays through SCRadioPlayerService, its two details lists and the
 * two-step stream lookup of SCRadioPlayBack, all answered by the SoundCloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SCRadioPlayerServiceTest {

    private static final String REAL_API = "https://api-v2.soundcloud.com";

    private SoundCloudServer server;
    private String base;
    private final List<DataSource> dataSources = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new SoundCloudServer();
        base = server.start();
        PreferencesHelper.getInstance().setConfig("soundcloud_server", base);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            dataSources.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
    }

    @After
    public void tearDown() {
        PreferencesHelper.getInstance().setConfig("soundcloud_server", REAL_API);
        server.stop();
    }

    private static SectionItemModel genre(String id, String title, String detailsLink) {
        SectionItemModel item = new SectionItemModel();
        item.setPlaylistID(id);
        item.setTitle(title);
        item.setArtworkStringURL("");
        item.setSourceType(SectionItemModel.SOURCE_SOUND_CLOUD);
        item.setDetailsLink(detailsLink);
        return item;
    }

    private static SectionModel section(int id, String title, SectionItemModel... items) {
        SectionModel section = new SectionModel();
        section.setSectionID(id);
        section.setTitle(title);
        section.setItems(new ArrayList<>(Arrays.asList(items)));
        return section;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void genreTilePlaysItsMergedQueueFromTheStandIn() throws Exception {
        // The feed names the real API host; the service swaps in the configured base.
        SectionWrapper wrapper = new SectionWrapper();
        wrapper.setTitle("Radio by genre");
        wrapper.setItems(new ArrayList<>(Arrays.asList(
                section(901, "Top tracks",
                        genre("sc-top-pop", "Pop", REAL_API + "/tracks?ids=1001,1002&client_id=YOUR_SOUNDCLOUD_CLIENT_ID"),
                        genre("sc-top-rock", "Rock", REAL_API + "/tracks?ids=1004,1005&client_id=YOUR_SOUNDCLOUD_CLIENT_ID")),
                section(902, "Fans love",
                        genre("sc-fan-pop", "Pop", REAL_API + "/tracks?ids=1003&client_id=YOUR_SOUNDCLOUD_CLIENT_ID"),
                        genre("sc-fan-rock", "Rock", REAL_API + "/tracks?ids=1005&client_id=YOUR_SOUNDCLOUD_CLIENT_ID")))));

        SCRadioPlayerService service = Robolectric.buildService(SCRadioPlayerService.class).create().get();
        service.playRadio(wrapper, 0, false);

        assertSame(wrapper, service.currentSection);
        assertEquals(0, service.currentPosition);

        // 0 = the MediaPlayer is prepared and playing
        waitFor(() -> service.getPlayback().getState() == 0);

        MediaModel current = service.getCurrentTrack();
        assertNotNull(current);
        assertTrue(current.getMediaID(), Arrays.asList("1001", "1002", "1003").contains(current.getMediaID()));
        // top tracks and fans-love tracks are merged into one queue of three
        assertEquals(2, service.getQueueManager().getUpNext().size());
        assertEquals(DataSource.toDataSource(base + "/audio/" + current.getMediaID() + ".wav"),
                dataSources.get(dataSources.size() - 1));

        // next resolves and plays another track of the queue
        service.next();
        waitFor(() -> service.getCurrentTrack() != current && service.getPlayback().getState() == 0);
        assertEquals(DataSource.toDataSource(base + "/audio/" + service.getCurrentTrack().getMediaID() + ".wav"),
                dataSources.get(dataSources.size() - 1));
    }

    @Test
    public void aSingleTrackRadioPlaysThatTrack() throws Exception {
        SectionWrapper wrapper = new SectionWrapper();
        wrapper.setTitle("All music genres");
        wrapper.setItems(new ArrayList<>(Arrays.asList(
                section(911, "Top tracks", genre("sc-top-all", "All music", REAL_API + "/tracks?ids=1010&client_id=YOUR_SOUNDCLOUD_CLIENT_ID")),
                section(912, "Fans love", genre("sc-fan-all", "All music", REAL_API + "/tracks?ids=4242&client_id=YOUR_SOUNDCLOUD_CLIENT_ID")))));

        SCRadioPlayerService service = Robolectric.buildService(SCRadioPlayerService.class).create().get();
        service.playRadio(wrapper, 0, false);

        waitFor(() -> service.getPlayback().getState() == 0);
        assertEquals("1010", service.getCurrentTrack().getMediaID());
        assertEquals(0, service.getQueueManager().getUpNext().size());
    }
}
