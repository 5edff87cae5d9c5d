/*
 * Tests SCRadioPlayBack against a local SoundCloudServer whose address is stored in the
 * soundcloud_server setting. Robolectric's MediaPlayer shadow is told that every source lasts 30
 * s. A custom Equalizer shadow reports a band level range, so preset values can be turned into
 * millibel levels. The playback's equalizer, bass boost, reverb and media player are read from its
 * private fields through reflection. Tests wait on getState, which the asserts here expect to be 0
 * while playing, 1 after a pause and 3 once the wait for a track that cannot be found ends. Each
 * test stops the playback and then the server.
 */
package com.telnorel.musisnow.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.model.EqualizerModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.Preset;
import com.telnorel.musisnow.stubs.SoundCloudServer;
import com.telnorel.musisnow.utils.EqualizerHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;
import java.util.List;

/**
 * Radio playback's own rules: the stored equalizer model (job 39, presets from
 * assets/EQPresetList.plist) is applied when a track starts, and unplugged headphones pause it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SCRadioPlayBackTest.EqualizerWithRange.class)
public class SCRadioPlayBackTest {

    /** Robolectric's equalizer with a band level range of -15..15 dB, as a device reports one. */
    @Implements(Equalizer.class)
    public static class EqualizerWithRange extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The key is PARAM_LEVEL_RANGE as a 4-byte int in native order. ByteBuffer.equals
            // compares the remaining bytes, so only a request for exactly that parameter matches.
            ByteBuffer levelRange = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, Equalizer.PARAM_LEVEL_RANGE);
            if (levelRange.equals(parameter)) {
                // The answer is two shorts, -1500 and 1500 millibels. Any other parameter falls
                // back to the base shadow.
                return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    private SoundCloudServer server;
    private SCRadioPlayBack playback;

    @Before
    public void setUp() throws Exception {
        server = new SoundCloudServer();
        PreferencesHelper.getInstance().setConfig("soundcloud_server", server.start());
        // A duration of 30000 ms and a preparation delay of 0, so preparing finishes at once. The
        // pause test replaces this with a 3000 ms delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        playback = new SCRadioPlayBack(RuntimeEnvironment.getApplication());
        // An empty callback, so the playback has a listener for its state changes.
        playback.setCallback(() -> { });
    }

    @After
    public void tearDown() {
        // The playback is stopped before its server goes away.
        playback.stop();
        server.stop();
    }

    private void playTrack(String id) {
        MediaModel track = new MediaModel();
        track.setMediaID(id);
        playback.setMetadata(track);
        playback.play();
        AppTestSupport.waitFor(() -> assertEquals("not playing", 0, playback.getState()));
    }

    /**
     * The effect the playback attached to its player. Robolectric's audio-effect shadow keeps the
     * parameters set on an effect but doesn't list effects made on SDK 35, so the playback's own
     * field is read.
     */
    private <T extends AudioEffect> T effect(String field, Class<T> type) {
        try {
            // getDeclaredField sees only fields declared in SCRadioPlayBack itself, not inherited
            // ones.
            Field declared = SCRadioPlayBack.class.getDeclaredField(field);
            declared.setAccessible(true);
            // A field holding another effect type fails the cast. A null field passes the cast and
            // is caught by the assertion below.
            T effect = type.cast(declared.get(playback));
            assertNotNull("no " + field, effect);
            return effect;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void storedEqualizerModelIsAppliedWhenATrackStarts() {
        List<Preset> presets = EqualizerHelper.getPresetList();
        // The presets come from the plist, with band values stored as fractions of the range.
        assertEquals(13, presets.size());
        assertEquals("Flat", presets.get(0).getName());
        assertEquals(0.5f, presets.get(0).getBand3(), 1e-6); // 0 dB is the middle of the range
        Preset bassBooster = presets.get(2);
        assertEquals("Bass Booster", bassBooster.getName());

        EqualizerModel model = new EqualizerModel();
        model.setEnable(true);
        // Position 3 therefore selects presets.get(2), Bass Booster.
        model.setPresetPosition(3); // position 0 is the custom preset
        // The asserts expect a half strength to give 500 on BassBoost's 0..1000 scale, and a half
        // reverb value to give preset 3.
        model.setBassStrength(0.5f);
        model.setReverbPreset(0.5f);
        EqualizerHelper.updateEQModel(model);

        playTrack("1008");

        Equalizer equalizer = effect("mEqualizer", Equalizer.class);
        // Worked through with the shadow's -1500..1500 range: band 0's +5 dB is (5+6.5)/13 ≈ 0.885
        // of the span, and -1500 + 0.885×3000 ≈ 1153.8, which is stored as 1153. The last band's 0
        // dB maps to 0.
        assertTrue(equalizer.getEnabled());
        // Bass Booster's first band is +5 dB of the preset list's -6.5..6.5, its last 0 dB
        assertEquals(1153, equalizer.getBandLevel((short) 0));
        assertEquals(0, equalizer.getBandLevel((short) 4));
        assertEquals(500, effect("bassBoost", BassBoost.class).getRoundedStrength());
        assertEquals(3, effect("presetReverb", PresetReverb.class).getPreset());
    }

    @Test
    public void aTrackTheLookupCannotFindEndsTheWait() {
        // An id the lookup cannot find. The state has to reach 3 instead of staying in the wait.
        MediaModel track = new MediaModel();
        track.setMediaID("4242");
        playback.setMetadata(track);
        playback.play();
        AppTestSupport.waitFor(() -> assertEquals("still waiting", 3, playback.getState()));
    }

    @Test
    public void pauseWhileTheStreamPreparesThenPlayStartsIt() {
        // A 3000 ms preparation delay keeps the player preparing long enough for the pause and
        // play below to happen during it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 3000));
        MediaModel track = new MediaModel();
        track.setMediaID("1010");
        playback.setMetadata(track);
        playback.play();
        // the stream is being prepared; a device's player refuses calls in that state
        AppTestSupport.waitFor(() -> assertNotNull("no player yet", player()));
        // From here on, calls made in the wrong state are handled as a device would handle them,
        // and the playback must still reach state 0.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        playback.pause();
        playback.play();
        AppTestSupport.waitFor(() -> assertEquals("not playing", 0, playback.getState()));
    }

    /**
     * Null until the playback creates its player, which the wait in the pause test relies on.
     */
    private MediaPlayer player() {
        try {
            Field declared = SCRadioPlayBack.class.getDeclaredField("mMediaPlayer");
            declared.setAccessible(true);
            return (MediaPlayer) declared.get(playback);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unpluggedHeadphonesPauseTheRadio() {
        playTrack("1010");
        Context context = RuntimeEnvironment.getApplication();
        // The system sends this broadcast when audio is about to leave the headphones. Sending it
        // through the application context reaches any receiver the playback registered.
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppTestSupport.waitFor(() -> assertEquals(1, playback.getState()));
        // Pausing leaves the current track set.
        assertNotNull(playback.getMetadata());
    }
}
