/*
 * Shows section items as cards holding only artwork. Each bind sizes the card to the window width
 * minus 64dp at a 16:9 ratio and loads the artwork URL with Picasso. The constructor keeps the
 * caller's list as the backing list. updateData then clears and refills that same object, which
 * the caller still holds.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class LenDinhTheGioiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<SectionItemModel> mSectionItemList = new ArrayList<>();
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;

    public static class TopTrackWorldwideItemVH extends RecyclerView.ViewHolder {
        private View cvItemRoot;
        private ImageView ivArtwork;

        /**
         * Remembers the item last bound to this holder, so rebinding the same item skips a new
         * Picasso load.
         */
        private SectionItemModel itemModel;

        public TopTrackWorldwideItemVH(View itemView) {
            super(itemView);
            cvItemRoot = itemView.findViewById(R.id.cvItemRoot);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
        }
    }

    public LenDinhTheGioiAdapter(Context context, ArrayList<SectionItemModel> list) {
        this.mContext = context;
        // Stored by reference, not copied: clear and addAll in updateData change the caller's list
        // too.
        mSectionItemList = list;
    }

    public void updateData(List<SectionItemModel> data) {
        mSectionItemList.clear();
        mSectionItemList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_track_worldwide_item, parent, false);
        return new TopTrackWorldwideItemVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopTrackWorldwideItemVH cellHolder = (TopTrackWorldwideItemVH) holder;

        SectionItemModel item = mSectionItemList.get(position);

        // Recomputed on every bind. For example, with a 1080px window and a density of 3, 64dp is
        // 192px, giving a width of 888 and a height of 888 * 9 / 16 = 499, since integer division
        // drops the .5.
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - DPHelper.dp2px(64, mContext);
        mLayoutHeight = mLayoutWidth * 9 / 16;

        FrameLayout.LayoutParams frLayoutParams = new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
        // The parent of cvItemRoot is taken to be a FrameLayout, since FrameLayout.LayoutParams
        // are set.
        cellHolder.cvItemRoot.setLayoutParams(frLayoutParams);

        // On a fresh holder itemModel is null, and equals(null) is false, so the first bind always
        // loads. Later binds load only when the item differs by equals.
        if (!item.equals(cellHolder.itemModel)) {
            cellHolder.itemModel = item;
            Picasso.get().load(item.getArtworkStringURL()).into(cellHolder.ivArtwork);
        }
    }

    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }
}
