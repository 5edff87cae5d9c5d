/*
 * Shows SectionItemModel entries as square artwork cards whose width is two fifths of the window
 * width. A non-empty subtitle shows both the title and the subtitle; an empty one hides both and
 * gives the item root a wrap-content height. updateData replaces the list in place and refreshes
 * all rows. Layout is set on every bind, but the artwork loads only when the holder's stored model
 * differs from the new one.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDTienIch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TrendingMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SectionItemModel> mSectionItemList = new ArrayList<>();
    private Context mContext;
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;

    public TrendingMusicAdapter(Context context, ArrayList<SectionItemModel> sectionItemList) {
        mContext = context;
        // A null list keeps the empty list created with the field, so the adapter shows no rows.
        if (sectionItemList != null) {
            mSectionItemList = sectionItemList;
        }
    }

    /**
     * Changes the stored list object itself, so the list passed to the constructor sees the same
     * clear and refill.
     */
    public void updateData(List<SectionItemModel> items) {
        mSectionItemList.clear();
        mSectionItemList.addAll(items);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_top_track_worldwide_item, viewGroup, false);
        return new TrendingItemVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TrendingItemVH holder = (TrendingItemVH) viewHolder;
        SectionItemModel itemModel = mSectionItemList.get(i);
        // Picks the text mode from the subtitle alone: any non-empty subtitle shows both texts,
        // even when the title is empty.
        if (!itemModel.getSubTitle().equals("")) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvSub.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(itemModel.getTitle());
            holder.tvSub.setText(itemModel.getSubTitle());
            int layoutWidth = ((HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext())).getWindowWidth());
            // The multiply comes before the integer divide; e.g. a 1080 px window gives 2160 / 5 =
            // 432 px, and 1081 px gives 2162 / 5 = 432 px.
            mLayoutWidth = layoutWidth * 2 / 5;
            mLayoutHeight = mLayoutWidth;
            holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(mLayoutWidth, mLayoutHeight));
            // Changes the width in the root's current layout params and keeps the height that the
            // row layout set.
            holder.cvItemRoot.getLayoutParams().width = mLayoutWidth;
        } else {
            // Without a subtitle both texts are GONE, so they take no space under the card.
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvSub.setVisibility(View.GONE);
            int layoutWidth = ((HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext())).getWindowWidth());
            mLayoutWidth = layoutWidth * 2 / 5;
            mLayoutHeight = mLayoutWidth;
            holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(mLayoutWidth, mLayoutHeight));
            // Replaces the root's params with new ones at card width and wrap-content height, so
            // the root shrinks to the card.
            holder.cvItemRoot.setLayoutParams(new LinearLayout.LayoutParams(mLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Placed after the sizing so that recycled holders are resized; an equal model skips only
        // the image reload.
        if (itemModel.equals(holder.itemModel)) return;
        holder.itemModel = itemModel;

        // Only a placeholder is set, with no separate error image; fit scales the artwork to the
        // card's measured size.
        Picasso.get()
                .load(itemModel.getArtworkStringURL())
                .placeholder(R.drawable.thumbnail_square)
                .fit()
                .into(holder.ivArtwork);
    }


    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }


    /**
     * Holder that caches the row views and the last model bound to it, which the bind step
     * compares with the new model.
     */
    public static class TrendingItemVH extends RecyclerView.ViewHolder {

        private SectionItemModel itemModel;

        private LinearLayout cvItemRoot;
        private CardView cardView;
        private ImageView ivArtwork;
        private TextView tvTitle;
        private TextView tvSub;


        public TrendingItemVH(@NonNull View itemView) {
            super(itemView);

            cvItemRoot = itemView.findViewById(R.id.cvItemRoot);
            cardView = itemView.findViewById(R.id.cardView);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSub = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
