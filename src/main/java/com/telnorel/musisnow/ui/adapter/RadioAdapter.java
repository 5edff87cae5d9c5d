/*
 * Shows radio sections as rows with a square artwork thumbnail, a title, a subtitle and a running
 * waveform animation. Sizes are worked out once in the constructor from the window width and
 * applied to each bound row. updateData swaps the contents and refreshes the whole list.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext = null;
    private ArrayList<SectionItemModel>mSectionItemList = new ArrayList<>();
    private int mLayoutWidth = 0, mLayoutHeight = 0;


    /**
     * The incoming list is copied before clearing. Passing the adapter's own list, which the
     * constructor stores by reference, therefore keeps its items instead of emptying them.
     */
    public void updateData(List<SectionItemModel> dataSet) {
        List<SectionItemModel> items = new ArrayList<>(dataSet);
        mSectionItemList.clear();
        mSectionItemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Thumbnail size is the window width less 12 dp, divided by 3.9. A 1080 px window at density 3
     * gives (1080 - 36) / 3.9, which truncates to 267 px. Height is set equal, so thumbnails are
     * square.
     */
    public RadioAdapter(Context context, ArrayList<SectionItemModel> sectionItemList) {
        mContext = context;
        mSectionItemList = sectionItemList;

        //Setup
        mLayoutWidth = (int) ((HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - DPHelper.dp2px(12, mContext)) / 3.9f);
        mLayoutHeight = mLayoutWidth;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_radio_item, parent, false);
        return new RadioItemVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioItemVH vh = (RadioItemVH) holder;
        SectionItemModel itemModel = mSectionItemList.get(position);
        // A holder already showing an equal item, by SectionItemModel's equals, is left as it is,
        // which skips the layout work and the image reload.
        if (itemModel.equals(vh.itemModel)) return;

        // Remembered so a later bind of an equal item returns early. The row root is then made 3.4
        // thumbnails wide (907 px for the 267 px example), and its height wraps its content.
        vh.itemModel = itemModel;

        //Setup view
        vh.rlItemRoot.setLayoutParams(new RelativeLayout.LayoutParams((int) (mLayoutWidth * 3.4f), RelativeLayout.LayoutParams.WRAP_CONTENT));
        vh.tvTitle.setText(itemModel.getTitle());
        vh.tvSubtitle.setText(itemModel.getSubTitle());
        Picasso.get()
                .load(itemModel.getSmallArtworkStringURL())
                .centerCrop()
                .fit()
                .into(vh.ivArtwork);

        // Artwork and playing overlay get the same thumbnail size, so the overlay covers the
        // artwork exactly.
        vh.ivArtwork.setLayoutParams(new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight));
        vh.flPlayingView.setLayoutParams(new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight));

        vh.ivWaveFormAnimation.setVisibility(View.VISIBLE);
        // The cast expects the waveform image's drawable to be an AnimationDrawable. It is started
        // on every full bind.
        AnimationDrawable anim = (AnimationDrawable) vh.ivWaveFormAnimation.getDrawable();
        anim.start();
    }

    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }


    public static class RadioItemVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private ImageView ivArtwork;
        private TextView tvTitle, tvSubtitle;
        private ImageView ivWaveFormAnimation;
        private FrameLayout flPlayingView;
        /**
         * Last item bound into this holder, null until the first bind.
         */
        private SectionItemModel itemModel;

        public RadioItemVH(View view) {
            super(view);
            this.flPlayingView = view.findViewById(R.id.flPlayingView);
            this.ivWaveFormAnimation = view.findViewById(R.id.ivWaveAnimation);
            this.rlItemRoot = view.findViewById(R.id.rlItemRoot);
            this.ivArtwork = view.findViewById(R.id.ivArtwork);
            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.tvSubtitle = view.findViewById(R.id.tvSubtitle);
        }
    }
}
