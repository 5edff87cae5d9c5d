/*
 * Covers the floating player with a message and a slide bar; dragging the bar to its maximum asks
 * the floating player to switch to the mini player. Releasing the bar before the end snaps it back
 * to zero. The view starts hidden, and show makes it visible with the bar reset.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

public class SavingBatteryView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    private TextView tvMessage;
    private SeekBar sbSlider;

    public SavingBatteryView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public SavingBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public SavingBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_saving_battery_view, this, true);
        tvMessage = mRootView.findViewById(R.id.tvMessage);
        // The message string takes the app name as its format argument.
        tvMessage.setText(getContext().getString(R.string.message_saving_battery_screen, getContext().getString(R.string.app_name)));
        sbSlider = mRootView.findViewById(R.id.sbSlider);
        sbSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, including ones made in code, and does nothing
                // when there is no floating player.
                if (progress == seekBar.getMax() && HDappsDataServiceHelper.get().getFloatPlayer() != null) {
                    HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayer();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resetting on release means a partial slide never stays in place, and after a
                // full slide the bar is back at zero for the next use.
                seekBar.setProgress(0);
            }
        });
        hide();
    }

    public void show() {
        // mRootView is this view itself, because inflate with attachToRoot returns the root, so
        // show and hide toggle the whole view.
        mRootView.setVisibility(VISIBLE);
        sbSlider.setProgress(0);
    }

    public void hide() {
        mRootView.setVisibility(GONE);
    }
}
