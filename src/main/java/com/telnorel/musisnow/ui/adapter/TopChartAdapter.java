/*
 * Shows SectionItemModel entries as square artwork cards, each as wide as half the window minus
 * the gaps. updateData replaces the contents in place and refreshes every row. Each bind first
 * sizes the card root, then stops if the holder already holds an equal model. Otherwise it stores
 * the model, sets the title and hides it, and loads the artwork with Picasso.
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

public class TopChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SectionItemModel> mSectionItemList = new ArrayList<>();
    private Context mContext;
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;

    public TopChartAdapter(Context context, ArrayList<SectionItemModel> sectionItemList) {
        mContext = context;
        // A null list leaves the empty list created with the field, so getItemCount returns 0
        // rather than failing.
        if (sectionItemList != null) {
            mSectionItemList = sectionItemList;
        }
    }

    /**
     * Clears and refills the stored list object, so the list passed to the constructor changes
     * too; notifyDataSetChanged then redraws all rows.
     */
    public void updateData(List<SectionItemModel> items) {
       mSectionItemList.clear();
       mSectionItemList.addAll(items);
       notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_genres_item, viewGroup, false);
        return new GenresItemVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GenresItemVH holder = (GenresItemVH) viewHolder;
        SectionItemModel itemModel = mSectionItemList.get(i);

        // Window width minus three 12dp gaps, split into two columns; e.g. 1080 px wide with 12dp
        // = 36 px gives (1080 - 108) / 2 = 486.
        int maxWidth = ((HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext())).getWindowWidth() - (DPHelper.dp2px(12, mContext) * 3)) / 2;
        // Height equals width, so each card is square.
        mLayoutHeight = mLayoutWidth = maxWidth;

        // Sizing comes before the equality check so that a recycled holder is sized even when its
        // content is left as it is.
        holder.rlItemRoot.setLayoutParams(new RelativeLayout.LayoutParams(mLayoutWidth, mLayoutHeight));

        // An equal model means this holder already shows the artwork, so Picasso is not asked to
        // load it again.
        if (itemModel.equals(holder.itemModel)) return;

        holder.itemModel = itemModel;
        holder.tvTitle.setText(itemModel.getTitle());
        holder.tvTitle.setVisibility(View.GONE);


        // The thumbnail shows while loading and also on error; fit with centerCrop scales the
        // image to fill the view's measured size.
        Picasso.get()
                .load(itemModel.getArtworkStringURL())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop()
                .fit()
                .into(holder.ivArtwork);
    }


    @Override
    public int getItemCount() {
        return mSectionItemList.size();
    }


    /**
     * itemModel remembers the last model bound to this holder, for the equality check in
     * onBindViewHolder.
     */
    public static class GenresItemVH extends RecyclerView.ViewHolder {

        private SectionItemModel itemModel;

        private FrameLayout rlItemRoot;
        private CardView cvItem;
        private ImageView ivArtwork;
        private TextView tvTitle;

        public GenresItemVH(@NonNull View itemView) {
            super(itemView);

            rlItemRoot = itemView.findViewById(R.id.rlItemRoot);
            cvItem = itemView.findViewById(R.id.cvItem);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
