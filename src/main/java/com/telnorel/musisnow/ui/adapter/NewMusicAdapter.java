/*
 * Shows new tracks as cards sized from the window width, and tapping a card plays the given list
 * from that card's position. setListTrack replaces the list and the playing-from label together
 * and then redraws the cards.
 */
package com.telnorel.musisnow.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDTienIch;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewMusicAdapter extends RecyclerView.Adapter<NewMusicAdapter.NewMusicVH> {
    /**
     * Null until setListTrack runs; getItemCount treats null as no rows.
     */
    private List<HDTrackModel> listTrack;
    private String mPlayingFrom;

    public NewMusicAdapter() {
    }

    public void setListTrack(List<HDTrackModel> listTrack, String playingFrom) {
        this.listTrack = listTrack;
        mPlayingFrom = playingFrom;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewMusicVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_new_music, parent, false);
        // Cards are 80% of the window width with a 4:3 shape; a 1080 px window gives cards 864 px
        // wide and 648 px high.
        v.getLayoutParams().width = (int)(HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth()*0.8);
        v.getLayoutParams().height = (int)(v.getLayoutParams().width*3.0/4);
        return new NewMusicVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewMusicVH holder, int position) {
        HDTrackModel track = listTrack.get(position);
        holder.tvTitle.setText(track.getTitle());
        holder.tvOwner.setText(track.getArtist());
        Picasso.get().load(track.getArtwork()).placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail).fit().into(holder.imgBg);

        holder.itemView.setOnClickListener(v-> {
            // Playback gets the full list, not only the three shown, and starts at this card's
            // position.
            HDMainApplication.getInstance().playTracks(listTrack, position, false,mPlayingFrom);
        });
    }

    @Override
    public int getItemCount() {
        // Shows nothing unless at least three tracks are present, then exactly three; for example
        // 2 tracks give 0 and 10 tracks give 3.
        return listTrack == null || listTrack.size() < 3 ? 0: 3;
    }

    class NewMusicVH extends RecyclerView.ViewHolder {
        ImageView imgBg;
        TextView tvTitle, tvOwner;

        public NewMusicVH(@NonNull View v) {
            super(v);
            imgBg = v.findViewById(R.id.imgBg);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvOwner = v.findViewById(R.id.tvOwner);
        }
    }
}
