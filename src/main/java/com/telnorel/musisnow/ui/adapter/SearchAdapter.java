/*
 * Lists countries for search, with the user's current country optionally shown first and marked as
 * suggested. When a current country is present, every list row shifts down by one: the item count
 * grows by one and positions are mapped back to list indices. Each row shows the country name and
 * a flag loaded from the app's assets by country code, and a tap opens the playlist detail screen
 * for that country's playlist.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.CountryModel;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SearchAdapter";

    public static final int TYPE_SUGGESTED = 1;
    public static final int TYPE_ITEM = 2;

    private Context mContext;
    private List<CountryModel> mCountryList = new ArrayList<>();
    /**
     * When this is non-null, the country appears as an extra first row, and both getItemCount and
     * getCurrentPosition depend on it.
     */
    private CountryModel mCurrentCountryModel;

    public SearchAdapter(Context context, List<CountryModel> countryList, CountryModel currentCountry) {
        mContext = context;
        mCountryList = countryList;
        mCurrentCountryModel = currentCountry;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than TYPE_SUGGESTED uses the plain country layout.
        if (viewType != TYPE_SUGGESTED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_item, parent, false);
            return new ItemVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_suggested_item, parent, false);
            return new SuggestedVH(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mCurrentCountryModel != null && position == 0) {
            return TYPE_SUGGESTED;
        }

        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_SUGGESTED) {
            ItemVH itemHolder = (ItemVH) holder;
            // getCurrentPosition maps the adapter position back to a list index, skipping the
            // suggested row.
            final CountryModel item = mCountryList.get(getCurrentPosition(position));
            itemHolder.tvCountryName.setText(item.getCountryName());

            itemHolder.rlItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a country opens the playlist detail screen, passing the playlist id
                    // and the country name as extras.
                    Intent intent = new Intent(mContext, OnlinePlaylistDetailActivity.class);
                    intent.putExtra("KIND_PLAYLIST_ID", item.getPlaylistId());
                    intent.putExtra("KIND_PLAYLIST_NAME", item.getCountryName());
                    mContext.startActivity(intent);
                }
            });

            // The flag comes from the app's assets, named by country code; if the file is missing,
            // error() falls back to the thumbnail.
            final String path = "file:///android_asset/country/" + item.getCountryCode() + ".webp";
            Picasso.get().load(path)
                    .placeholder(R.drawable.thumbnail)
                    .error(R.drawable.thumbnail)
                    .centerCrop()
                    .fit()
                    .into(itemHolder.ivArtwork);
        } else {
            final SuggestedVH itemHolder = (SuggestedVH) holder;

            // getItemViewType returns TYPE_SUGGESTED only when the current country is set, so this
            // check guards the same condition that routed the row here.
            if (mCurrentCountryModel != null) {
                itemHolder.tvCountryName.setText(mCurrentCountryModel.getCountryName() + " (Suggested)");

                itemHolder.rlItemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OnlinePlaylistDetailActivity.class);
                        intent.putExtra("KIND_PLAYLIST_ID", mCurrentCountryModel.getPlaylistId());
                        intent.putExtra("KIND_PLAYLIST_NAME", mCurrentCountryModel.getCountryName());
                        mContext.startActivity(intent);
                    }
                });

                final String path = "file:///android_asset/country/" + mCurrentCountryModel.getCountryCode() + ".webp";
                Picasso.get().load(path)
                        .placeholder(R.drawable.thumbnail)
                        .error(R.drawable.thumbnail)
                        .centerCrop()
                        .fit()
                        .into(itemHolder.ivArtwork);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the suggested row when a current country exists.
        return mCountryList.size() + ((mCurrentCountryModel == null) ? 0 : 1);
    }

    private int getCurrentPosition(int initialPosition) {
        // With a current country, adapter position 3 maps to list index 2; without one, positions
        // and indices match.
        return (mCurrentCountryModel != null) ? initialPosition - 1 : initialPosition;
    }

    public static class ItemVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private TextView tvCountryName;
        private ImageView ivArtwork;

        public ItemVH(View itemView) {
            super(itemView);

            rlItemRoot = itemView.findViewById(R.id.rlItemRoot);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
        }
    }

    /**
     * Holds the same three views as ItemVH, found in the suggested-row layout.
     */
    public class SuggestedVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private TextView tvCountryName;
        private ImageView ivArtwork;

        public SuggestedVH(View itemView) {
            super(itemView);

            rlItemRoot = itemView.findViewById(R.id.rlItemRoot);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            ivArtwork = itemView.findViewById(R.id.ivArtwork);
        }
    }
}
