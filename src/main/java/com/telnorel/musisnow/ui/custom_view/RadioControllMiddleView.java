/*
 * Middle controls of the radio player: play/pause, next and previous buttons that each call
 * SCRadioServiceHelper directly. The icon does not change on click; it changes only when the
 * service reports a new state through onPlayBackStateChanged.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

public class RadioControllMiddleView extends RelativeLayout {

    // variables
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    private ImageView ivPlayPause;

    /**
     * The buttons are the layout's enclosing frames rather than the icon, so a tap anywhere in a
     * frame counts.
     */
    private View mPlayPauseButton;
    private View mNextButton;
    private View mPreviousButton;

    private boolean isPlaying = true;

    public RadioControllMiddleView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioControllMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioControllMiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_player_radio_controll_middle_view, this, true);

        mPlayPauseButton = mRootView.findViewById(R.id.flPlayPause);
        mNextButton = mRootView.findViewById(R.id.flNext);
        ivPlayPause = mRootView.findViewById(R.id.ivPlayPause);
        mPreviousButton = mRootView.findViewById(R.id.flPrevious);

        //event
        mPlayPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SCRadioServiceHelper.get().playPause();
            }
        });

        mNextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SCRadioServiceHelper.get().next();
            }
        });

        mPreviousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SCRadioServiceHelper.get().prev();
            }
        });
    }

    /**
     * States 0 and 2 show the pause icon, and every other value shows the play icon. For example,
     * state 2 shows pause and state 1 shows play.
     */
    public void onPlayBackStateChanged(int state) {
        if (state == 0 || state == 2) {
            if (ivPlayPause != null) {
                ivPlayPause.setImageResource(R.mipmap.ic_pause_circle_white);
            }
        } else {
            if (ivPlayPause != null) {
                ivPlayPause.setImageResource(R.mipmap.ic_play_circle_white);
            }
        }
    }
}
