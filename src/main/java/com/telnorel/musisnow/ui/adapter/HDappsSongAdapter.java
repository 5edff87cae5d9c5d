/*
 * Shows a list of playlists, each with a check icon, and lets the user toggle which ones are
 * picked. Picks are kept in selectedPlaylists and matched by playlist id, not by object identity.
 * An item the model already flags as selected is drawn checked, dimmed and disabled, and is never
 * added to the picks by binding. updateData replaces the shown rows but keeps the picks.
 * addNewCreatePlaylist appends rows and picks them at the same time.
 */
package com.telnorel.musisnow.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.ImportSongPlaylistItem;

import java.util.ArrayList;

public class HDappsSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "HDActionSheetImportSongAdapter";

    public static final int TYPE_ITEM = 1;

    private ArrayList<ImportSongPlaylistItem> mPlaylists = new ArrayList<>();
    /**
     * Holds the user's picks, which getSelectedPlaylists hands out as the live list.
     * checkTrackInSelectedPlaylist tests membership in it by playlist id.
     */
    private ArrayList<ImportSongPlaylistItem> selectedPlaylists = new ArrayList<>();

    private Fragment mFragment;

    public HDappsSongAdapter(Fragment fragment) {
        this.mFragment = fragment;
    }

    public ArrayList<ImportSongPlaylistItem> getSelectedPlaylists() {
        return selectedPlaylists;
    }

    /**
     * Appends without a duplicate check, so adding the same item twice leaves two entries.
     */
    public void setSelectedPlaylists(ImportSongPlaylistItem obj) {
        this.selectedPlaylists.add(obj);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.import_song_playlist_item, parent, false);

        return new SongImportViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so the type check in onBindViewHolder always passes.
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            final SongImportViewHolder playlitsHolder = (SongImportViewHolder) holder;

            final ImportSongPlaylistItem pItem = mPlaylists.get(position);

            playlitsHolder.txtPlaylist.setText(pItem.getTitle());

            // Model-selected rows get the primary check at 40% alpha and are disabled. The else
            // branch resets alpha and enabled state because holders are recycled; without it a
            // reused row would keep the dimmed, disabled look.
            if(pItem.isSelected()){
                playlitsHolder.imgTrackPlaylistImport.setImageResource(R.mipmap.ic_check_primary);
                playlitsHolder.setAlpha(0.4f);
                playlitsHolder.enableView(false);
            }else{
                playlitsHolder.setAlpha(1f);
                playlitsHolder.enableView(true);
                // The icon reflects the user's picks, so a row scrolled away and back keeps its
                // checked state.
                if(checkTrackInSelectedPlaylist(pItem)){
                    playlitsHolder.imgTrackPlaylistImport.setImageResource(R.mipmap.ic_check_primary);
                }else{
                    playlitsHolder.imgTrackPlaylistImport.setImageResource(R.mipmap.ic_check_cyan_light);
                }
            }

            playlitsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles membership by id: with no pick of this id the item is added and
                    // shown checked, otherwise it is removed and shown unchecked.
                    if (!checkTrackInSelectedPlaylist(pItem)) {
                        playlitsHolder.imgTrackPlaylistImport.setImageResource(R.mipmap.ic_check_primary);
                        selectedPlaylists.add(mPlaylists.get(position));
                    } else {
                        playlitsHolder.imgTrackPlaylistImport.setImageResource(R.mipmap.ic_check_cyan_light);
                        selectedPlaylists.remove(mPlaylists.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPlaylists.size();
    }

    public class SongImportViewHolder extends RecyclerView.ViewHolder {
        private TextView txtPlaylist;
        private ImageView imgTrackPlaylistImport;

        public SongImportViewHolder(View itemView) {
            super(itemView);
            txtPlaylist = itemView.findViewById(R.id.txtPlaylistTitle);
            imgTrackPlaylistImport = itemView.findViewById(R.id.imgTrackPlaylistImport);
        }

        public void setAlpha(float alpha){
            itemView.setAlpha(alpha);
        }

        public void enableView(boolean enable){
            itemView.setEnabled(enable);
        }
    }

    public void updateData(ArrayList<ImportSongPlaylistItem> data) {
        // Only the displayed rows are replaced; selectedPlaylists is left untouched, so picks
        // carry over to the new data.
        mPlaylists.clear();
        mPlaylists.addAll(data);
        notifyDataSetChanged();
    }

    public void addNewCreatePlaylist(ArrayList<ImportSongPlaylistItem> data) {
        mPlaylists.addAll(data);
        // New playlists are also added to the picks, so they bind with the primary check already
        // set.
        selectedPlaylists.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing ids with ==. It returns false for an empty pick list.
     */
    private boolean checkTrackInSelectedPlaylist(ImportSongPlaylistItem track) {
        for (ImportSongPlaylistItem selectedTrack : selectedPlaylists) {
            if (selectedTrack.getPlaylistId() == track.getPlaylistId()) {
                return true;
            }
        }
        return false;
    }
}
