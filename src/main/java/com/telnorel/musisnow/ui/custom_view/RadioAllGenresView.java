/*
 * Shows a single "all genres" radio card: a full-width 16:9 image with a title and an overlay that
 * appears only while SCRadioServiceHelper is playing this card's section at position 0. Sizes come
 * from the window width minus a 24 dp margin, both at construction and in onConfigChange.
 * updateSection stores the section and then refreshes the overlay; updateViewPlaying can also be
 * called on its own when the radio state changes. Tapping the image asks the helper to play the
 * stored section from position 0.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;

public class RadioAllGenresView extends RelativeLayout {

    // variables
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until the first updateSection call; a tap before that passes null to playRadio.
     */
    private SectionWrapper mModel;

    // view
    private ImageView ivImageView;
    private TextView tvTitle;
    private CardView mCardView;
    private FrameLayout flPlayingView;
    private ImageView ivWaveFormAnimation;
    private SpinKitView pgloading;

    public RadioAllGenresView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioAllGenresView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioAllGenresView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_all_genres, this, true);
        ivImageView = mRootView.findViewById(R.id.ivImageView);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        mCardView = mRootView.findViewById(R.id.cardView);
        flPlayingView = mRootView.findViewById(R.id.flPlayingView);
        ivWaveFormAnimation = mRootView.findViewById(R.id.ivWaveAnimation);
        pgloading = mRootView.findViewById(R.id.rdLoading);
        // Example: a 1080 px window and 24 dp at density 3 (72 px) give width 1008 and height 1008
        // * 9 / 16 = 567 px.
        int margin = 24; // dp
        int width = HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth() - DPHelper.dp2px(margin, getContext());
        int height = (int) (width * 9.0 / 16.0);
        FrameLayout.LayoutParams layoutParamsImage = new FrameLayout.LayoutParams(width, height);
        ivImageView.setLayoutParams(layoutParamsImage);

        Picasso.get()
                .load("file:///android_asset/all_music_genres.jpg")
                .into(ivImageView);
        // Position 0 here matches the position that isRadioPlayerPlayInSection checks, so a tap
        // starts exactly the playback that shows this card's overlay.
        ivImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SCRadioServiceHelper.get().playRadio(mModel, 0, false);
            }
        });

        android.widget.FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, height);
        flPlayingView.setLayoutParams(layoutParams1);

        // width / 3 is integer division done before the double multiply: 1008 gives 336 wide and
        // 336 * 9 / 16 = 189 tall, centred in the overlay.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width / 3, (int) ((width / 3) * 9.0 / 16.0));
        layoutParams2.gravity = Gravity.CENTER;
        ivWaveFormAnimation.setLayoutParams(layoutParams2);
    }

    /**
     * sectionWrapper must not be null because equals is called on it. The title is set only when
     * the section changes, but the playing overlay is refreshed on every call.
     */
    public void updateSection(SectionWrapper sectionWrapper) {
        if (!sectionWrapper.equals(mModel)) {
            mModel = sectionWrapper;
            tvTitle.setText(sectionWrapper.getTitle());
        }
        updateViewPlaying(SCRadioServiceHelper.get().getCurrentState());
    }

    /**
     * Repeats the size calculation from initializeView with the current window width, so the
     * image, overlay and wave keep their 16:9 proportions after rotation.
     */
    public void onConfigChange() {
        int margin = 24; // dp
        int width = HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth() - DPHelper.dp2px(margin, getContext());
        int height = (int) (width * 9.0 / 16.0);
        FrameLayout.LayoutParams layoutParamsImage = new FrameLayout.LayoutParams(width, height);
        ivImageView.setLayoutParams(layoutParamsImage);

        android.widget.FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, height);
        flPlayingView.setLayoutParams(layoutParams1);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width / 3, (int) ((width / 3) * 9.0 / 16.0));
        layoutParams2.gravity = Gravity.CENTER;
        ivWaveFormAnimation.setLayoutParams(layoutParams2);
    }

    /**
     * States 2 and 4 show the spinner in place of the wave. The wave animation runs only in states
     * 0 and 2, so in state 2 it runs while hidden. The image drawable must be an
     * AnimationDrawable, or the cast throws.
     */
    public void updateViewPlaying(int state) {
        if (isRadioPlayerPlayInSection(mModel, 0)) {
            flPlayingView.setVisibility(VISIBLE);
            if (state == 2 || state == 4) {
                pgloading.setVisibility(VISIBLE);
                ivWaveFormAnimation.setVisibility(GONE);
            } else {
                pgloading.setVisibility(GONE);
                ivWaveFormAnimation.setVisibility(VISIBLE);
            }

            if (state == 0 || state == 2) {
                ((AnimationDrawable) ivWaveFormAnimation.getDrawable()).start();
            } else {
                ((AnimationDrawable) ivWaveFormAnimation.getDrawable()).stop();
            }
        } else {
            flPlayingView.setVisibility(GONE);
        }
    }

    private boolean isRadioPlayerPlayInSection(SectionWrapper sectionWrapper, int position) {
        SectionWrapper currentSection = SCRadioServiceHelper.get().getCurrentSection();
        // Returns false when nothing is playing (null section); otherwise both the section and the
        // position must match the helper's current values.
        return currentSection != null && currentSection.equals(sectionWrapper) && position == SCRadioServiceHelper.get().getCurrentPosition();
    }
}
