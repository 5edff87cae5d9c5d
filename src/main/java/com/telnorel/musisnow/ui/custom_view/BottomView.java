/*
 * Bottom control bar of the floating video player: a seek bar with elapsed and total time, plus a
 * button that toggles full screen. The playback position arrives through onDurationChanged. While
 * the user drags, mIsTracking holds back those updates, and the chosen position is sent to
 * HDappsDataServiceHelper.seekTo on release. The bar starts hidden, and show and hide only change
 * its visibility.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

public class BottomView extends RelativeLayout {
    private SeekBar mSeekBar;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private View mMinMax;
    private ImageView ivMinMax;
    private View mRootView;
    private Context mContext;
    /**
     * A convenience helper to provide LayoutInflater.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * True while the user holds the seek thumb; position updates then skip setProgress so the
     * thumb does not jump under the finger.
     */
    private boolean mIsTracking;

    public BottomView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_video_controll_bottom_view, this, true);
        mSeekBar = mRootView.findViewById(R.id.seekBar);
        tvTimeStart = mRootView.findViewById(R.id.tvTimeStart);
        tvTimeEnd = mRootView.findViewById(R.id.tvTimeEnd);
        mMinMax = mRootView.findViewById(R.id.flMinMax);
        ivMinMax = mRootView.findViewById(R.id.ivMinMax);
        mMinMax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the floating player's current mode: outside full screen it
                // switches to full screen and shows the close icon; in full screen it returns to
                // the full player and shows the maximize icon.
                if (!HDappsDataServiceHelper.get().getFloatPlayer().isShowingFullScreenPlayer()) {
                    changeStateButtonMinMax(true);
                    HDappsDataServiceHelper.get().getFloatPlayer().switchFullScreenPlayer();
                } else {
                    changeStateButtonMinMax(false);
                    HDappsDataServiceHelper.get().getFloatPlayer().switchFullPlayer();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, and integer division gives whole seconds: 125400
                // becomes 125, shown as "02:05".
                tvTimeStart.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsTracking = false;
                // The seek is sent only when the touch ends, using the final progress in
                // milliseconds.
                HDappsDataServiceHelper.get().seekTo(seekBar.getProgress());
            }
        });

        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void changeStateButtonMinMax(boolean isMax) {
        if(isMax){
            ivMinMax.setImageResource(R.mipmap.ic_close_full_screen);
        }else{
            ivMinMax.setImageResource(R.mipmap.ic_maximize_player);
        }
    }

    public void onDurationChanged(long duration, long trackDuration) {
        // duration is the current position and trackDuration is the length, both in milliseconds.
        // The max and labels are reset only when the length changes. For example, a new 185300 ms
        // track sets max to 185300, the start label to 00:00, and the end label to ceil(185.3) =
        // 186 s, shown as "03:06".
        if (mSeekBar.getMax() != trackDuration) {
            mSeekBar.setMax((int) trackDuration);
            tvTimeStart.setText(DateUtils.formatElapsedTime(0));
            tvTimeEnd.setText(DateUtils.formatElapsedTime((long) Math.ceil(trackDuration / 1000.0)));
        }
        if (!mIsTracking) {
            mSeekBar.setProgress((int) duration);
        }

    }
}
