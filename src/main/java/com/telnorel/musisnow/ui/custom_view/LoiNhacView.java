/*
 * Inflates the floating player's lyrics tab layout into itself and adds no behaviour of its own;
 * every constructor runs the same inflation.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;

public class LoiNhacView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;

    public LoiNhacView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public LoiNhacView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public LoiNhacView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        // Because this is passed as root with attachToRoot true, the layout's views become
        // children of this RelativeLayout, and the returned mRootView is this view itself.
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_tab_view_tab_lyrics_view, this, true);
    }
}
