/*
 * Wraps a YouTube IFrame player view for the floating player and connects it to the shared
 * HDappsDataServiceHelper. The first setVideoDisplay call initializes the player. Its onReady
 * callback installs a DefaultPlayerUiController, maps player state changes to numeric state codes
 * in the helper, and registers the player with the helper. It then schedules playTrack, and later
 * calls reuse the same player. The control and title methods act on that controller, so they
 * change nothing until onReady has run. The top controller view is separate and is hidden both at
 * construction and by every method that touches it.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.PlayVideoInterface;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import java.util.Random;

public class PlayerView extends RelativeLayout {
    // variables
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    private RelativeLayout bgTitle;
    private TextView tvTitle;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Created inside onReady, so it stays null until the player is ready; every method that uses
     * it checks for null first and quietly does nothing before then.
     */
    private DefaultPlayerUiController defaultPlayerUiController;
    private IFramePlayerOptions iFramePlayerOptions;
    private final Random rnd = new Random();
    /**
     * Assigned once in onReady; while it is null, setVideoDisplay initializes a new player, and
     * once it is set every later call takes the reuse branch.
     */
    private YouTubePlayer ytPlayer;

    private TopView mVideoControllTopView;
    private boolean isShowingControll = false;


    public PlayerView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        // Inflates with attachToRoot true, so mRootView is this view itself and all the lookups
        // below search the inflated children.
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_player_view, this, true);
        bgTitle = mRootView.findViewById(R.id.bgTitle);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        youTubePlayerView = mRootView.findViewById(R.id.youtube_player_view);
        // controls(0) turns off the IFrame's own controls, since a DefaultPlayerUiController is
        // installed later in onReady; the other options limit related videos, annotations and
        // captions.
        iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(0)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(0)
                .build();
        mVideoControllTopView = mRootView.findViewById(R.id.videoControllTopView);
        // Runs after mVideoControllTopView is looked up; moving it earlier would throw a
        // NullPointerException because the field would still be null.
        hideVideoControl();
    }

    /**
     * Hides every controller widget when the controller exists, and shows the coloured title band
     * only if asked. The band gets a new random colour on each call, even when it is hidden.
     */
    public void hideControl(boolean isShowVideoTitle) {
        if (defaultPlayerUiController != null) {
            defaultPlayerUiController.showSeekBar(false);
            defaultPlayerUiController.showYouTubeButton(false);
            defaultPlayerUiController.showFullscreenButton(false);
            defaultPlayerUiController.showCurrentTime(false);
            defaultPlayerUiController.showDuration(false);
            defaultPlayerUiController.showCustomAction1(false);
            defaultPlayerUiController.showCustomAction2(false);
        }

        if (isShowVideoTitle) {
            bgTitle.setVisibility(VISIBLE);
        } else {
            bgTitle.setVisibility(GONE);
        }

        // random color
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        bgTitle.setBackgroundColor(color);
    }

    /**
     * Shows the same seven controller widgets that hideControl hides, and always removes the title
     * band, whatever hideControl last did.
     */
    public void showControl() {
        if (defaultPlayerUiController != null) {
            defaultPlayerUiController.showSeekBar(true);
            defaultPlayerUiController.showYouTubeButton(true);
            defaultPlayerUiController.showFullscreenButton(true);
            defaultPlayerUiController.showCurrentTime(true);
            defaultPlayerUiController.showDuration(true);
            defaultPlayerUiController.showCustomAction1(true);
            defaultPlayerUiController.showCustomAction2(true);
        }
        bgTitle.setVisibility(GONE);
    }

    public void showVideoTitle() {
        if (defaultPlayerUiController != null)
            defaultPlayerUiController.showVideoTitle(true);
    }

    public void hideVideoTitle() {
        if (defaultPlayerUiController != null) {
            defaultPlayerUiController.showVideoTitle(false);
        }
    }

    /**
     * playVideoInterface.playTrack runs 50 ms after the player is handed to the helper. On the
     * first call that happens after onReady fires; on later calls it happens straight away with
     * the stored player.
     */
    public void setVideoDisplay(PlayVideoInterface playVideoInterface) {
        //Check reuse player
        if (ytPlayer == null) {
            try {
                youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(YouTubePlayer youTubePlayer) {
                        // The controller needs both the view and the ready player;
                        // setCustomPlayerUi then puts the controller's layout in place of the
                        // library's default UI.
                        defaultPlayerUiController = new DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
                        youTubePlayerView.setCustomPlayerUi(defaultPlayerUiController.getRootView());
                        //Set player to display
                        ytPlayer = youTubePlayer;

                        /**
                         * set listener state change player
                         */
                        ytPlayer.addListener(new YouTubePlayerListener() {
                            @Override
                            public void onReady(YouTubePlayer youTubePlayer) {

                            }

                            @Override
                            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
                                // Maps player states to helper codes: ENDED gives 4 and finishes
                                // the song, PLAYING gives 0, BUFFERING gives 2 and PAUSED gives 1.
                                // The mini player icon is updated for ENDED, PLAYING and PAUSED
                                // only.
                                if (playerState.equals(PlayerConstants.PlayerState.ENDED)) {
                                    HDappsDataServiceHelper.get().setStateView(4);
                                    HDappsDataServiceHelper.get().finishSong();
                                    HDappsDataServiceHelper.get().getFloatPlayer().getMiniPlayerView().changeIcon(false);
                                } else if (playerState.equals(PlayerConstants.PlayerState.PLAYING)) {
                                    HDappsDataServiceHelper.get().setStateView(0);
                                    HDappsDataServiceHelper.get().getFloatPlayer().getMiniPlayerView().changeIcon(true);
                                } else if (playerState.equals(PlayerConstants.PlayerState.BUFFERING)) {
                                    HDappsDataServiceHelper.get().setStateView(2);
                                } else if (playerState.equals(PlayerConstants.PlayerState.PAUSED) && HDappsDataServiceHelper.get().getCurrentState() != 4) {
                                    HDappsDataServiceHelper.get().setStateView(1);
                                    HDappsDataServiceHelper.get().getFloatPlayer().getMiniPlayerView().changeIcon(false);
                                }
                            }

                            @Override
                            public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

                            }

                            @Override
                            public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

                            }

                            @Override
                            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {

                            }

                            @Override
                            public void onCurrentSecond(YouTubePlayer youTubePlayer, float v) {

                            }

                            @Override
                            public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {

                            }

                            @Override
                            public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float v) {

                            }

                            @Override
                            public void onVideoId(YouTubePlayer youTubePlayer, String s) {

                            }

                            @Override
                            public void onApiChange(YouTubePlayer youTubePlayer) {

                            }
                        });
                        // The player is handed to the helper before playTrack is scheduled, so the
                        // delayed playTrack runs after the helper already holds this player.
                        HDappsDataServiceHelper.get().setDisplayView(ytPlayer);

                        // Uses new Handler() without a looper, which binds to the looper of the
                        // thread running onReady; the 50 ms delay lets playTrack run after this
                        // callback returns.
                        new Handler().postDelayed(playVideoInterface::playTrack, 50);

                        Log.e("status", "player - play");

                        // Entering and leaving the player's fullscreen mode switch the floating
                        // player between its fullscreen and full layouts through the helper.
                        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                            @Override
                            public void onYouTubePlayerEnterFullScreen() {
                                HDappsDataServiceHelper.get().getFloatPlayer().switchFullScreenPlayer();
                            }

                            @Override
                            public void onYouTubePlayerExitFullScreen() {
                                HDappsDataServiceHelper.get().getFloatPlayer().switchFullPlayer();
                            }
                        });
                        // Previous and next both set state code 4 before moving tracks, which also
                        // stops the PAUSED branch above from changing the code while the track
                        // changes.
                        defaultPlayerUiController.setCustomAction1(getResources().getDrawable(R.mipmap.ic_previous_2_white), view -> {
                            HDappsDataServiceHelper.get().setStateView(4);
                            HDappsDataServiceHelper.get().previous();
                        });

                        defaultPlayerUiController.setCustomAction2(getResources().getDrawable(R.mipmap.ic_next_2_white), view -> {
                            HDappsDataServiceHelper.get().setStateView(4);
                            HDappsDataServiceHelper.get().next();

                        });

                    }
                }, false, iFramePlayerOptions);

            } catch (Exception e) {
                // Only exceptions thrown while initialize itself runs are caught and logged here;
                // the listener code runs later, outside this try block.
                Log.e("status", "player - " + e.getMessage());
            }
        } else { //reuse player
            // Reuse path: the stored player is handed to the helper again and playTrack is posted
            // on the main looper with the same 50 ms delay.
            HDappsDataServiceHelper.get().setDisplayView(ytPlayer);
            new Handler(Looper.getMainLooper()).postDelayed(playVideoInterface::playTrack, 50);

        }
    }

    public TopView getVideoControllTopView() {
        return mVideoControllTopView;
    }

    public void hideVideoControl() {
        mVideoControllTopView.hide();
        isShowingControll = false;
    }

    /**
     * Both flags are ignored; the top view is hidden and only the flag field changes.
     */
    public void showVideoControl(boolean showControllBottom, boolean isFittedScreen) {
        mVideoControllTopView.hide();
        isShowingControll = true;
    }

    public void changeStateFullPlayer() {
        mVideoControllTopView.hide();
    }

    /**
     * mediaModel must not be null when the controller exists, because getTitle is called on it;
     * before onReady the title is not stored, so it needs to be set again later.
     */
    public void onMetadataChanged(MediaModel mediaModel) {
        // set video title
        if (defaultPlayerUiController != null) {
            defaultPlayerUiController.setVideoTitle(mediaModel.getTitle());
        }
    }

}
