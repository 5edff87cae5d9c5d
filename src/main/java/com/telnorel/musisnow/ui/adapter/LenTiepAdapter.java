/*
 * Lists the up-next tracks, each row showing Picasso artwork, title, artist and duration formatted
 * as elapsed time. A row can be swiped to reveal a remove panel, or reordered by dragging. Tapping
 * the row plays that track and tapping remove deletes it. Both first close every open swipe row
 * through the inherited item manager, then call HDappsDataServiceHelper with the track's list
 * index plus one. onItemMove swaps two entries of the caller's list in place and then fires the
 * optional MoveCallback. eventType selects drag or swipe; at its default of 0, long-press drag is
 * on and swipe is off.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ItemTouchHelperAdapter;
import com.telnorel.musisnow.interfaces.ItemTouchHelperDragListener;
import com.telnorel.musisnow.interfaces.ItemTouchHelperViewHolder;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A RecyclerView Adapter which manages a list of tracks.
 */
public class LenTiepAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Set by every row's swipe listener on open and on close, so it reflects the last such event
     * from any row. It is read through isOpeningSwipeLayout().
     */
    private boolean isOpeningSwipeLayout = false;

    private LayoutInflater inflater;

    private Context mContext;

    private ArrayList<HDTrackModel> mTrackList;
    private RecyclerView mRecyclerView;
    private SwipeLayout mSwipeLayout;

    /**
     * A value of 1 or 3 turns swipe on and long-press drag off; any other value does the reverse,
     * so exactly one of the two is enabled.
     */
    private int eventType;

    @Override
    public boolean isLongPressDragEnabled(){
        return eventType != 1 && eventType != 3;
    }

    @Override
    public boolean isSwipe(){
        return eventType == 1 || eventType == 3;
    }

    private final ItemTouchHelperDragListener mDragStartListener = new
            ItemTouchHelperDragListener() {
                @Override
                public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                }
            };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }


    public class TrackViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder {
        private ImageView track_avatar;
        private TextView track_title;
        private TextView track_artist;
        private ImageView imReorder;
        private TextView track_duration;
        private LinearLayout lnTrackItem;

        private TextView tvRemove;

        private SwipeLayout swipeLayout;

        public TrackViewHolder(View v) {
            super(v);

            swipeLayout = v.findViewById(R.id.swipeLayout);

            track_avatar = v.findViewById(R.id.track_avatar);
            track_title = v.findViewById(R.id.track_title);
            track_artist = v.findViewById(R.id.track_artist);
            tvRemove = itemView.findViewById(R.id.tvRemove);
            imReorder = v.findViewById(R.id.track_reorder);
            track_duration = itemView.findViewById(R.id.track_duration);
            lnTrackItem = itemView.findViewById(R.id.lnTrackItem);
        }

        /* ItemTouchHelperViewHolder */

        @Override
        public void onItemSelected() {
            // Grey background while the row is being dragged; onItemClear restores white when the
            // drag ends.
            itemView.setBackgroundColor(Color.LTGRAY);

        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }

    }

    public LenTiepAdapter(Context context, ArrayList<HDTrackModel> trackList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Kept by reference, so the reordering done in onItemMove is visible to whoever passed the
        // list in.
        mTrackList = trackList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_next_track_item, parent, false);

        return new TrackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TrackViewHolder trackHolder = (TrackViewHolder) holder;

        final HDTrackModel hdTrackModel = mTrackList.get(position);

        Picasso.get().load(hdTrackModel.getArtwork())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop().fit()
                .into(trackHolder.track_avatar);

        trackHolder.track_title.setText(hdTrackModel.getTitle());

        trackHolder.track_artist.setText(hdTrackModel.getArtist());

        // getDuration is passed straight to formatElapsedTime, which reads seconds; for example
        // 245 becomes 4:05.
        trackHolder.track_duration.setText(DateUtils.formatElapsedTime(hdTrackModel.getDuration()));

        // Overwritten on every bind, so it holds the swipe layout of the most recently bound row.
        mSwipeLayout = trackHolder.swipeLayout;

        trackHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        //add drag edge.(If the BottomView has 'layout_gravity' attribute, this line is unnecessary)
        View swipeLayoutWithRemove = trackHolder.swipeLayout.findViewById(R.id.swipeLayoutWithRemove);

        // Attaches the remove panel to the right edge, so a leftward swipe pulls it out in PullOut
        // mode.
        trackHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayoutWithRemove);

        trackHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                isOpeningSwipeLayout = true;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                isOpeningSwipeLayout = false;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        trackHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open rows are closed before the queue changes, so no stale revealed panel stays
                // on a shifted row.
                mItemManger.closeAllItems();
                // The index sent to the service is the list index plus one; for example, the third
                // row (index 2) sends 3. The index is looked up by track id at click time, not
                // taken from the bound position.
                HDappsDataServiceHelper.get().remove(getItemPosition(hdTrackModel) + 1);
            }
        });

        trackHolder.lnTrackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemManger.closeAllItems();
                HDappsDataServiceHelper.get().playNext(getItemPosition(hdTrackModel) + 1);
            }
        });

        // The inherited item manager keeps the open or closed state per position and reapplies it
        // to this recycled view.
        mItemManger.bindView(trackHolder.itemView, position);

    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    public boolean isOpeningSwipeLayout() {
        return isOpeningSwipeLayout;
    }

    /**
     * Returns the index of the first track with the same id. With no match it returns the list
     * size; for example, 4 for a four-track list.
     */
    private int getItemPosition(HDTrackModel track) {
        int position = 0;
        for (HDTrackModel model : mTrackList) {
            if (model.getTrackId() == track.getTrackId()) {
                return position;
            } else {
                position++;
            }
        }
        return position;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swap the items and update mTrackList with the result.
        if ((fromPosition + toPosition) < 1) {
            return false;
        }
        // Only the two entries trade places; the rows in between keep their order.
        Collections.swap(mTrackList, fromPosition + 0, toPosition + 0);
        notifyItemMoved(fromPosition, toPosition);

        // moveCallback is a public field and may be null, so it is checked before use.
        if (moveCallback != null) {
            moveCallback.onMove();
        }

        //  Return true only if the move was performed.
        return true;
    }

    public MoveCallback moveCallback;

    public interface MoveCallback {
        void onMove();
    }

}
