/*
 * Plays a SoundCloud radio track through an Android MediaPlayer behind the Playback interface, and
 * applies equalizer, bass boost and reverb effects to the player's audio session. play() looks up
 * the track's details, then its stream URL, through two chained HDRequester calls, and only then
 * creates the player and prepares it asynchronously; onPrepared starts it if playback is still
 * wanted. mState, mIsPreparedMedia and mPauseByManual are shared by the request callbacks, the
 * audio focus listener and the noisy-audio receiver, which use them to start, pause or drop a late
 * result. Effects are built lazily once the player is prepared and are updated from local
 * equalizer broadcasts.
 */
package com.telnorel.musisnow.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.api.SCAPI.SCNewHotDetailsAPI;
import com.telnorel.musisnow.api.SCAPI.SCRadioStreamTrackParser;
import com.telnorel.musisnow.api.SCAPI.SCRadioTrackParser;
import com.telnorel.musisnow.interfaces.Playback;
import com.telnorel.musisnow.model.EqualizerModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.Preset;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.EqualizerHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.io.IOException;

public class SCRadioPlayBack implements Playback, AudioManager.OnAudioFocusChangeListener {

    public boolean isRequesting;

    /**
     * When true, regaining audio focus does not resume playback; only a duck pause sets it false,
     * so privateAutoPlayIfNeed resumes only in that case.
     */
    private boolean mPauseByManual;

    private Context mContext;
    /**
     * Keeps the noisy receiver from being registered twice, or unregistered when absent, which
     * Context.unregisterReceiver rejects with an exception.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;

    private Callback mCallback;
    private MediaPlayer mMediaPlayer;
    /**
     * True only between onPrepared and relaxResource; while false, start and the effect setup do
     * nothing and the duration getters return 0.
     */
    private Boolean mIsPreparedMedia = false;
    // 0 = playing, 1 = paused/idle, 2 = waiting for the player, 3 = error, 4 = stopped
    private int mState = 1;

    private MediaModel mMetadata;
    private AudioManager mAudioManager = null;
    private HDRequester trackRequester;
    private HDRequester streamRequester;

    private BassBoost bassBoost;

    private Equalizer mEqualizer;
    private PresetReverb presetReverb;
    /**
     * Each action carries the new EqualizerModel under the "eq" extra and is routed to its config
     * method; compareTo returning 0 is a plain string equality check.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().compareTo(EqualizerHelper.EQ_onEqualizerConfigDidChanged) == 0) {
                EqualizerModel model = intent.getParcelableExtra("eq");
                configEQfx(model);
            }

            if (intent.getAction().compareTo(EqualizerHelper.EQ_onBassBoostConfigDidChanged) == 0) {
                EqualizerModel model = intent.getParcelableExtra("eq");
                configBassBoostfx(model);
            }

            if (intent.getAction().compareTo(EqualizerHelper.EQ_onRevertConfigDidChanged) == 0) {
                EqualizerModel model = intent.getParcelableExtra("eq");
                configEQRevertfx(model);
            }

            if (intent.getAction().compareTo(EqualizerHelper.EQ_onEqualizerOnOffDidChanged) == 0) {
                EqualizerModel model = intent.getParcelableExtra("eq");
                configEQOnOff(model);
            }
        }
    };

    private final IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * Pauses when the system reports that audio is about to become noisy, such as when headphones
     * are unplugged; registered in play() and removed by relaxResource.
     */
    private final BroadcastReceiver mAudioNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        if (isPlaying()) {
                            pause();
                        }
                    }
                }
            };

    /**
     * Starts with the manual flag set so a focus gain cannot autoplay before play(); EQ broadcasts
     * are received from construction onward.
     */
    public SCRadioPlayBack(Context context) {
        this.mContext = context;
        this.mPauseByManual = true;
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.trackRequester = new HDRequester(mContext);
        this.streamRequester = new HDRequester(mContext);
        this.registerEQChangedListener();
    }

    @Override
    public void setState(int state) {

    }

    /**
     * Only a prepared player can start; the current EQ model is applied right after, because the
     * effects are bound to the player's audio session and are created on first use by the config
     * methods.
     */
    private void start() {
        if (this.mMediaPlayer != null && this.mIsPreparedMedia) {
            this.mMediaPlayer.start();
            configEQfx(EqualizerHelper.getEQModel());
            configBassBoostfx(EqualizerHelper.getEQModel());
            configEQRevertfx(EqualizerHelper.getEQModel());
        }
    }

    @Override
    public void setVideoId(String videoId) { }

    @Override
    public void setDisplayView(YouTubePlayer mYouTubePlayer) {

    }

    public void setDisplayView(ViewGroup view) {

    }

    private void tryToGetAudioFocus() {
        mAudioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * A duck pause records a non-manual pause, so AUDIOFOCUS_GAIN resumes it; permanent and
     * transient loss pause as manual, so a later focus gain leaves playback paused.
     */
    @Override  // interface AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                privateAutoPlayIfNeed();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (null != mMediaPlayer && isPlaying()) {
                    privatePause(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (null != mMediaPlayer && isPlaying()) {
                    privatePause(true);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (null != mMediaPlayer && isPlaying()) {
                    privatePause(true);
                }
                break;
            default:
        }
    }

    @Override
    public void stop() {
        // State 4 makes isPlaying false, so a track or stream lookup still in flight drops its
        // result instead of creating a player.
        this.mState = 4;
        relaxResource();
    }

    @Override
    public void seekTo(long position) {
        if (mMediaPlayer != null) {
            // Position is in milliseconds and narrowed to int; values past Integer.MAX_VALUE wrap.
            mMediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void play() {
        // With no track chosen there is nothing to look up, and the state is left unchanged.
        if (mMetadata == null) {
            return;
        }

        registerAudioNoisyReceiver();
        // Set before the lookups so their callbacks, which check isPlaying, know playback is still
        // wanted.
        this.mState = 0;
        tryToGetAudioFocus();
        if (this.mMediaPlayer != null) {
            // Reuses the existing player, which starts only if already prepared; otherwise
            // onPrepared starts it later.
            privatePlay();
        } else {
            // Cancels any earlier lookup so a stale response cannot set up a player for an older
            // track.
            trackRequester.cancel();
            streamRequester.cancel();

            // Resolve the track first, then its stream URL
            SCNewHotDetailsAPI api = new SCNewHotDetailsAPI(PreferencesHelper.getInstance().getConfig("soundcloud_server", "https://api-v2.soundcloud.com") + "/tracks/" + mMetadata.getMediaID() + "?client_id=YOUR_SOUNDCLOUD_CLIENT_ID");
            // The track URL is built from the configured server, or its default, plus the media
            // ID; the parsed result's url is the address of the stream lookup.
            trackRequester.fetchData(api, new SCRadioTrackParser(), 10000.0f, new HDRequester.HDRequesterListener<SCRadioTrackParser.ParserResult>() {
                @Override
                public void onResponse(HDRequester hdRequester, Exception exception, SCRadioTrackParser.ParserResult result) {
                    if (result != null) {
                        SCNewHotDetailsAPI streamApi = new SCNewHotDetailsAPI(result.url + "?client_id=YOUR_SOUNDCLOUD_CLIENT_ID");
                        streamRequester.fetchData(streamApi, new SCRadioStreamTrackParser(), 10000.0f, new HDRequester.HDRequesterListener<SCRadioStreamTrackParser.ParserResult>() {
                            @Override
                            public void onResponse(HDRequester hdRequester, Exception exception, SCRadioStreamTrackParser.ParserResult result) {
                                isRequesting = false;

                                String _url = result != null ? result.url : null;
                                // Playback may have been paused or stopped while waiting; the
                                // stream URL is then ignored.
                                if (isPlaying()) {
                                    if (_url != null) {
                                        // The player and its listeners are created once and reused
                                        // for later stream URLs until relaxResource releases it.
                                        if (mMediaPlayer == null) {
                                            mMediaPlayer = new MediaPlayer();

                                            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mCallback.onCompleted();
                                                }
                                            });

                                            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                                @Override
                                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                                    // Returning true marks the error handled, so
                                                    // MediaPlayer does not also call the completion
                                                    // listener.
                                                    mState = 3;
                                                    return true;
                                                }
                                            });
                                            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    mIsPreparedMedia = true;
                                                    // If the user paused during preparation, the player
                                                    // stays prepared but idle until privatePlay.
                                                    if (isPlaying()) {
                                                        start();
                                                    }
                                                }
                                            });
                                        } else {
                                            try {
                                                // A reused player must be back in the idle state
                                                // before setDataSource accepts a new URL; failures
                                                // of reset are ignored.
                                                mMediaPlayer.reset();
                                            } catch (Exception e) {

                                            }
                                        }
                                        try {
                                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mMediaPlayer.setDataSource(_url);
                                            // prepareAsync returns at once; playback begins in
                                            // onPrepared.
                                            mMediaPlayer.prepareAsync();
                                        } catch (IOException ex) {
                                            // A source that cannot be opened is reported as
                                            // completion.
                                            mCallback.onCompleted();
                                        }
                                    } else {
                                        // The stream lookup gave no URL, so state 3 records the
                                        // error for getState.
                                        mState = 3;
                                    }
                                }
                            }
                        });
                    } else if (isPlaying()) {
                        // The track lookup failed while playback was still wanted.
                        mState = 3;
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        // An explicit pause sets the manual flag through privatePause, so a focus gain will not
        // resume.
        this.mState = 1;
        privatePause(true);
    }

    private void privatePlay() {
        // Resetting the flag stops a later AUDIOFOCUS_GAIN from calling privatePlay again while
        // already playing.
        this.mPauseByManual = true;
        start();
        this.mState = 0;
    }

    private void privateAutoPlayIfNeed() {
        if (!this.mPauseByManual) {
            privatePlay();
        }
    }

    /**
     * Pauses only a prepared player, but records state 1 in every case, so a pending lookup
     * checking isPlaying drops its result.
     */
    private void privatePause(boolean isPauseManual) {
        this.mPauseByManual = isPauseManual;
        if (this.mMediaPlayer != null && this.mIsPreparedMedia) {
            this.mMediaPlayer.pause();
        }
        this.mState = 1;
    }

    @Override
    public void setMetadata(MediaModel model) {
        // Releasing here discards the previous track's player and effects, so the next play()
        // looks up the new track's stream; mState is not changed.
        this.mMetadata = model;
        relaxResource();
    }

    @Override
    public Exception getError() {
        return null;
    }

    @Override
    public MediaModel getMetadata() {
        return this.mMetadata;
    }

    @Override
    public int getState() {
        // State 0 means playback is wanted; it reads as 2 (waiting) until the MediaPlayer reports
        // it is playing, for example while the URL is fetched or the player prepares.
        if (this.mState == 0) {
            if (this.mMediaPlayer != null && this.mMediaPlayer.isPlaying()) {
                return 0;
            }
            return 2;
        }
        return this.mState;
    }

    @Override
    public long getCurrentDuration() {
        // Position in milliseconds, or 0 before preparation and after release.
        if (this.mIsPreparedMedia && this.mMediaPlayer != null) {
            return this.mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public long getTotalDuration() {
        if (this.mIsPreparedMedia && this.mMediaPlayer != null) {
            return this.mMediaPlayer.getDuration();
        }

        return 0;
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public void release() {

    }

    /**
     * Playing and waiting both count as wanting playback; the request and prepare callbacks use
     * this to decide whether to go on.
     */
    private boolean isPlaying() {
        return (this.mState == 2 || this.mState == 0);
    }

    private void registerAudioNoisyReceiver() {
        if (!this.mAudioNoisyReceiverRegistered) {
            this.mContext.registerReceiver(
                    this.mAudioNoisyReceiver, this.mAudioNoisyIntentFilter);
            this.mAudioNoisyReceiverRegistered = true;
        }
    }

    private void unregisterAudioNoisyReceiver() {
        if (this.mAudioNoisyReceiverRegistered) {
            this.mContext.unregisterReceiver(this.mAudioNoisyReceiver);
            this.mAudioNoisyReceiverRegistered = false;
        }
    }

    private void registerEQChangedListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EqualizerHelper.EQ_onBassBoostConfigDidChanged);
        intentFilter.addAction(EqualizerHelper.EQ_onEqualizerConfigDidChanged);
        intentFilter.addAction(EqualizerHelper.EQ_onRevertConfigDidChanged);
        intentFilter.addAction(EqualizerHelper.EQ_onEqualizerOnOffDidChanged);

        // Registered on the local broadcast manager through the application's context, so only
        // in-app EQ broadcasts reach mReceiver.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).registerReceiver(this.mReceiver, intentFilter);
    }

    /**
     * Toggles only effects that already exist; effects created later take their enabled state from
     * the model at creation.
     */
    private void configEQOnOff(EqualizerModel eq) {
        if (mEqualizer != null) {
            mEqualizer.setEnabled(eq.isEnable());
        }

        if (bassBoost != null) {
            bassBoost.setEnabled(eq.isEnable());
        }

        if (presetReverb != null) {
            presetReverb.setEnabled(eq.isEnable());
        }
    }

    private void configEQfx(EqualizerModel eq) {
        if (this.mMediaPlayer != null && this.mIsPreparedMedia) {
            if (this.mEqualizer == null) {
                // Priority 0 on the player's audio session; the equalizer exists only while a
                // prepared player does.
                this.mEqualizer = new Equalizer(0, this.mMediaPlayer.getAudioSessionId());
                this.mEqualizer.setEnabled(eq.isEnable());
            }

            // Band level range in millibels, for example -1500 to 1500.
            short minEQLevel = this.mEqualizer.getBandLevelRange()[0];
            short maxEQLevel = this.mEqualizer.getBandLevelRange()[1];

            Preset currentPreset;
            // Position 0 selects the custom preset; any other position p maps to preset list index
            // p - 1, so position 3 picks index 2.
            if (eq.getPresetPosition() == 0) {
                currentPreset = eq.getCustomPreset();
            } else {
                currentPreset = EqualizerHelper.getPresetList().get(eq.getPresetPosition() - 1);
            }

            updateBand(0, currentPreset.getBand1(), minEQLevel, maxEQLevel);
            updateBand(1, currentPreset.getBand2(), minEQLevel, maxEQLevel);
            updateBand(2, currentPreset.getBand3(), minEQLevel, maxEQLevel);
            updateBand(3, currentPreset.getBand4(), minEQLevel, maxEQLevel);
            updateBand(4, currentPreset.getBand5(), minEQLevel, maxEQLevel);
        }
    }

    /**
     * Maps a 0..1 fraction linearly into the band range: with -1500..1500, 0.75 gives 0.75 * 3000
     * - 1500 = 750 millibels.
     */
    private void updateBand(int num, float percent, int min, int max) {
        mEqualizer.setBandLevel((short) num, (short) (percent * (max - min) + min));
    }

    private void configBassBoostfx(EqualizerModel eq) {
        if (this.mMediaPlayer != null && this.mIsPreparedMedia) {
            if (this.bassBoost == null) {
                this.bassBoost = new BassBoost(0, this.mMediaPlayer.getAudioSessionId());
                this.bassBoost.setEnabled(eq.isEnable());

                this.mMediaPlayer.setAuxEffectSendLevel(1.0f);
            }

            // BassBoost strength runs 0..1000, so a model strength of 0.4 becomes 400.
            short strength = (short) (eq.getBassStrength() * 1000);
            bassBoost.setStrength(strength);
        }
    }

    private void configEQRevertfx(EqualizerModel eq) {
        if (this.mMediaPlayer != null && this.mIsPreparedMedia) {
            if (this.presetReverb == null) {
                this.presetReverb = new PresetReverb(0, this.mMediaPlayer.getAudioSessionId());
                this.presetReverb.setEnabled(eq.isEnable());

                this.mMediaPlayer.setAuxEffectSendLevel(1.0f);
            }

            // Scales the 0..1 reverb value to preset ids 0..6, PRESET_NONE through PRESET_PLATE;
            // the cast truncates, so 0.5 gives 3 and 0.9 gives 5.4, then 5. Results outside 0..6
            // fall back to PRESET_NONE.
            short preset = (short) (eq.getReverbPreset() * 6);
            if (preset >= 0 && preset <= 6) {
                this.presetReverb.setPreset(preset);
            } else {
                this.presetReverb.setPreset(PresetReverb.PRESET_NONE);
            }
        }
    }

    /**
     * Releases the audio effects, the MediaPlayer and the noisy-audio receiver.
     */
    private void relaxResource() {
        if (this.mAudioNoisyReceiverRegistered) {
            this.unregisterAudioNoisyReceiver();
        }

        // Effects are nulled after release so the config methods build new ones bound to the next
        // player's audio session.
        if (this.mEqualizer != null) {
            this.mEqualizer.release();
            this.mEqualizer = null;
        }

        if (this.bassBoost != null) {
            this.bassBoost.release();
            this.bassBoost = null;
        }

        if (this.presetReverb != null) {
            this.presetReverb.release();
            this.presetReverb = null;
        }

        // With the field null, the next play() looks up the stream URL again and builds a fresh
        // player.
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.stop();
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }

        // Cleared last so start, effect setup and the duration getters stay inert until the next
        // onPrepared.
        this.mIsPreparedMedia = false;
    }
}
