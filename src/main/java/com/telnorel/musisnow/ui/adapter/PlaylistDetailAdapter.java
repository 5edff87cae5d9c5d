/*
 * Shows one playlist as a RecyclerView list: a header row with the title and playlist actions,
 * then one swipeable row per track. Adapter positions count header entries first, so track indexes
 * are found by subtracting the header list size. Long-press drags swap entries in the track list
 * and set a pending-move flag. Header actions first call the activity's updateDataPlaylistIndex
 * and clear that flag. Tapping a row plays the list from that track, and long-pressing a row
 * animates a snapshot of it sliding off the bottom of the activity's root layout. Three
 * adapter-wide flags record an open swipe row, a pending reorder and whether the reorder handle is
 * held.
 */
package com.telnorel.musisnow.ui.adapter;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ItemTouchHelperAdapter;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.PlaylistDetailActivity;
import com.google.android.gms.ads.formats.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Extends the swipe library's adapter so that open and closed swipe rows are tracked by the
 * inherited mItemManger, and implements ItemTouchHelperAdapter so drag moves are routed to
 * onItemMove.
 */
public class PlaylistDetailAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    private static final String TAG = PlaylistDetailAdapter.class.getSimpleName();
    /**
     * Action codes passed to the activity's onPlaylistActionChanged; the header binding sends the
     * IMPORT and EDIT codes.
     */
    public static final int TYPE_PLAYLIST_ITEM_EDIT = 21;
    public static final int TYPE_PLAYLIST_ITEM_DELETE = 22;
    public static final int TYPE_PLAYLIST_ITEM_IMPORT = 23;
    public static final int TYPE_PLAYLIST_ITEM_SHARE = 24;
    public static final int TYPE_PLAYLIST_ITEM_REORDER= 25;

    /**
     * Action codes passed to the activity's onTrackActionChanged from the buttons revealed by
     * swiping a row.
     */
    public static final int TYPE_TRACK_ITEM_ADD = 201;
    public static final int TYPE_TRACK_ITEM_EDIT = 202;
    public static final int TYPE_TRACK_ITEM_DELETE = 203;

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_PLAYLIST_ITEM_HEADER = 1;
    private static final int TYPE_PLAYLIST_ITEM_DETAIL = 2;

    /**
     * The activity that receives every action callback and also supplies the root layout and the
     * playlist name.
     */
    private final PlaylistDetailActivity mFragment;
    private RecyclerView mRecyclerView;
    /**
     * Both lists are held by reference, so the adapter and the caller share them;
     * reloadPlaylistHeader and onItemMove change the caller's lists too.
     */
    private ArrayList<HDPlaylistModel> mPlaylistDetailHeader;
    private ArrayList<HDTrackModel> mPlaylistDetailList;
    /**
     * Set by onItemMove and cleared only after a header action has called updateDataPlaylistIndex.
     */
    private boolean isMoved = false;
    /**
     * Kept in step with the swipe listener's onOpen and onClose; it is a single flag shared by all
     * rows, not one per row.
     */
    private boolean isOpeningSwipeLayout = false;
    /**
     * False while a finger is down on any row's reorder handle; it stops the long-press snapshot
     * from starting during a drag.
     */
    private boolean isAddToUpNext = true;

    /**
     * The cast throws ClassCastException unless the activity is a PlaylistDetailActivity.
     */
    public PlaylistDetailAdapter(Activity fragmentActivity, ArrayList<HDPlaylistModel> playlistItemHeader, ArrayList<HDTrackModel> playlistItemDetailList) {
        mFragment = (PlaylistDetailActivity) fragmentActivity;
        mPlaylistDetailHeader = playlistItemHeader;
        mPlaylistDetailList = playlistItemDetailList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Returns true on every call, so dragging after a long press is allowed for every row.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isSwipe() {
        return false;
    }


    /**
     * The swipe adapter uses this id to find the SwipeLayout inside each row; every position
     * shares the same id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    /**
     * Header view types get the header layout; any other view type gets a track row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_PLAYLIST_ITEM_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_detail_header, parent, false);
            return new PlaylistDetailHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_detail_item, parent, false);
            return new PlaylistDetailListViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case TYPE_PLAYLIST_ITEM_HEADER: {
                final PlaylistDetailHeaderViewHolder playlistDetailHeaderItemViewHolder = (PlaylistDetailHeaderViewHolder) holder;
                // Header rows are indexed directly by adapter position, which works because the
                // header is position 0.
                final HDPlaylistModel pHeaderItem = mPlaylistDetailHeader.get(position);
                playlistDetailHeaderItemViewHolder.playlist_detail_header_title.setText(pHeaderItem.getTitle());

                // With no tracks, the header stretches to fill the list and shows the empty-state
                // view. Otherwise it wraps its content so the track rows fit below it.
                if (mPlaylistDetailList.size() < 1) {
                    playlistDetailHeaderItemViewHolder.llPlaylistHeader.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    playlistDetailHeaderItemViewHolder.llNoDataScreen.setVisibility(View.VISIBLE);
                } else {
                    playlistDetailHeaderItemViewHolder.llPlaylistHeader.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    playlistDetailHeaderItemViewHolder.llNoDataScreen.setVisibility(View.GONE);
                }

                playlistDetailHeaderItemViewHolder.ivAddSongToPlaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Open swipe rows are closed and any pending reorder is flushed to the
                        // activity before the action, so the activity acts on the current order.
                        if (isOpeningSwipeLayout())
                            closeAllItems();
                        if (isMoved()) {
                            mFragment.updateDataPlaylistIndex();
                            setMoved(false);
                        }
                        mFragment.onPlaylistActionChanged(TYPE_PLAYLIST_ITEM_IMPORT, pHeaderItem);
                    }
                });

                // Same ordering as the add button: close swipe rows, flush a pending move, then
                // report the EDIT action with this header's model.
                playlistDetailHeaderItemViewHolder.ivEditPlaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isOpeningSwipeLayout())
                            closeAllItems();
                        if (isMoved()) {
                            mFragment.updateDataPlaylistIndex();
                            setMoved(false);
                        }
                        mFragment.onPlaylistActionChanged(TYPE_PLAYLIST_ITEM_EDIT, pHeaderItem);
                    }
                });

                playlistDetailHeaderItemViewHolder.ivSharePlaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing does nothing yet.
                    }
                });

                break;
            }
            case TYPE_PLAYLIST_ITEM_DETAIL: {
                // Track rows sit after the header entries, so a header of size 1 maps adapter
                // position 3 to track index 2.
                int headerSize = mPlaylistDetailHeader.size();
                final PlaylistDetailListViewHolder playlistDetailItemViewHolder = (PlaylistDetailListViewHolder) holder;
                final HDTrackModel hdTrackModel = mPlaylistDetailList.get(position - headerSize);

                // The thumbnail drawable is shown while loading and also on failure; fit plus
                // centerCrop scale the artwork to the view's measured size.
                Picasso.get()
                        .load(hdTrackModel.getArtwork())
                        .placeholder(R.drawable.thumbnail)
                        .error(R.drawable.thumbnail)
                        .centerCrop()
                        .fit()
                        .into(playlistDetailItemViewHolder.playlist_detail_item_avatar);

                // formatElapsedTime treats the value as seconds, so 245 displays as 04:05.
                playlistDetailItemViewHolder.playlist_detail_item_duration.setText(DateUtils.formatElapsedTime(hdTrackModel.getDuration()));
                playlistDetailItemViewHolder.playlist_detail_item_title.setText(hdTrackModel.getTitle());
                playlistDetailItemViewHolder.playlist_detail_item_artist.setText(hdTrackModel.getArtist());

                // The handle consumes every touch event. Down and move clear isAddToUpNext, and up
                // or cancel set it again, so a long press that starts on the handle does not start
                // the snapshot animation.
                playlistDetailItemViewHolder.playlist_detail_item_ripreorder.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                isAddToUpNext = false;
                                return true;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                isAddToUpNext = true;
                                return true;
                        }
                        return true;
                    }
                });

                // PullOut mode slides the edit and delete panel in from the right edge beside the
                // row as the row is dragged.
                playlistDetailItemViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                View swipeLayoutWithEditDelete = playlistDetailItemViewHolder.swipeLayout.findViewById(R.id.swipeLayoutWithEditDelete);
                playlistDetailItemViewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayoutWithEditDelete);
                // Only onOpen and onClose update state; together they keep isOpeningSwipeLayout
                // matched to the most recent open or close event from any row.
                playlistDetailItemViewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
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
                    public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {

                    }
                });

                // The swipe buttons close every open row through the item manager and then report
                // the track with its adapter position.
                playlistDetailItemViewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemManger.closeAllItems();
                        // The position is computed at click time from the track list, so it
                        // reflects any reordering done since the row was bound.
                        mFragment.onTrackActionChanged(TYPE_TRACK_ITEM_ADD, hdTrackModel, positionOfTrack(hdTrackModel));
                    }
                });

                playlistDetailItemViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemManger.closeAllItems();
                        mFragment.onTrackActionChanged(TYPE_TRACK_ITEM_EDIT, hdTrackModel, positionOfTrack(hdTrackModel));
                    }
                });
                playlistDetailItemViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemManger.closeAllItems();
                        mFragment.onTrackActionChanged(TYPE_TRACK_ITEM_DELETE, hdTrackModel, positionOfTrack(hdTrackModel));
                    }
                });
                // Passes the track index (adapter position minus header size); the click handlers
                // themselves read the holder's current adapter position.
                applyClickItem(playlistDetailItemViewHolder, position - headerSize);
                // Registers the row with the swipe item manager under its adapter position so that
                // the row's open or closed state is restored when the view is recycled.
                mItemManger.bindView(playlistDetailItemViewHolder.itemView, position);
                break;
            }
        }
    }

    /**
     * Public so that callers outside the adapter can check for an open row before acting.
     */
    public boolean isOpeningSwipeLayout() {
        return isOpeningSwipeLayout;
    }

    private boolean isMoved() {
        return isMoved;
    }

    private void setMoved(boolean moved) {
        isMoved = moved;
    }

    /**
     * Adds the header size to the list index found with equals. With one header entry, a track at
     * index 3 gives 4; a track not in the list gives 0, because indexOf returns -1.
     */
    private int positionOfTrack(HDTrackModel hdTrackModel) {
        return mPlaylistDetailList.indexOf(hdTrackModel) + mPlaylistDetailHeader.size();
    }

    /**
     * One row per header entry plus one per track; an empty track list still shows the header.
     */
    @Override
    public int getItemCount() {
        return mPlaylistDetailHeader.size() + mPlaylistDetailList.size();
    }

    /**
     * Called during a drag with adapter positions; returning true tells the caller that the move
     * was applied.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int headerSize = mPlaylistDetailHeader.size();
        // Refuses moves whose positions add up to no more than the header size. With one header
        // entry, a move between positions 0 and 1 (sum 1) is rejected, while a move from 2 to 3
        // swaps track indexes 1 and 2.
        if (fromPosition + toPosition < headerSize + 1)
            return false;
        // Only adjacent swaps happen while dragging, so repeated swaps carry the item step by
        // step. The activity is told of the new order later, through updateDataPlaylistIndex.
        Collections.swap(mPlaylistDetailList, fromPosition - headerSize, toPosition - headerSize);
        notifyItemMoved(fromPosition, toPosition);
        setMoved(true);
        // Bumps the activity's version counter on every accepted step, so each swap counts as a
        // separate change.
        mFragment.incrementCurrentPlaylistDetailVersion();
        return true;
    }

    /**
     * The position parameter is not read; both listeners look up the holder's adapter position
     * when they fire.
     */
    private void applyClickItem(final PlaylistDetailListViewHolder itemHolder, final int position) {
        itemHolder.ripItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAllItems();
                // The whole list is passed with the clicked index, so playback starts at this
                // track. The index is looked up at click time so it reflects later moves.
                int current = itemHolder.getAdapterPosition();
                // NO_POSITION means the row is no longer bound to an adapter slot, for example
                // during removal, so the click is ignored.
                if (current == RecyclerView.NO_POSITION)
                    return;
                // Passes the whole track list with the tapped track's index so playback starts at
                // that track.
                HDMainApplication.getInstance().playTracks(mPlaylistDetailList, current - mPlaylistDetailHeader.size(), false,mFragment.getPlaylistName());
            }
        });

        // Returning false lets the long press go on to other handlers, which includes the case
        // where the reorder handle is being held.
        itemHolder.ripItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(!isAddToUpNext)
                    return false;
                int current = itemHolder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION)
                    return false;
                addUpNext(itemHolder.itemView, mFragment.getRootLayout(), mPlaylistDetailList.get(current - mPlaylistDetailHeader.size()));
                return true;
            }
        });

    }

    /**
     * Draws a snapshot of the row over the root layout and animates it downward. The copy is
     * removed from the layout when the animation ends or is cancelled.
     */
    private void addUpNext(View rowView, RelativeLayout mRelativeLayout, final HDTrackModel item) {
        rowView.buildDrawingCache(true);
        // The cache bitmap is copied before destroyDrawingCache so the ImageView keeps a bitmap
        // that the cache no longer owns.
        Bitmap bitmap = rowView.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
        rowView.destroyDrawingCache();

        final ImageView imageView = new ImageView(mFragment);
        imageView.setImageBitmap(bitmap);

        Rect rect = new Rect();
        Rect rect_ = new Rect();
        rowView.getGlobalVisibleRect(rect);

        mRelativeLayout.getGlobalVisibleRect(rect_);

        final int width = rowView.getWidth();
        final int height = rowView.getHeight();
        RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(width, height);
        // The global rectangles are subtracted so the snapshot is placed in the root layout's
        // coordinates directly over the row. A row at screen y 500 under a root at y 200 gets a
        // top margin of 300.
        vParams.setMargins(rect.left - rect_.left, rect.top - rect_.top, 0, 0);
        imageView.setLayoutParams(vParams);
        mRelativeLayout.addView(imageView);

        int pos = (int) ((vParams.topMargin));
        final int from = pos;
        // The animation runs from the row's top offset down to the root's visible height, so the
        // copy ends at the root's bottom edge.
        final int to = rect_.height();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int left = 0;
            int top = 0;
            float temp = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                top = (int) animation.getAnimatedValue();
                // temp is the fraction of the distance covered. With from 300, to 1800 and width
                // 1000, top 1050 gives temp 0.5 and a left margin of 250, so the copy drifts right
                // by up to half its width as it falls.
                temp = (float) (top - from) / (float) (to - from);
                RelativeLayout.LayoutParams lP = new RelativeLayout.LayoutParams(width, height);
                left = (int) (temp * width / 2);
                lP.setMargins(left, top, 0, 0);
                imageView.setLayoutParams(lP);

            }

        });

        valueAnimator.setEvaluator(new IntEvaluator());
        // Decelerates over 500 ms, so the copy moves fastest at the start and slows near the
        // bottom.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(500);

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal on both end and cancel keeps the snapshot from staying on screen after
                // the animation stops either way.
                mRelativeLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mRelativeLayout.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();
    }


    /**
     * Clears the shared header list and refills it with one model, then rebinds every row, because
     * the empty-state layout of the header depends on the track count.
     */
    public void reloadPlaylistHeader(HDPlaylistModel hdPlaylistModel) {
        mPlaylistDetailHeader.clear();
        mPlaylistDetailHeader.add(hdPlaylistModel);
        notifyDataSetChanged();

    }

    /**
     * Only position 0 is a header; every later position is bound as a track row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_PLAYLIST_ITEM_HEADER;
        else
            return TYPE_PLAYLIST_ITEM_DETAIL;
    }

    /**
     * Holds the header's title, empty-state container and action icons, found once when the holder
     * is created.
     */
    private static class PlaylistDetailHeaderViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llPlaylistHeader;
        private TextView playlist_detail_header_title;
        private LinearLayout llNoDataScreen;
        ImageView ivAddSongToPlaylist;
        ImageView ivEditPlaylist;
        ImageView ivSharePlaylist;

        public PlaylistDetailHeaderViewHolder(View itemView) {
            super(itemView);
            llPlaylistHeader = itemView.findViewById(R.id.llPlaylistHeader);
            playlist_detail_header_title = itemView.findViewById(R.id.playlist_detail_header_title);
            llNoDataScreen = itemView.findViewById(R.id.llNoDataScreen);
            ivAddSongToPlaylist = itemView.findViewById(R.id.ivAddSongToPlaylist);
            ivEditPlaylist = itemView.findViewById(R.id.ivEditPlaylist);
            ivSharePlaylist = itemView.findViewById(R.id.ivSharePlaylist);

        }
    }

    /**
     * Holds the swipe container, tap target, artwork, text fields, reorder handle and swipe action
     * buttons, plus the optional native ad views from the same row layout.
     */
    public class PlaylistDetailListViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private FrameLayout ripItemContainer;
        private ImageView playlist_detail_item_avatar;
        private TextView playlist_detail_item_duration;
        private TextView playlist_detail_item_title;
        private TextView playlist_detail_item_artist;
        private FrameLayout playlist_detail_item_ripreorder;
        private TextView tvDelete;
        private TextView tvEdit;
        private TextView tvAdd;

        /**
         * The ad views are looked up in the constructor; nativeAd starts null.
         */
        private NativeAd nativeAd;
        private LinearLayout nativeAdContainer;
        private LinearLayout adChoicesContainer;
        private ImageView nativeAdIcon;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private Button nativeAdCallToAction;

        public PlaylistDetailListViewHolder(View itemView) {
            super(itemView);
            this.swipeLayout = itemView.findViewById(R.id.swipeLayout);
            this.ripItemContainer = itemView.findViewById(R.id.ripItemContainer);
            this.playlist_detail_item_avatar = itemView.findViewById(R.id.playlist_detail_item_avatar);
            this.playlist_detail_item_duration = itemView.findViewById(R.id.playlist_detail_item_duration);
            this.playlist_detail_item_title = itemView.findViewById(R.id.playlist_detail_item_title);
            this.playlist_detail_item_artist = itemView.findViewById(R.id.playlist_detail_item_artist);
            this.playlist_detail_item_ripreorder = itemView.findViewById(R.id.playlist_detail_item_ripreorder);
            this.tvDelete = itemView.findViewById(R.id.tvDelete);
            this.tvEdit = itemView.findViewById(R.id.tvEdit);
            this.tvAdd = itemView.findViewById(R.id.tvAdd);
            this.nativeAdContainer = itemView.findViewById(R.id.fb_native_ad_container);
            this.nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            this.nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            this.nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            this.nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            this.adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }

        /**
         * Shows the ad container only when nativeAd is set; otherwise the container keeps whatever
         * visibility it had.
         */
        public void bindNativeAd() {
            if (this.nativeAd != null) {
                this.nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
