/*
 * Inflates a header holding a media item's title and subtitle, which starts hidden; callers toggle
 * it with show and hide and push new text through onMetadataChanged.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;

public class TopView extends RelativeLayout {
    private View mRootView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tvTitle, tvArtist;

    public TopView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_video_controll_top_view, this, true);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        tvArtist = mRootView.findViewById(R.id.tvArtist);
        // Uses GONE, so the header takes no layout space until show is called.
        hide();
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public void hide(){
        setVisibility(GONE);
    }

    /**
     * Only the two texts change and visibility is left as it is; a null model throws.
     */
    public void onMetadataChanged(MediaModel model) {
        tvTitle.setText(model.getTitle());
        tvArtist.setText(model.getSubTitle());
    }
}
