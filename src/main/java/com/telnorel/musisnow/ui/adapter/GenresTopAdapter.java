/*
 * Shows genre tiles as square cards in a RecyclerView. Each tile has a title and artwork loaded by
 * Picasso. Data arrives through the constructor or updateData, which replaces the list contents
 * and redraws everything. On each bind the tile size is worked out again from the current window
 * width, so tiles keep up with the screen even when the content is skipped.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class GenresTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This initial list is replaced by the constructor's list, so updateData later clears and
     * refills the caller's own list object.
     */
    private ArrayList<SectionItemModel>mSectionItemList = new ArrayList();
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;

    public GenresTopAdapter(Context context, ArrayList<SectionItemModel> itemsList){
        this.mContext = context;
        mSectionItemList = itemsList;
    }

    /**
     * Caches the child views for one inflated tile. It also remembers the last model bound into
     * it, so a rebind of an equal item can skip reloading the text and image.
     */
    public static class GenresItemVH extends RecyclerView.ViewHolder {
        private FrameLayout rlItemRoot;
        private CardView cvItem;
        private ImageView ivArtwork;
        private TextView tvTitle;
        private SectionItemModel itemModel;

        public GenresItemVH(View view) {
            super(view);
            rlItemRoot = view.findViewById(R.id.rlItemRoot);
            cvItem = view.findViewById(R.id.cvItem);
            ivArtwork = view.findViewById(R.id.ivArtwork);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Clears before adding, so passing the adapter's own list here would empty it. A full
     * notifyDataSetChanged redraws every visible tile.
     */
    public void updateData(List<SectionItemModel> listData)
    {
        mSectionItemList.clear();
        mSectionItemList.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_genres_item, parent, false);
        return new GenresItemVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GenresItemVH itemVh = (GenresItemVH) viewHolder;
        SectionItemModel item = mSectionItemList.get(position);
        int windowWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        // Two columns with three 12-unit gaps: left edge, middle and right edge. For example, with
        // a 1080 px window and dp2px(12) returning 36, (1080 - 108) / 2 = 486 px square. Integer
        // division drops any odd pixel.
        mLayoutHeight = mLayoutWidth = (windowWidth - (DPHelper.dp2px(12, mContext)*3))/2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
        itemVh.rlItemRoot.setLayoutParams(layoutParams);

        // Sizing above still runs for a skipped bind, but the title and Picasso load are repeated
        // only when SectionItemModel.equals reports the holder's last item differs.
        if (item.equals(itemVh.itemModel)) {
            return;
        }
        itemVh.itemModel = item;
        itemVh.tvTitle.setText(item.getTitle());
        // The thumbnail drawable shows while loading and on failure. fit() waits for the view's
        // measured size, and centerCrop() fills the square.
        Picasso.get().load(item.getArtworkStringURL())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop().fit()
                .into(itemVh.ivArtwork);

    }

    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }
}
