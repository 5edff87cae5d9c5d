/*
 * Lists tracks with check marks so the user can pick several to add to a playlist, and greys out
 * tracks whose id already appears in the detail list. The visible rows are filtered through
 * HDLocalSearchAdapter: setTextSearch passes the query in, and reloadDataMyLibrary refills the
 * rows in place with the search result and refreshes. A data observer re-feeds the search adapter
 * when the database track version has moved past the one last seen. Picked tracks collect in a
 * list that the caller reads with getTrackListChecked and empties with clearTrackListChecked. Rows
 * are grouped under sticky headers keyed by the first letter of each title.
 */
package com.telnorel.musisnow.ui.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.PlaylistImportActivity;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class PlaylistImportAdapter extends RecyclerView.Adapter<PlaylistImportAdapter.TrackViewHolder>
        implements StickyRecyclerHeadersAdapter {
    private static final String TAG = "PlaylistImportAdapter";
    private PlaylistImportActivity mImportActivity;
    /**
     * Held by reference, not copied. The search adapter is built over this same list, and
     * reloadDataMyLibrary clears and refills it in place.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    private ArrayList<HDTrackModel> mDetailList = new ArrayList<>();
    /**
     * Tracks the user has ticked, in tap order. Membership uses the model's equals, and remove
     * drops the first equal entry.
     */
    private ArrayList<HDTrackModel> mTrackListChecked = new ArrayList<>();
    private HDLocalSearchAdapter mSearchAdapter;
    /**
     * Database track version the search data was last built from. It starts at 0, so any positive
     * database version makes the first onChanged re-feed the search adapter.
     */
    private int mCurrentTrackVersion = 0;

    public PlaylistImportAdapter(PlaylistImportActivity activity, ArrayList<HDTrackModel> tracks, ArrayList<HDTrackModel> details) {
        this.mImportActivity = activity;
        this.mTrackList = tracks;
        this.mDetailList = details;
        this.mSearchAdapter = new HDLocalSearchAdapter(mTrackList);

        this.registerAdapterDataObserver(mObserver);
    }

    /**
     * Runs on each notifyDataSetChanged. It re-feeds the search adapter with the current rows when
     * the stored version is behind the database's or the search adapter reports no data, then
     * records the database version.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mCurrentTrackVersion < HDMainApplication.getInstance()
                    .getDatabase().getTrackVersion() ||
                    !mSearchAdapter.checkHaveData()) {
                mSearchAdapter.updateData(mTrackList);
                mCurrentTrackVersion = HDMainApplication.getInstance()
                        .getDatabase().getTrackVersion();
            }
        }
    };


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }




    /**
     * The visible rows change only when reloadDataMyLibrary reads the search adapter's results.
     */
    public void setTextSearch(String query) {
        mSearchAdapter.setTextSearch(query);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_import_track_item, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TrackViewHolder trackViewHolder, int position) {
        final HDTrackModel hdTrackModel = mTrackList.get(position);

        Picasso.get()
                .load(hdTrackModel.getArtwork())
                .placeholder(R.drawable.thumbnail)   // optional
                .error(R.drawable.thumbnail)      // optional
                .centerCrop()
                .fit()
                .into(trackViewHolder.track_avatar);

        trackViewHolder.track_duration.setText(DateUtils.formatElapsedTime(hdTrackModel.getDuration()));
        trackViewHolder.track_title.setText(hdTrackModel.getTitle());
        trackViewHolder.track_artist.setText(hdTrackModel.getArtist());

        // The disabled state and check mark are set on every bind, since a holder kept for a
        // position can be rebound with another track after a search reload.
        if (checkTrackInPlaylistDetailList(hdTrackModel)) {
            // Resource id 0 clears the image, so an already-added track shows no check mark at
            // all.
            trackViewHolder.track_check.setImageResource(0);
            // A disabled row does not fire its click listener, so tracks already in the playlist
            // cannot be ticked.
            trackViewHolder.lnTrackItem.setEnabled(false);
            trackViewHolder.lnTrackItem.setAlpha(0.4f);
        } else {
            trackViewHolder.track_check.setImageResource(mTrackListChecked.contains(hdTrackModel)
                    ? R.drawable.ic_checked_icon : R.drawable.ic_checked_icon_disable);
            trackViewHolder.lnTrackItem.setEnabled(true);
            trackViewHolder.lnTrackItem.setAlpha(1f);
        }

        // Toggles the tick and swaps the icon directly, without notifying the adapter.
        trackViewHolder.lnTrackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership uses the model's equals, while the disabled check compares YouTube
                // ids, so the two tests can differ for copies of one song.
                if (mTrackListChecked.contains(hdTrackModel)) {
                    trackViewHolder.track_check.setImageResource(R.drawable.ic_checked_icon_disable);
                    mTrackListChecked.remove(hdTrackModel);
                } else {
                    trackViewHolder.track_check.setImageResource(R.drawable.ic_checked_icon);
                    mTrackListChecked.add(hdTrackModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    /**
     * Linear scan, so each bind costs one id comparison per detail track. It returns true on the
     * first match.
     */
    private boolean checkTrackInPlaylistDetailList(HDTrackModel mCurrentTrack) {
        for (HDTrackModel hdTrackModel : mDetailList) {
            // The rows are recently played (TrackPlayed) and the playlist's tracks are stored
            // (Track): only the YouTube id names the same song in both.
            if (hdTrackModel.getTrackId().equals(mCurrentTrack.getTrackId())) {
                return true;
            }
        }
        return false;
    }

    public static class TrackViewHolder extends RecyclerView.ViewHolder {
        private ImageView track_avatar;
        private TextView track_duration;
        private TextView track_title;
        private TextView track_artist;
        private LinearLayout lnTrackItem;
        private ImageView track_check;

        public TrackViewHolder(View view) {
            super(view);
            this.track_avatar = view.findViewById(R.id.track_avatar);
            this.track_duration = view.findViewById(R.id.track_duration);
            this.track_title = view.findViewById(R.id.track_title);
            this.track_artist = view.findViewById(R.id.track_artist);
            this.track_check = view.findViewById(R.id.track_check);
            this.lnTrackItem = view.findViewById(R.id.lnTrackItem);
        }
    }

    public ArrayList<HDTrackModel> getTrackListChecked() {
        return mTrackListChecked;
    }

    public void clearTrackListChecked() {
        this.mTrackListChecked.clear();
    }

    /**
     * Header ids are the first character of the upper-cased title, so "abba" and "Africa" both
     * give 'A' (65) and share one header. An empty list gives -1.
     */
    @Override
    public long getHeaderId(int position) {
        ArrayList<String> list = getListTrackTitle();
        if (list.size() > 0) {
            return list.get(position).charAt(0);
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(String.valueOf(getListTrackTitle().get(position).charAt(0)));
    }

    /**
     * Rebuilt from mTrackList on every call, so headers follow the rows after a search reload.
     */
    private ArrayList<String> getListTrackTitle() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mTrackList.size(); i++) {
            list.add(mTrackList.get(i).getTitle().toUpperCase());
        }
        return list;
    }

    public void reloadDataMyLibrary() {
        if (mSearchAdapter == null) {
            return;
        }
        // Search results are indexes, which the search adapter turns back into tracks.
        ArrayList<Integer> listIndexInResult = mSearchAdapter.getListResult();
        mTrackList.clear();
        mTrackList.addAll(mSearchAdapter.getArrayByListIndexes(listIndexInResult));
        // The version is stored before notifying, so the observer sees no newer version and does
        // not re-feed the search adapter with the filtered rows. It still does so if the search
        // adapter has no data.
        mCurrentTrackVersion = HDMainApplication.getInstance()
                .getDatabase().getTrackVersion();
        this.notifyDataSetChanged();
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
