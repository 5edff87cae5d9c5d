/*
 * Binds genre items to square tiles sized from the window width, over a list given to the
 * constructor and replaced through updateData. Tile size is set on every bind, while title and
 * artwork are set only when the holder receives a different item.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * Genre tiles of the GeBotView grid (the untitled genre block under the titled one): two columns
 * of square tiles with the genre name over its artwork.
 */
public class GenresBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<SectionItemModel> mSectionItemList = new ArrayList<>();

    /**
     * The caller's list is kept by reference, so updateData clears and refills that same list.
     */
    public GenresBottomAdapter(Context context, ArrayList<SectionItemModel> itemList) {
        // Used only to convert dp to pixels when sizing tiles.
        mContext = context;
        // A null list keeps the adapter's own empty list.
        if (itemList != null) {
            mSectionItemList = itemList;
        }
    }

    public void updateData(List<SectionItemModel> items) {
        mSectionItemList.clear();
        mSectionItemList.addAll(items);
        // A full refresh, since the number of items can change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_genres_item, parent, false);
        return new GenresBottomItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GenresBottomItemVH holder = (GenresBottomItemVH) viewHolder;
        SectionItemModel item = mSectionItemList.get(position);

        // Two columns with three 12dp gaps, as in GenresTopAdapter: a 1080px window at 3x density
        // gives (1080 - 108) / 2 = 486px squares.
        int windowWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        int size = (windowWidth - DPHelper.dp2px(12, mContext) * 3) / 2;
        // The root's existing params are reused so they keep the type its parent layout expects.
        ViewGroup.LayoutParams params = holder.rlItemRoot.getLayoutParams();
        params.width = size;
        params.height = size;
        holder.rlItemRoot.setLayoutParams(params);

        // The size is set before this check so a reused holder always gets the current width; an
        // equal item, by SectionItemModel.equals, skips setting the title again and a new image
        // request.
        if (item.equals(holder.itemModel)) return;
        holder.itemModel = item;
        holder.tvTitle.setText(item.getTitle());
        Picasso.get().load(item.getArtworkStringURL())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop().fit()
                .into(holder.ivArtwork);
    }

    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }

    public static class GenresBottomItemVH extends RecyclerView.ViewHolder {
        private FrameLayout rlItemRoot;
        private ImageView ivArtwork;
        private TextView tvTitle;
        /**
         * The item last bound to this holder, compared in onBindViewHolder to skip repeated loads.
         */
        private SectionItemModel itemModel;

        public GenresBottomItemVH(@NonNull View view) {
            super(view);
            rlItemRoot = view.findViewById(R.id.rlItemRoot);
            ivArtwork = view.findViewById(R.id.ivArtwork);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
