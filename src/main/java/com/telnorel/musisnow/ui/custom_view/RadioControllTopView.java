/*
 * Top bar of the radio player, which inflates its layout and attaches a click listener to the
 * minimize area.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;

public class RadioControllTopView extends RelativeLayout {

    // variables
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    private View mMinimizeView;

    public RadioControllTopView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioControllTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioControllTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_player_radio_controll_top_view, this, true);
        mMinimizeView = mRootView.findViewById(R.id.flMinimize);
        // Setting a click listener makes the view clickable, so taps on the minimize area are
        // handled here and do not reach views beneath it.
        mMinimizeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
