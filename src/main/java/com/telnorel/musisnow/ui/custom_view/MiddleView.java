/*
 * Provides the previous, play/pause and next buttons of the floating video controls, and forwards
 * each tap to HDappsDataServiceHelper. The view starts hidden, and its owner shows or hides it
 * through show and hide. The middle button's command depends only on isPlaying, which changes only
 * through switchPlayState and switchPauseState. The owner must therefore call those methods when
 * playback changes to keep the icon and the command in step.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

public class MiddleView extends RelativeLayout {
    private View mPlayPauseButton;
    private View mPreviousButton;
    private View mNextButton;
    /**
     * Starts true, so taps send pause until switchPlayState is called.
     */
    private boolean isPlaying = true;
    private ImageView ivPlayPause;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;

    public MiddleView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public MiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public MiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_video_controll_middle_view, this, true);
        mPlayPauseButton = mRootView.findViewById(R.id.flPlayPause);
        mPreviousButton = mRootView.findViewById(R.id.flPrevious);
        mNextButton = mRootView.findViewById(R.id.flNext);
        ivPlayPause = mRootView.findViewById(R.id.ivPlayPause);

        mPreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDappsDataServiceHelper.get().previous();
            }
        });

        mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    HDappsDataServiceHelper.get().pause();
                } else {
                    HDappsDataServiceHelper.get().play();
                }
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDappsDataServiceHelper.get().next();
            }
        });

        // Hidden from creation; GONE also means the view takes no space in its parent.
        hide();
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * Shows the play icon and makes the next tap send play.
     */
    public void switchPlayState() {
        ivPlayPause.setImageResource(R.mipmap.ic_play_circle_white);
        isPlaying = false;
    }

    /**
     * Shows the pause icon and makes the next tap send pause.
     */
    public void switchPauseState() {
        ivPlayPause.setImageResource(R.mipmap.ic_pause_circle_white);
        isPlaying = true;
    }
}
