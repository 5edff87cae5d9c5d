/*
 * Shows each section of a SectionWrapper as a square artwork tile with a title and subtitle, and
 * marks the tile whose section is the one playing now. onBindViewHolder sizes every tile from the
 * window width. It then asks SCRadioServiceHelper for the player state and for whether this
 * wrapper and position are the current ones, and passes both to RadioItemVH.updateViewPlaying.
 * Playback changes reach the tiles only when rows are bound again, for example after updateData
 * redraws every row.
 */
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

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;

public class MoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty wrapper so getItemCount can answer before any data arrives. The second
     * constructor and updateData replace it with the caller's wrapper object, and
     * isRadioPlayerPlayInSection compares that object with the service's current section.
     */
    private SectionWrapper mSectionWrapper = new SectionWrapper();
    /**
     * Recomputed on every bind rather than cached, so a change in window width takes effect the
     * next time a row is bound.
     */
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;
    public MoodAdapter(Context context){
        mContext = context;
        mSectionWrapper = new SectionWrapper();
    }
    public MoodAdapter(Context context, SectionWrapper wrapper){
        mContext = context;
        mSectionWrapper = wrapper;
    }
    /**
     * Replaces the wrapper and redraws every row. This is also how a new playing state or position
     * from the radio service gets redrawn, because the overlay is only refreshed while binding.
     */
    public void updateData(SectionWrapper wrapper){
        mSectionWrapper = wrapper;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mood_item, parent, false);
        RadioItemVH holder = new RadioItemVH(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RadioItemVH radioHolder = (RadioItemVH) holder;
        // Every entry in the wrapper's item list must be a SectionModel; any other type fails this
        // cast with a ClassCastException.
        SectionModel model = (SectionModel) mSectionWrapper.getItems().get(position);

        // Fits two square tiles side by side with three 12dp gaps. For example, a 1080 px window
        // at density 3 gives 12dp = 36 px, so (1080 - 36 * 3) / 2.0 = 486 px per tile.
        mLayoutWidth = (int)((HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - DPHelper.dp2px(12, mContext) * 3)/2.0);
        mLayoutHeight = mLayoutWidth;
        radioHolder.rlItemRoot.setLayoutParams(new RelativeLayout.LayoutParams(mLayoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The artwork and the playing overlay share the same square size, so the overlay covers
        // the artwork exactly.
        radioHolder.ivArtwork.setLayoutParams(new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight));
        radioHolder.flPlayingView.setLayoutParams(new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight));

        // The waveform is centred at 40% of the tile width; with a 486 px tile that is (int) 194.4
        // = 194 px square.
        int sizeWaveform = (int)(mLayoutWidth/2.5);
        FrameLayout.LayoutParams waveFormParam = new FrameLayout.LayoutParams(sizeWaveform, sizeWaveform);
        waveFormParam.gravity = Gravity.CENTER;
        radioHolder.ivWaveFormAnimation.setLayoutParams(waveFormParam);

        // The state and the playing check are read once per bind, so the row shows the player as
        // it was at that moment.
        int playState = SCRadioServiceHelper.get().getCurrentState();
        boolean isPlaying = isRadioPlayerPlayInSection(mSectionWrapper, position);
        radioHolder.updateViewPlaying(playState,isPlaying);
        radioHolder.itemModel = model;
        radioHolder.tvTitle.setText(model.getTitle());
        radioHolder.tvSubtitle.setText(model.getSubTitle());
        // The artwork comes from the section's first item. A section with no items skips the load,
        // and the ImageView keeps whatever drawable it already had.
        if (model.getItems().size() > 0) {
            Picasso.get().load(((SectionItemModel) model.getItems().get(0)).getSmallArtworkStringURL())
                    .placeholder(R.drawable.thumbnail).
                    error(R.drawable.thumbnail).
                    centerCrop().
                    fit().
                    into(radioHolder.ivArtwork);
        }
    }

    /**
     * Returns true only when the service's current section equals the given wrapper and the
     * service's current position is this row's position; a null current section gives false.
     */
    private boolean isRadioPlayerPlayInSection(SectionWrapper wrapper, int position){
        SectionWrapper currentWrapper = SCRadioServiceHelper.get().getCurrentSection();
        if (currentWrapper != null && currentWrapper.equals(wrapper)){
            if (position == SCRadioServiceHelper.get().getCurrentPosition()){
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mSectionWrapper.getItems().size();
    }

    public static class RadioItemVH extends RecyclerView.ViewHolder{

        private FrameLayout flPlayingView;
        private ImageView ivWaveFormAnimation;
        private SpinKitView pgloading;
        private RelativeLayout rlItemRoot;
        private ImageView ivArtwork;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private SectionModel itemModel;
        public RadioItemVH(@NonNull View itemView){
            super(itemView);
            flPlayingView = itemView.findViewById(R.id.flPlayingView);
            ivWaveFormAnimation = itemView.findViewById(R.id.ivWaveAnimation);
            pgloading = itemView.findViewById(R.id.rdLoading);
            rlItemRoot = itemView.findViewById(R.id.rlItemRoot);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }

        /**
         * Playing rows show the overlay. States 0 and 2 start the waveform animation and every
         * other state stops it, so state 0 shows a running waveform, state 2 a spinner (with the
         * hidden waveform still animating), state 4 a spinner, and any other state a still
         * waveform. The cast needs the waveform ImageView's drawable to be an AnimationDrawable.
         */
        public void updateViewPlaying(int statePlayer, boolean isPlaying){
            if (isPlaying){
                flPlayingView.setVisibility(View.VISIBLE);
                // states 2 and 4 show the loading spinner instead of the waveform
                if (statePlayer != 2 && statePlayer != 4) {
                    pgloading.setVisibility(View.GONE);
                    ivWaveFormAnimation.setVisibility(View.VISIBLE);
                } else {
                    pgloading.setVisibility(View.VISIBLE);
                    ivWaveFormAnimation.setVisibility(View.GONE);
                }

                if (statePlayer != 0 && statePlayer != 2) {
                    ((AnimationDrawable) ivWaveFormAnimation.getDrawable()).stop();
                } else {
                    ((AnimationDrawable) ivWaveFormAnimation.getDrawable()).start();
                }
            }else{
                // Only the overlay container is hidden; the spinner and waveform keep their last
                // visibility until the row is next bound as playing.
                flPlayingView.setVisibility(View.GONE);
            }
        }
    }
}
