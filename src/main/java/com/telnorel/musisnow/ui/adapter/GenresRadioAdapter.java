package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Genre radio tiles of a {@link SectionWrapper}: one tile per item of its first (top-tracks)
 * section, two per row. Tile i plays genre i of the wrapper, so the tile the radio player is on
 * shows the loading spinner or the waveform.
 */
public class GenresRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private SectionWrapper mSectionWrapper;

    public GenresRadioAdapter(Context context, SectionWrapper wrapper) {
        mContext = context;
        mSectionWrapper = wrapper;
    }

    /**
     * Replacing the wrapper also changes which tile shows the player overlay, because
     * isRadioPlayerPlayInSection compares the player's wrapper against this one. A null wrapper
     * gives an empty grid.
     */
    public void updateData(SectionWrapper wrapper) {
        mSectionWrapper = wrapper;
        notifyDataSetChanged();
    }

    /**
     * The genres are the items of the wrapper's first section; empty while the wrapper has none.
     */
    private List<SectionItemModel> getGenres() {
        if (mSectionWrapper == null || mSectionWrapper.getItems() == null || mSectionWrapper.getItems().size() == 0) {
            return new ArrayList<>();
        }
        // Only the first section supplies tiles. Any later sections of the wrapper are never
        // shown.
        SectionModel topTracks = mSectionWrapper.getItems().get(0);
        return topTracks.getItems() != null ? topTracks.getItems() : new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mood_item, parent, false);
        return new RadioItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RadioItemVH vh = (RadioItemVH) holder;
        // The position is always within getGenres because getItemCount counts the same list.
        SectionItemModel itemModel = getGenres().get(position);

        // Two tiles per row with three 12dp gaps (both edges and the middle); the artwork is square.
        int width = (int) ((HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - DPHelper.dp2px(12, mContext) * 3) / 2.0);
        vh.rlItemRoot.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        vh.ivArtwork.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        vh.flPlayingView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        // The waveform is 40% of the tile and centred over the artwork. A 486px tile gives a 194px
        // waveform.
        int sizeWaveform = (int) (width / 2.5);
        FrameLayout.LayoutParams waveFormParam = new FrameLayout.LayoutParams(sizeWaveform, sizeWaveform);
        waveFormParam.gravity = Gravity.CENTER;
        vh.ivWaveFormAnimation.setLayoutParams(waveFormParam);

        vh.tvTitle.setText(itemModel.getTitle());
        vh.tvSubtitle.setText(itemModel.getSubTitle());
        Picasso.get()
                .load(itemModel.getSmallArtworkStringURL())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop()
                .fit()
                .into(vh.ivArtwork);

        // The overlay is only set here, on bind. A player state or position change reaches the
        // tiles only when this adapter is notified of a change.
        vh.updateViewPlaying(SCRadioServiceHelper.get().getCurrentState(), isRadioPlayerPlayInSection(position));
    }

    /**
     * True when the radio service plays this wrapper (by SectionWrapper.equals) at this position.
     */
    private boolean isRadioPlayerPlayInSection(int position) {
        SectionWrapper currentWrapper = SCRadioServiceHelper.get().getCurrentSection();
        return currentWrapper != null && currentWrapper.equals(mSectionWrapper)
                && position == SCRadioServiceHelper.get().getCurrentPosition();
    }

    @Override
    public int getItemCount() {
        return getGenres().size();
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    public static class RadioItemVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private FrameLayout flPlayingView;
        private ImageView ivWaveFormAnimation;
        private SpinKitView pgloading;
        private ImageView ivArtwork;
        private TextView tvTitle;
        private TextView tvSubtitle;

        public RadioItemVH(@NonNull View itemView) {
            super(itemView);
            rlItemRoot = itemView.findViewById(R.id.rlItemRoot);
            flPlayingView = itemView.findViewById(R.id.flPlayingView);
            ivWaveFormAnimation = itemView.findViewById(R.id.ivWaveAnimation);
            pgloading = itemView.findViewById(R.id.rdLoading);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }

        /**
         * Radio player states: 0 playing, 1 paused, 2 waiting, 3 error, 4 stopped. The overlay
         * shows only on the playing tile: a spinner while waiting or stopped, else the waveform,
         * animated while playing or waiting.
         */
        public void updateViewPlaying(int statePlayer, boolean isPlaying) {
            // A recycled holder may still show the overlay from another genre, so it is hidden
            // here for every tile that is not playing.
            if (!isPlaying) {
                flPlayingView.setVisibility(View.GONE);
                return;
            }
            flPlayingView.setVisibility(View.VISIBLE);
            if (statePlayer == 2 || statePlayer == 4) {
                pgloading.setVisibility(View.VISIBLE);
                ivWaveFormAnimation.setVisibility(View.GONE);
            } else {
                pgloading.setVisibility(View.GONE);
                ivWaveFormAnimation.setVisibility(View.VISIBLE);
            }
            // The waveform view's drawable must be an AnimationDrawable, or this cast throws. The
            // animation follows the state even while the waveform is hidden: in state 2 it runs
            // behind the spinner. In states 1 and 3 the waveform shows but stands still.
            AnimationDrawable animation = (AnimationDrawable) ivWaveFormAnimation.getDrawable();
            if (statePlayer == 0 || statePlayer == 2) {
                animation.start();
            } else {
                animation.stop();
            }
        }
    }
}
