/*
 * Lists library tracks in a swipeable RecyclerView with sticky headers keyed by the first letter
 * of each title. Each track row binds its artwork, duration, title and artist. A right swipe
 * reveals delete, edit and add actions that are reported to
 * MyLibraryActivity.onTrackActionChanged; a tap plays the list from that row, and a long press
 * animates a snapshot of the row over the activity's root layout. mTrackList also feeds
 * HDLocalSearchAdapter: a data observer refreshes the search adapter, and reloadDataMyLibrary
 * replaces the list with the search results. A null entry in mTrackList stands for the load-more
 * footer.
 */
package com.telnorel.musisnow.ui.adapter;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.MyLibraryActivity;
import com.google.android.gms.ads.formats.NativeAd;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class MyLibraryAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter {
    private static final String TAG = "MyLibraryAdapter";
    /**
     * The constructor casts the given Activity to MyLibraryActivity, so passing any other activity
     * throws a ClassCastException.
     */
    private MyLibraryActivity mFragment;
    /**
     * Holds the caller's list itself, so clear, add and remove calls here also change the list the
     * activity passed in.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();

    private HDLocalSearchAdapter mSearchAdapter;
    /**
     * Action codes passed to onTrackActionChanged together with the track and its adapter
     * position.
     */
    public static final int TYPE_TRACK_ADD_ITEM_CLICKED = 21;
    public static final int TYPE_TRACK_EDIT_ITEM_CLICKED = 22;
    public static final int TYPE_TRACK_DELETE_ITEM_CLICKED = 23;
    public static final int TYPE_ITEM = 1; //Normal item
    /**
     * The header and footer view types sit at the int extremes so they cannot collide with
     * TYPE_ITEM.
     */
    public static final int TYPE_SECTION_HEADER = Integer.MIN_VALUE;
    /**
     * Last database track version pushed into the search adapter; the observer compares the
     * database's current version against it.
     */
    private int mCurrentTrackVersion = 0;

    public static final int TYPE_FOOTER = Integer.MAX_VALUE;
    /**
     * Set by the swipe listeners when a row opens or closes, so the activity can ask through
     * isOpeningSwipeLayout.
     */
    private boolean isOpeningSwipeLayout = false;


    public MyLibraryAdapter(Activity f, ArrayList<HDTrackModel> trackList) {
        this.mFragment = (MyLibraryActivity) f;
        this.mTrackList = trackList;
        this.mSearchAdapter = new HDLocalSearchAdapter(mTrackList);
        // With the observer registered, every notifyDataSetChanged from this adapter runs the
        // search-data refresh check in mObserver.
        registerAdapterDataObserver(mObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(mObserver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_SECTION_HEADER: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_recyclerview_header, parent, false);
                HDRecyclerViewHeaderHolder headerHolder = new HDRecyclerViewHeaderHolder(v);
                return headerHolder;
            }
            case TYPE_ITEM:{
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_recently_track_item, parent, false);
                TrackViewHolder itemHolder = new TrackViewHolder(v);
                return itemHolder;
            }
            case TYPE_FOOTER:{
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_recyclerview_footer, parent, false);
                HDRecyclerViewFooterHolder footerHolder = new HDRecyclerViewFooterHolder(v);
                return footerHolder;
            }
        }
        // Any view type not matched above falls back to a normal track row.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_recently_track_item, parent, false);
        TrackViewHolder itemHolder = new TrackViewHolder(v);
        return itemHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only non-null entries inside the list are bound; a footer's null entry gets no binding.
        if(mTrackList.size()>0){
            if(position<mTrackList.size() && mTrackList.get(position) != null) {
                final TrackViewHolder itemHolder = (TrackViewHolder) holder;
                final HDTrackModel hdTrackModel = mTrackList.get(position);
                Picasso.get().load(hdTrackModel.getArtwork())
                        .placeholder(R.drawable.thumbnail)
                        .error(R.drawable.thumbnail)
                        .centerCrop()
                        .fit()
                        .into(itemHolder.track_avatar);
                // formatElapsedTime reads the duration as seconds, so 245 is shown as 04:05.
                itemHolder.track_duration.setText(DateUtils.formatElapsedTime(hdTrackModel.getDuration()));
                itemHolder.track_title.setText(hdTrackModel.getTitle());
                itemHolder.track_artist.setText(hdTrackModel.getArtist());

                itemHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                View swipeLayoutWithEditDelete = itemHolder.swipeLayout.findViewById(R.id.swipeLayoutWithEditDelete);
                // Pulls the edit, delete and add strip in from the right edge as the row is
                // swiped.
                itemHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayoutWithEditDelete);
                // Only onOpen and onClose matter here: they flip the adapter-wide
                // isOpeningSwipeLayout flag.
                itemHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onClose(SwipeLayout layout) {
                        isOpeningSwipeLayout = false;
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    }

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
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });

                // Each action closes all open rows first and then reports the track and the
                // position captured when this row was bound.
                itemHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemManger.closeAllItems();
                        mFragment.onTrackActionChanged(TYPE_TRACK_DELETE_ITEM_CLICKED, hdTrackModel, position);
                    }
                });

                itemHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemManger.closeAllItems();
                        mFragment.onTrackActionChanged(TYPE_TRACK_EDIT_ITEM_CLICKED, hdTrackModel, position);
                    }
                });

                itemHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemManger.closeAllItems();
                        mFragment.onTrackActionChanged(TYPE_TRACK_ADD_ITEM_CLICKED, hdTrackModel, position);
                    }
                });
                applyClickItem(itemHolder, position);
                // Lets the swipe item manager restore or close this row's open state for the
                // position it now shows.
                mItemManger.bindView(itemHolder.itemView, position);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    /**
     * The header check comes before the footer check, so position 0 is a header whenever hasHeader
     * is set, even if its entry is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_SECTION_HEADER;
        if(isPositionFooter(position))
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return hasHeader && position == 0;
    }
    private boolean hasHeader = false;

    /**
     * A row is the footer only when hasFooter is set and its entry is the null placeholder.
     */
    private boolean isPositionFooter(int position){
        return hasFooter && (mTrackList.get(position) == null);
    }
    private boolean hasFooter = false;

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private LinearLayout llItemContainer;
        private ImageView track_avatar;
        private TextView track_duration;
        private TextView track_title;
        private TextView track_artist;
        private TextView tvDelete;
        private TextView tvEdit;
        private TextView tvAdd;
        private NativeAd nativeAd;
        private LinearLayout nativeAdContainer;
        private LinearLayout adChoicesContainer;
        private ImageView nativeAdIcon;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private Button nativeAdCallToAction;

        public TrackViewHolder(final View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
            llItemContainer = itemView.findViewById(R.id.llItemContainer);
            track_avatar = itemView.findViewById(R.id.track_avatar);
            track_duration = itemView.findViewById(R.id.track_duration);
            track_title = itemView.findViewById(R.id.track_title);
            track_artist = itemView.findViewById(R.id.track_artist);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            nativeAdContainer  = itemView.findViewById(R.id.fb_native_ad_container);
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }

        /**
         * Shows the ad container only when a nativeAd has been assigned; otherwise its visibility
         * is left as the layout set it.
         */
        public void bindNativeAd() {
            if (nativeAd != null) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A tap plays the whole list from this position under the label "My Library". A long press
     * returns true, which consumes the event so the tap listener does not also fire.
     */
    private void applyClickItem(final TrackViewHolder itemHolder, final int position) {
        itemHolder.llItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAllItems();
                HDMainApplication.getInstance().playTracks(mTrackList, position, false,"My Library");
            }
        });
        itemHolder.llItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                addUpNext(itemHolder.itemView, mFragment.getRootLayout(), mTrackList.get(position));
                return true;
            }
        });
    }

    /**
     * The row's drawing cache is copied into a separate bitmap before the cache is destroyed, so
     * the floating ImageView keeps its own pixels. The copy is placed over the row inside
     * rootLayout and then animated down to the root's bottom edge.
     */
    private void addUpNext(View startView, RelativeLayout rootLayout, HDTrackModel track) {
        startView.buildDrawingCache(true);
        Bitmap source = startView.getDrawingCache(true);
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, false);
        startView.destroyDrawingCache();
        final ImageView imageView = new ImageView(mFragment);
        imageView.setImageBitmap(bitmap);
        Rect rect = new Rect();
        Rect rootRect = new Rect();
        startView.getGlobalVisibleRect(rect);
        rootLayout.getGlobalVisibleRect(rootRect);
        int width = startView.getWidth();
        int height = startView.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Converts screen coordinates into offsets inside rootLayout. For example, a row at global
        // top 600 in a root whose global top is 200 gets a top margin of 400.
        layoutParams.setMargins(rect.left - rootRect.left, rect.top - rootRect.top, 0, 0);
        imageView.setLayoutParams(layoutParams);
        rootLayout.addView(imageView);
        final int from = layoutParams.topMargin;
        final int to = rootRect.height();
        final int itemWidth = width;
        final int itemHeight = height;
        // Animates the top margin from the row's current offset to the root's height, slowing down
        // over 500 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int left = 0;
            int top = 0;
            float temp = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                top = (int) animation.getAnimatedValue();
                // temp is the fraction of the drop done so far, and the left margin grows to half
                // the row width at the end. For example, from 400 to 1600 with top at 1000 gives
                // temp 0.5, so a 1000 px row shifts left by 250.
                temp = (float) (top - from) / (float) (to - from);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                layoutParams.setMargins((int) (temp * itemWidth / 2), top, 0, 0);
                imageView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setEvaluator(new IntEvaluator());
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each long press keeps its own snapshot, so either listener removes only the view
                // this animation added.
                rootLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled animation also removes its snapshot, so no copy is left over the
                // layout.
                rootLayout.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Clears the list or appends to it, then redraws everything; the redraw also triggers the
     * observer's search-data check.
     */
    public void updateDataList(ArrayList<HDTrackModel> models, boolean isClearData){
        if(isClearData){
            mTrackList.clear();
        }else {
            int positionStart = mTrackList.size();
        }
        mTrackList.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Does nothing on an empty list. Showing appends a null placeholder as the footer. The append
     * is posted to a Handler on the calling thread's looper, so it happens on a later pass of that
     * looper rather than during this call.
     */
    public void showLoadMoreAtFooter(boolean isShow){
        if(mTrackList.size()==0) return;
        if(isShow){
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mTrackList.add(null);
                    notifyItemInserted(mTrackList.size() - 1);
                }
            });
        }else {
            // Hiding removes the last entry, so it relies on the footer placeholder being last.
            // After the removal, size() equals the old last index, which is the position passed to
            // notifyItemRemoved.
            mTrackList.remove(mTrackList.size() - 1);
            notifyItemRemoved(mTrackList.size());
        }

    }

    public boolean isOpeningSwipeLayout() {
        return isOpeningSwipeLayout;
    }

    private class HDRecyclerViewHeaderHolder extends RecyclerView.ViewHolder{

        public HDRecyclerViewHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    private class HDRecyclerViewFooterHolder extends RecyclerView.ViewHolder{

        public HDRecyclerViewFooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Only sets the search text; the visible list changes when reloadDataMyLibrary applies the
     * search result.
     */
    public void setTextSearch(String text){
        mSearchAdapter.setTextSearch(text);
    }

    /**
     * Uses the first character of the uppercased title as the header id, so consecutive rows with
     * the same initial share one header. For example, "abba" gives 'A' = 65; an empty list gives
     * -1. The whole title list is rebuilt on every call.
     */
    @Override
    public long getHeaderId(int position) {
        ArrayList<String> listTrackTitle = getListTrackTitle();
        if(listTrackTitle.size()>0){
            return listTrackTitle.get(position).charAt(0);
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView for this cast to work.
        TextView textView = (TextView) holder.itemView;
        String s = getListTrackTitle().get(position);
        textView.setText(String.valueOf(s.charAt(0)));
    }

    /**
     * A null footer entry takes the title of the entry before it, so the footer stays under the
     * last header; a null at index 0 gets a single space.
     */
    private ArrayList<String> getListTrackTitle(){
        ArrayList<String> listTrackTitle = new ArrayList<>();
        for (int i=0;i<mTrackList.size();i++){
            HDTrackModel track = mTrackList.get(i);
            listTrackTitle.add(track != null ? track.getTitle().toUpperCase() : i > 0 ? listTrackTitle.get(i - 1) : " ");
        }
        return listTrackTitle;
    }

    /**
     * onChanged only runs on notifyDataSetChanged. It refreshes the search adapter from mTrackList
     * when the database track version has gone up or the search adapter reports no data, then
     * records the new version.
     */
    RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mCurrentTrackVersion < HDMainApplication.getInstance().getDatabase().getTrackVersion() ||
                    !mSearchAdapter.checkHaveData()) {
                mSearchAdapter.updateData(mTrackList);
                mCurrentTrackVersion = HDMainApplication.getInstance().getDatabase().getTrackVersion();
            }
        }
    };
    /**
     * Replaces the list's contents with the tracks at the indexes the search adapter returns. The
     * redraw calls the observer again, which re-feeds the search adapter only when the version has
     * risen or checkHaveData reports no data.
     */
    public void reloadDataMyLibrary() {
        if (mSearchAdapter == null) {
            return;
        }
        ArrayList<Integer> listIndexes = mSearchAdapter.getListResult();
        mTrackList.clear();
        mTrackList.addAll(mSearchAdapter.getArrayByListIndexes(listIndexes));
        notifyDataSetChanged();
    }
}
