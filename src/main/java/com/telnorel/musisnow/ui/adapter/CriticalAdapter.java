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
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Wide playlist cards of the CriView strip, one card per page: each card is the window width less
 * 48dp (so the next card peeks in), with 16:9 artwork above the title and subtitle.
 */
public class CriticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<SectionItemModel> mSectionItemList = new ArrayList<>();

    /**
     * The caller's list is kept by reference, so updateData clears and refills that same list.
     */
    public CriticalAdapter(Context context, ArrayList<SectionItemModel> itemList) {
        mContext = context;
        if (itemList != null) {
            mSectionItemList = itemList;
        }
    }

    /**
     * Clears before copying, so items must be a different list from the one this adapter holds, or
     * the list ends up empty. A null items throws from addAll.
     */
    public void updateData(List<SectionItemModel> items) {
        mSectionItemList.clear();
        mSectionItemList.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_track_worldwide_item, parent, false);
        return new CriticalItemVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only CriticalItemVH holders are ever created, so the cast holds for every position.
        CriticalItemVH holder = (CriticalItemVH) viewHolder;
        SectionItemModel item = mSectionItemList.get(position);

        // Example: a 1080px window at 3x density gives 1080 - 144 = 936px wide cards, 526px high
        // artwork.
        int width = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth()
                - DPHelper.dp2px(48, mContext);
        int height = width * 9 / 16;
        holder.cvItemRoot.getLayoutParams().width = width;
        // These are LinearLayout params, so the card has to sit directly inside a LinearLayout for
        // them to apply.
        holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        holder.tvTitle.setText(item.getTitle());
        holder.tvSub.setText(item.getSubTitle());
        // A null or empty subtitle removes the line instead of leaving a blank gap.
        holder.tvSub.setVisibility(item.getSubTitle() == null || item.getSubTitle().length() == 0 ? View.GONE : View.VISIBLE);

        // The artwork request is skipped when the holder already shows this item.
        if (item.equals(holder.itemModel)) return;
        // Sizes and texts above are applied on every bind; only the artwork load depends on this
        // record.
        holder.itemModel = item;
        Picasso.get()
                .load(item.getArtworkStringURL())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .fit()
                .centerCrop()
                .into(holder.ivArtwork);
    }

    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }

    public static class CriticalItemVH extends RecyclerView.ViewHolder {
        /**
         * The item whose artwork was last requested into this holder; null until the first bind.
         */
        private SectionItemModel itemModel;
        private LinearLayout cvItemRoot;
        private CardView cardView;
        private ImageView ivArtwork;
        private TextView tvTitle;
        private TextView tvSub;

        public CriticalItemVH(@NonNull View itemView) {
            super(itemView);
            cvItemRoot = itemView.findViewById(R.id.cvItemRoot);
            cardView = itemView.findViewById(R.id.cardView);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSub = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
