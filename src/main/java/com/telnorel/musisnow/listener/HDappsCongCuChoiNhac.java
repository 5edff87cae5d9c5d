/*
 * Plays tracks through a YouTubePlayer behind the Playback interface, with the current MediaModel
 * as the track to play. play() loads a new video or resumes a paused one, saves each loaded track
 * to the app database and then sends a local broadcast, and updates the mini player icon. pause()
 * and stop() share one int state with play(), and a becoming-noisy receiver uses that state to
 * pause playback. setDisplayView must supply the player and setMetadata the track before play()
 * can load anything. setMetadata and stop both call relaxResource, which unregisters the noisy
 * receiver and releases any audio effects.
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
import android.util.Log;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.Playback;
import com.telnorel.musisnow.model.EqualizerModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.custom_view.MiniPlayerView;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;

import java.util.ArrayList;
import java.util.List;

public class HDappsCongCuChoiNhac implements Playback, AudioManager.OnAudioFocusChangeListener {

    /**
     * Matches the system broadcast sent when audio output is about to switch to the speaker;
     * play() registers it and relaxResource unregisters it.
     */
    private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(
            AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height

        ) {

        }

    };
    private ViewGroup mVideoView;
    private Context mContext;
    private Callback mCallback;
    private YouTubePlayer youTubePlayer;
    // Follows the player's position and length, which the watcher polls in milliseconds.
    private final YouTubePlayerTracker mTracker = new YouTubePlayerTracker();
    private AudioManager mAudioManager;
    /**
     * Keeps registration and unregistration paired, because unregistering a receiver that is not
     * registered throws.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;
    /**
     * True when the last pause was manual; privateAutoPlayIfNeed acts only when this is false.
     */
    private boolean mPauseByManual;
    private MiniPlayerView miniPlayerView;
    private Boolean mIsPreparedMedia = false;
    private MediaModel mMetadata;
    // states: 0 playing, 1 paused, 2 buffering, 4 stopped
    private int mState = 4;
    private Equalizer mEqualizer;
    private BassBoost bassBoost;
    private PresetReverb presetReverb;
    /**
     * The media id last passed to loadVideo; play() compares it with the metadata id to choose
     * between loading the video and resuming it.
     */
    private String mediaId = "";
    private String quality;

    /**
     * mPauseByManual starts true, so an audio focus gain before any pause does not call
     * privatePlay.
     */
    public HDappsCongCuChoiNhac(Context context) {
        mContext = context;
        mPauseByManual = true;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Asks for long-term focus on the music stream and ignores the result; focus changes then
     * arrive through onAudioFocusChange.
     */
    private void tryToGetAudioFocus() {
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a full focus gain is handled; a loss or a transient loss leaves playback as it is.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            privateAutoPlayIfNeed();
        }
    }

    @Override
    public void stop() {
        // Setting state 4 means a later play() with the same id reloads from the start, because
        // only state 1 resumes in place.
        mState = 4;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        relaxResource();
    }

    /**
     * addVideos takes a list, so the single track is wrapped in one; the listener gets the
     * database error and a null result list.
     */
    private void saveVideo(HDTrackModel video, HDBackRefillListener onCompleteListener) {
        ArrayList<HDTrackModel> listSV = new ArrayList<>();

        listSV.add(video);
        if (listSV.size() > 0) {
            HDMainApplication.getInstance().getDatabase().addVideos(listSV, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> results) {
                    onCompleteListener.onComplete(error, null);
                }
            });
        }
    }


    @Override
    public void play() {
        // Without metadata there is nothing to load, and the receiver, focus and state stay
        // untouched.
        if (mMetadata == null) return;
        // The receiver is registered before playback starts, so unplugging headphones during this
        // track pauses it.
        registerAudioNoisyReceiver();
        tryToGetAudioFocus();


        if (youTubePlayer != null) {
            // A new id loads from second 0, saves the track as recently played with a youtu.be
            // link built from the id, and reloads the float player's related list.
            if (!mediaId.equals(mMetadata.getMediaID())) {
                mediaId = mMetadata.getMediaID();
                youTubePlayer.loadVideo(mMetadata.getMediaID(), 0);
                saveVideo(new HDTrackModel(mMetadata.getMediaID(),
                                mMetadata.getDuration(),
                                mMetadata.getTitle(),
                                mMetadata.getSubTitle(),
                                mMetadata.getImgStringURL(),
                                "https://youtu.be/" + mMetadata.getMediaID()),
                        new HDBackRefillListener() {
                            @Override
                            public void onComplete(Error error, List<Object> results) {
                                // A failure is only logged; a success broadcasts
                                // PlaylistAddListener_LeftMenu through LocalBroadcastManager so
                                // that receivers in the app can refresh.
                                if (error != null) {
                                    Log.e("status", "save video played recently fail: " + mMetadata.getStreamStringURL());
                                } else {
                                    Log.e("status", "save video played recently success: " + mMetadata.getStreamStringURL());
                                    Intent detailIntent = new Intent(HDParamDefault.PlaylistAddListener_LeftMenu);
                                    LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).sendBroadcast(detailIntent);
                                }

                            }
                        });
                HDappsDataServiceHelper.get().getFloatPlayer().reLoadRelatedList();
            } else {
                // With the same id, only the paused state (1) resumes in place; any other state
                // reloads from 0. For example, after stop() sets state 4, play() restarts the
                // video and saves it again, this time with the stream URL as the link.
                if (mState == 1) {
                    youTubePlayer.play();
                } else {
                    mediaId = mMetadata.getMediaID();
                    youTubePlayer.loadVideo(mMetadata.getMediaID(), 0);
                    saveVideo(new HDTrackModel(mMetadata.getMediaID(),
                                    mMetadata.getDuration(),
                                    mMetadata.getTitle(),
                                    mMetadata.getSubTitle(),
                                    mMetadata.getImgStringURL(),
                                    mMetadata.getStreamStringURL()),
                            new HDBackRefillListener() {
                                @Override
                                public void onComplete(Error error, List<Object> results) {
                                    if (error != null) {
                                        Log.e("status", "save video played recently fail: " + mMetadata.getStreamStringURL());
                                    } else {
                                        Log.e("status", "save video played recently success: " + mMetadata.getStreamStringURL());
                                        Intent detailIntent = new Intent(HDParamDefault.PlaylistAddListener_LeftMenu);
                                        LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).sendBroadcast(detailIntent);
                                    }

                                }
                            });
                    HDappsDataServiceHelper.get().getFloatPlayer().reLoadRelatedList();
                }
            }
        }
        // The state and icon are updated whether or not a player is attached.
        mState = 0;
        // The mini player view is looked up once and cached; if the lookup returns null, it is
        // tried again on the next play or pause.
        if (miniPlayerView == null) {
            miniPlayerView = HDappsDataServiceHelper.get().getFloatPlayer().getMiniPlayerView();
        }
        if (miniPlayerView != null) {
            miniPlayerView.changeIcon(true);
        }

    }

    @Override
    public void pause() {
        // Pauses with the manual flag set, so a later focus gain does not resume playback.
        mState = 1;
        privatePause(true);
        if (miniPlayerView == null) {
            miniPlayerView = HDappsDataServiceHelper.get().getFloatPlayer().getMiniPlayerView();
        }

        if (miniPlayerView != null) {
            miniPlayerView.changeIcon(false);
        }

    }

    private void privatePlay() {
        mPauseByManual = true;
        start();
        mState = 0;
    }

    private void privateAutoPlayIfNeed() {
        if (!mPauseByManual)
            privatePlay();
    }

    /**
     * Records whether this pause was manual, so that privateAutoPlayIfNeed can tell a user pause
     * from other pauses.
     */
    private void privatePause(boolean isPauseByManual) {
        mPauseByManual = isPauseByManual;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        mState = 1;
    }

    private void start() {

    }

    /**
     * The tracker reports seconds as a float, so 12.5 s becomes 12500 ms; the cast drops any
     * fraction of a millisecond.
     */
    @Override
    public long getCurrentDuration() {
        return (long) (mTracker.getCurrentSecond() * 1000);
    }

    @Override
    public long getTotalDuration() {
        return (long) (mTracker.getVideoDuration() * 1000);
    }

    @Override
    public MediaModel getMetadata() {
        return mMetadata;
    }

    @Override
    public Exception getError() {
        return null;
    }

    @Override
    public void setMetadata(MediaModel music) {
        mMetadata = music;
        relaxResource();
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        mState = state;
    }

    @Override
    public void setDisplayView(YouTubePlayer youTubePlayer) {
        // The tracker is added as a listener so that getCurrentDuration and getTotalDuration
        // follow this player.
        this.youTubePlayer = youTubePlayer;
        if (youTubePlayer != null)
            youTubePlayer.addListener(mTracker);
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Buffering counts as playing, so a noisy event also pauses a track that is still buffering.
     */
    private boolean isPlaying() {
        return mState == 2
                || mState == 0;
    }

    @Override
    public void seekTo(long position) {
        // Converts milliseconds to the float seconds the player takes: 90500 becomes 90.5f.
        if (youTubePlayer != null)
            youTubePlayer.seekTo(position / 1000f);
    }

    @Override
    public void setVideoId(String id) {

    }

    @Override
    public String getVideoId() {
        return null;
    }

    private void registerAudioNoisyReceiver() {
        // Any exception is swallowed and the flag stays false, so the next play() tries to
        // register again.
        try {
            if (!mAudioNoisyReceiverRegistered) {
                mContext.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
                mAudioNoisyReceiverRegistered = true;
            }
        } catch (Exception ex) {
        }
    }

    private void unregisterAudioNoisyReceiver() {
        // If unregistering throws, the flag stays true.
        try {
            if (mAudioNoisyReceiverRegistered) {
                mContext.unregisterReceiver(mAudioNoisyReceiver);
                mAudioNoisyReceiverRegistered = false;
            }
        } catch (Exception ex) {
        }
    }

    private final BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Pauses only in the playing or buffering state; a paused or stopped player is
                // left alone.
                if (isPlaying()) {
                    pause();
                }
            }
        }
    };

    /**
     * One flag turns all three effects on or off together, and effects that are null are skipped.
     */
    private void configEQOnOff(EqualizerModel m) {
        if (mEqualizer != null)
            mEqualizer.setEnabled(m.isEnable());
        if (bassBoost != null) bassBoost.setEnabled(m.isEnable());
        if (presetReverb != null) presetReverb.setEnabled(m.isEnable());
    }

    /**
     * Maps level, a fraction from 0 to 1, linearly onto [lower, higher]. For example, lower -1500,
     * higher 1500 and level 0.75 give 750 for the band. mEqualizer must not be null here.
     */
    private void updateBand(int band, float level, int lower, int higher) {
        short bandToUpdate = (short) band;
        int upperBandLevel = higher;
        int lowerBandLevel = lower;
        // interpolate between the lower and upper band level
        int newLevel = (int) ((upperBandLevel - lowerBandLevel) * level + lowerBandLevel);
        mEqualizer.setBandLevel(bandToUpdate, (short) newLevel);
    }

    /**
     * Releases the native effects and sets them to null so that null checks skip them afterwards;
     * also clears the prepared flag.
     */
    private void relaxResource() {
        if (mAudioNoisyReceiverRegistered) {
            unregisterAudioNoisyReceiver();
        }

        if (mEqualizer != null) {
            mEqualizer.release();
            mEqualizer = null;
        }

        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }

        if (presetReverb != null) {
            presetReverb.release();
            presetReverb = null;
        }
        mIsPreparedMedia = false;
    }

    @Override
    public void release() {

    }
}
