/*
 * Shows the radio queue's upcoming tracks as swipeable rows. Pulling a row from its right edge
 * reveals a remove button. Tapping that button or the row closes open rows and, after 500 ms,
 * tells SCRadioServiceHelper to remove or play that track. The eventType field decides whether
 * rows are swiped or dragged by long press, and drags swap entries in the list and report to
 * moveCallback. Service indexes are the row position plus one.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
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
import com.telnorel.musisnow.interfaces.ItemTouchHelperViewHolder;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class RadioUpNextAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Held by reference; onItemMove reorders this list directly.
     */
    private ArrayList<HDTrackModel> mTrackList;
    private Context mContext;
    private LayoutInflater inflater;
    private SwipeLayout mSwipeLayout;
    /**
     * Set by the swipe listener when a row opens and cleared when one closes. Callers read it
     * through isOpeningSwipeLayout.
     */
    private boolean isOpeningSwipeLayout = false;
    /**
     * Created with the constructing thread's looper, so delayed actions run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * At its default 0, long-press drag is on and swipe is off.
     */
    private int eventType;
    private RecyclerView mRecyclerView;

    // Event types 1 and 3 are the swipe modes
    @Override
    public boolean isLongPressDragEnabled() {
        return eventType != 1 && eventType != 3;
    }


    @Override
    public boolean isSwipe() {
        return eventType == 1 || eventType == 3;
    }


    public RadioUpNextAdapter(Context context, ArrayList<HDTrackModel> mTrackList) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mTrackList = mTrackList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_next_track_item, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
        final HDTrackModel hdTrackModel = mTrackList.get(position);

        Picasso.get()
                .load(hdTrackModel.getArtwork())
                .placeholder(R.drawable.thumbnail)   // optional
                .error(R.drawable.thumbnail)      // optional
                .centerCrop()
                .fit()
                .into(trackViewHolder.track_avatar);


        trackViewHolder.track_title.setText(hdTrackModel.getTitle());
        trackViewHolder.track_artist.setText(hdTrackModel.getArtist());
        trackViewHolder.track_duration.setText(DateUtils.formatElapsedTime(hdTrackModel.getDuration()));

        // Holds the most recently bound row's layout and is overwritten on each bind.
        this.mSwipeLayout = trackViewHolder.swipeLayout;

        trackViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        View r = trackViewHolder.swipeLayout.findViewById(R.id.swipeLayoutWithRemove);
        // The remove button sits behind the row on its right edge and is pulled out as the row
        // moves.
        trackViewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, r);

        trackViewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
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
        trackViewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open rows close first. Any pending action is cancelled, so only the last tap
                // within 500 ms reaches the service.
                mItemManger.closeAllItems();
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The position is looked up again when the delay ends, so it follows
                        // reorders made in the meantime. The service index is one more than the
                        // row, so row 0 removes index 1.
                        SCRadioServiceHelper.get().remove(getItemPosition(hdTrackModel) + 1);
                    }
                }, 500);
            }
        });

        trackViewHolder.lnTrackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemManger.closeAllItems();
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same lookup and offset as remove, so the third row (position 2) plays
                        // service index 3.
                        SCRadioServiceHelper.get().playNext(getItemPosition(hdTrackModel) + 1);
                    }
                }, 500);
            }
        });
        // Lets the swipe item manager track this row's open or closed state by position.
        mItemManger.bindView(trackViewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private SwipeLayout swipeLayout;
        private ImageView track_avatar, imReorder;
        private TextView track_title;
        private TextView track_artist, track_duration;
        private TextView tvRemove;
        private LinearLayout lnTrackItem;

        public TrackViewHolder(View view) {
            super(view);
            this.swipeLayout = view.findViewById(R.id.swipeLayout);
            this.track_avatar = view.findViewById(R.id.track_avatar);
            this.track_title = view.findViewById(R.id.track_title);
            this.track_artist = view.findViewById(R.id.track_artist);
            this.tvRemove = itemView.findViewById(R.id.tvRemove);
            this.imReorder = view.findViewById(R.id.track_reorder);
            this.track_duration = itemView.findViewById(R.id.track_duration);
            this.lnTrackItem = itemView.findViewById(R.id.lnTrackItem);

        }

        /**
         * The row turns grey while held for dragging and white again when released.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }

    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int minValue = 1;
        // A move is refused only when the positions sum below 1, which for non-negative positions
        // means 0 to 0.
        if (fromPosition + toPosition < minValue) return false;
        // Swap, not move: dragging row 0 onto row 3 exchanges the two, and rows 1 and 2 stay where
        // they are.
        Collections.swap(mTrackList, fromPosition + 0, toPosition + 0);
        notifyItemMoved(fromPosition, toPosition);
        if (moveCallback != null) moveCallback.onMove();
        return true;
    }

    public boolean isOpeningSwipeLayout() {
        return isOpeningSwipeLayout;
    }

    /**
     * Returns the index of the first track with a matching id, or the list size when none matches.
     */
    private int getItemPosition(HDTrackModel trackModel) {
        int index = 0;
        for (HDTrackModel model : mTrackList) {
            if (model.getTrackId() == trackModel.getTrackId()) {
                break;
            }
            index++;
        }
        return index;
    }

    public interface MoveCallback {
        void onMove();
    }

    /**
     * Optional. When it is null, moves still happen with no report.
     */
    public MoveCallback moveCallback;

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }
}
