/*
 * Shows playlist search results as rows with artwork, title, owner and video count. It uses one
 * row layout and one view type. A tap on a row opens the online playlist detail screen for that
 * playlist. The result list is shared with the fragment that created the adapter, and clearData
 * empties that same list before redrawing.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.fragment.SearchPlaylistFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchOnlinePlaylistResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SearchAdapter";

    private SearchPlaylistFragment mFragment;
    private ArrayList<HDPlaylistModel> mPlaylistList;

    private static final int TYPE_SEARCH_TRACK_ITEM = 2;

    public SearchOnlinePlaylistResultAdapter(SearchPlaylistFragment fragment, ArrayList<HDPlaylistModel> list) {
        mFragment = fragment;
        mPlaylistList = list;
    }

    /**
     * Empties the list passed to the constructor, which also empties the caller's list, then
     * redraws every row.
     */
    public void clearData() {
        mPlaylistList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_playlist_item, parent, false);
        return new SearchOnlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns TYPE_SEARCH_TRACK_ITEM for every position, so this branch runs
        // for every row.
        final int type = holder.getItemViewType();
        if (type == TYPE_SEARCH_TRACK_ITEM) {
            SearchOnlineViewHolder itemHolder = (SearchOnlineViewHolder) holder;

            final HDPlaylistModel playlist = mPlaylistList.get(position);

            // The import icon is set to the detail icon on every bind.
            itemHolder.search_item_import.setImageResource(R.drawable.ic_detail_gray);
            Picasso.get().load(playlist.mArtwork)
                    .placeholder(R.drawable.thumbnail)
                    .error(R.drawable.thumbnail)
                    .centerCrop()
                    .fit()
                    .into(itemHolder.search_item_avatar);

            // Appending an empty string turns the count into text; an int passed straight to
            // setText would be read as a string resource id.
            itemHolder.search_item_subTitle.setText(playlist.mVideoCount+ "");
            itemHolder.search_item_title.setText(playlist.getTitle());
            itemHolder.search_item_artist.setText(playlist.mUser);

            applyClickItem(itemHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mPlaylistList.size();
    }

    private void applyClickItem(final SearchOnlineViewHolder itemHolder, final int position) {
        itemHolder.ripItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist is read from the list again when the tap happens, using the
                // position captured at bind time, and its online id and title go to the detail
                // screen.
                Intent intent = new Intent(mFragment.getContext(), OnlinePlaylistDetailActivity.class);
                intent.putExtra("KIND_PLAYLIST_ID", mPlaylistList.get(position).getOnlinePlaylistId());
                intent.putExtra("KIND_PLAYLIST_NAME", mPlaylistList.get(position).getTitle());
                mFragment.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_SEARCH_TRACK_ITEM;
    }

    public static class SearchOnlineViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout ripItemContainer;
        private ImageView search_item_avatar;
        private ImageView search_item_import;
        private TextView search_item_title;
        private TextView search_item_artist;
        private TextView search_item_subTitle;

        public SearchOnlineViewHolder(View itemView) {
            super(itemView);

            ripItemContainer = itemView.findViewById(R.id.ripItemContainer);
            search_item_avatar = itemView.findViewById(R.id.search_item_avatar);
            search_item_title = itemView.findViewById(R.id.search_item_title);
            search_item_artist = itemView.findViewById(R.id.search_item_artist);
            search_item_subTitle = itemView.findViewById(R.id.video_count_txt);
            search_item_import = itemView.findViewById(R.id.search_item_import);
        }
    }
}
