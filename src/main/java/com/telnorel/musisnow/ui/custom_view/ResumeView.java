/*
 * Shows a play icon and a resume label over the floating player, and updateView scales both to the
 * player's current size.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

public class ResumeView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    private ImageView ivPlay;
    private TextView tvResume;

    public ResumeView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public ResumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public ResumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_resume_view, this, true);
        ivPlay = mRootView.findViewById(R.id.ivPlay);
        tvResume = mRootView.findViewById(R.id.tvResume);
    }

    public void updateView() {
        // Requires the floating player to exist; only the first element of the returned size array
        // is used.
        int[] sizePlayer = HDappsDataServiceHelper.get().getFloatPlayer().getSizePlayerView();

        ViewGroup.LayoutParams params = ivPlay.getLayoutParams();
        // Integer division makes the square icon one eighth of that value in dp, converted to
        // pixels; for example, 320 gives 40dp.
        params.width = DPHelper.dp2px(sizePlayer[0] / 8, getContext());
        params.height = params.width;
        ivPlay.setLayoutParams(params);

        // setTextSize with one argument uses sp. Integer division means 320 gives 8sp, and any
        // value below 36 gives 0.
        tvResume.setTextSize(sizePlayer[0] / 36);
    }
}
