/*
 * Binds the collapsed floating player: title, artist and a play/pause button, plus close and
 * expand actions. Taps go straight to HDappsDataServiceHelper and its floating player.
 * onMetadataChanged and changeIcon are called from outside to refresh the text and icon when the
 * track or playback state changes.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

public class MiniPlayerView extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvArtist;
    private ImageView ivPlay;
    private FrameLayout playView;
    private FrameLayout closeView;
    private RelativeLayout bgTemp;

    public RelativeLayout getBgTemp() {
        return bgTemp;
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    String currentTrackId = "";

    public MiniPlayerView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public MiniPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public MiniPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_mini_player_track_vs_action_view, this, true);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        tvArtist = mRootView.findViewById(R.id.tvArtist);
        ivPlay = mRootView.findViewById(R.id.ivPlay);
        // Selected state lets the title scroll when the layout gives it marquee ellipsizing.
        tvTitle.setSelected(true);
        playView = mRootView.findViewById(R.id.flPlay);
        closeView = mRootView.findViewById(R.id.flClose);
        bgTemp = mRootView.findViewById(R.id.bgTemp);

        playView.setOnClickListener(view -> {
            // The branch follows the service's live playing state. The icon is set to the state
            // expected after the command, before the command is sent.
            if (HDappsDataServiceHelper.get().isPlaying()) {
                ivPlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                HDappsDataServiceHelper.get().pause();
            } else {
                ivPlay.setImageResource(R.drawable.ic_pause_black_24dp);
                HDappsDataServiceHelper.get().play();
            }
        });

        closeView.setOnClickListener(view -> HDappsDataServiceHelper.get().getFloatPlayer().removeFloatingViewToWindow());

        // Tapping the background area expands to the full player; the close button removes the
        // floating view from the window.
        bgTemp.setOnClickListener(view -> HDappsDataServiceHelper.get().getFloatPlayer().switchFullPlayer());

    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, the same mapping the play
     * button's click handler uses.
     */
    public void changeIcon(boolean isPlaying) {
        if (isPlaying)
            ivPlay.setImageResource(R.drawable.ic_pause_black_24dp);
        else
            ivPlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
    }

    /**
     * The metadata must not be null, since its getters are called directly. The title comes from
     * getTitle, the artist line from getSubTitle, and the media id is kept in currentTrackId.
     */
    public void onMetadataChanged(MediaModel metadata) {
        tvTitle.setText(metadata.getTitle());
        tvArtist.setText(metadata.getSubTitle());

        currentTrackId = metadata.getMediaID();
    }
}
