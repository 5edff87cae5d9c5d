/*
 * Hosts the radio player's surface, a loading spinner and two control overlays, and passes
 * playback events on to them. A tap on radioView shows or hides both overlays together, and
 * isShowingControll records which state they are in. The overlays start hidden. Playback state
 * goes to the middle overlay and duration updates go to the bottom overlay.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;

public class RadioPlayerView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    private RelativeLayout mRadioView ;
    private ProgressBar pgbLoading;
    private RadioControllMiddleView mRadioControllMiddleView;
    private RadioControllBottomView mRadioControllBottomView;
    /**
     * Tracks the overlays' visibility and is changed only by hideVideoControl and
     * showVideoControl, so the tap toggle stays in step as long as callers use those methods
     * rather than setting visibility directly.
     */
    private boolean isShowingControll;

    public RadioPlayerView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }

    public RadioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        // With attachToRoot true the layout's children are added to this view and inflate returns
        // this view itself, so the lookups below search this view's own hierarchy.
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_player_player_view, this, true);

        mRadioView = mRootView.findViewById(R.id.radioView);
        pgbLoading = mRootView.findViewById(R.id.pgbLoading);

        mRadioControllMiddleView = mRootView.findViewById(R.id.radioControllMiddleView);
        mRadioControllBottomView = mRootView.findViewById(R.id.radioControllBottomView);

        // Runs before the click listener is attached, so the overlays are hidden and the flag is
        // false from the start.
        hideVideoControl();

        mRadioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowingControll) {
                    hideVideoControl();
                } else {
                    showVideoControl();
                }
            }
        });
    }

    public void hideVideoControl() {
        mRadioControllMiddleView.setVisibility(GONE);
        mRadioControllBottomView.setVisibility(GONE);
        isShowingControll = false;
    }

    public void showVideoControl() {
        mRadioControllMiddleView.setVisibility(VISIBLE);
        mRadioControllBottomView.setVisibility(VISIBLE);
        isShowingControll = true;
    }

    /**
     * A state of 2 shows the spinner and any other value hides it; the middle overlay then
     * receives every state unchanged.
     */
    public void onPlayBackStateChanged(int state) {
        if (state == 2) {
            pgbLoading.setVisibility(VISIBLE);
        } else {
            pgbLoading.setVisibility(GONE);
        }
        mRadioControllMiddleView.onPlayBackStateChanged(state);
    }

    /**
     * Both values go unchanged to the bottom overlay; nothing is stored here.
     */
    public void onDurationChanged(int duration, int position) {
        mRadioControllBottomView.onDurationChanged(duration, position);
    }
}
