/*
 * Bottom bar of the radio player: a seek bar with start and end time labels, where progress and
 * max are in milliseconds. The radio service feeds position and length through onDurationChanged.
 * A seek is sent to SCRadioServiceHelper only when the user lets go of the bar, and service
 * updates do not move the bar while a drag is in progress.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

public class RadioControllBottomView extends RelativeLayout {

    // variables
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private SeekBar mSeekBar;
    /**
     * True while the user is dragging; it stops onDurationChanged from moving the thumb under the
     * finger.
     */
    private boolean mIsTracking;

    public RadioControllBottomView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioControllBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioControllBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_player_radio_controll_bottom_view, this, true);
        mSeekBar = mRootView.findViewById(R.id.seekBar);

        tvTimeStart = mRootView.findViewById(R.id.tvTimeStart);
        tvTimeEnd = mRootView.findViewById(R.id.tvTimeEnd);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user and programmatic changes; progress 75000 ms becomes 75 s,
                // which formats as 01:15.
                tvTimeStart.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsTracking = false;
                // Seeks once, on release, with the final progress in milliseconds instead of on
                // every drag step.
                SCRadioServiceHelper.get().seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * The first argument is used as the seek bar progress. The labels reset only when max changes;
     * for example, a max of 90500 ms rounds up to 91 s and shows 01:31.
     */
    public void onDurationChanged(int duration, int max) {
        if (mSeekBar.getMax() != max) {
            mSeekBar.setMax(max);
            tvTimeStart.setText(DateUtils.formatElapsedTime(0));
            tvTimeEnd.setText(DateUtils.formatElapsedTime((long) Math.ceil((double) max / 1000)));
        }
        if (!mIsTracking) {
            mSeekBar.setProgress(duration);
        }
    }

}
