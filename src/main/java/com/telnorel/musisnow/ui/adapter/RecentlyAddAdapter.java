/*
 * Shows the user's recently added tracks as rows that swipe left to reveal add, edit and delete
 * buttons. Button taps close any open row and report the action to RecentlyAddActivity. Tapping a
 * row plays the whole list from that track, and a long press runs a short animation of the row's
 * snapshot dropping toward the bottom of the activity's root layout. The adapter shares its track
 * list with the caller by reference, and one flag records whether a swipe row was last opened or
 * closed.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.RecentlyAddActivity;
import com.google.android.gms.ads.formats.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Swipe handling comes from RecyclerSwipeAdapter: its mItemManger tracks which rows are open, and
 * getSwipeLayoutResourceId tells it which view in each row swipes.
 */
public class RecentlyAddAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecentlyAddAdapter";

    /**
     * Held as the concrete activity so rows can report actions through onTrackActionChanged and
     * fetch the root layout for the long-press animation.
     */
    private RecentlyAddActivity mFragment;
    /**
     * The constructor replaces this initial empty list with the caller's list, so later changes
     * the caller makes to that list show up here.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    /**
     * Shared by every row: set when any row finishes opening and cleared when any row finishes
     * closing, so it reflects the latest swipe event rather than a count of open rows.
     */
    private boolean isOpeningSwipeLayout = false;

    private class HDRecyclerViewHeaderHolder extends RecyclerView.ViewHolder {
        public HDRecyclerViewHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class HDRecyclerViewFooterHolder extends RecyclerView.ViewHolder {
        public HDRecyclerViewFooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header and footer types sit at the two ends of the int range (Integer.MIN_VALUE and
     * Integer.MAX_VALUE), so they cannot collide with TYPE_ITEM.
     */
    public static final int TYPE_SECTION_HEADER = 0x80000000;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 0x7FFFFFFF;

    /**
     * Action codes passed as the first argument of onTrackActionChanged to say which swipe button
     * was tapped.
     */
    public static final int TYPE_TRACK_ADD_ITEM_CLICKED = 21;
    public static final int TYPE_TRACK_EDIT_ITEM_CLICKED = 22;
    public static final int TYPE_TRACK_DELETE_ITEM_CLICKED = 23;

    private boolean hasHeader = false;
    private boolean hasFooter = false;

    public RecentlyAddAdapter(Activity activity, ArrayList<HDTrackModel> list) {
        // The cast throws ClassCastException unless the activity is a RecentlyAddActivity.
        mFragment = (RecentlyAddActivity) activity;
        this.mTrackList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any type other than header or footer, including TYPE_ITEM, gets the swipeable track
            // row.
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.library_recently_track_item, parent, false);
                return new TrackViewHolder(view);
            case TYPE_SECTION_HEADER:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_recyclerview_header, parent, false);
                return new HDRecyclerViewHeaderHolder(view1);
            case TYPE_FOOTER:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_recyclerview_footer, parent, false);
                return new HDRecyclerViewFooterHolder(view2);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding treats every position as a track row and reads the track at the same index in
        // the list.
        final TrackViewHolder itemHolder = (TrackViewHolder) holder;

        final HDTrackModel track = mTrackList.get(position);
        Picasso.get().load(track.getArtwork())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop()
                .fit()
                .into(itemHolder.track_avatar);

        // formatElapsedTime reads the value as seconds, so 245 is shown as 04:05.
        itemHolder.track_duration.setText(DateUtils.formatElapsedTime(track.getDuration()));
        itemHolder.track_title.setText(track.getTitle());
        itemHolder.track_artist.setText(track.getArtist());

        // PullOut slides the hidden panel in beside the row, and the view with id
        // swipeLayoutWithEditDelete is the panel a right-edge drag reveals.
        itemHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        View bottom = itemHolder.swipeLayout.findViewById(R.id.swipeLayoutWithEditDelete);
        itemHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottom);

        // Only open and close matter here: they keep isOpeningSwipeLayout in step so the activity
        // can query it.
        itemHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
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

        // Each button first closes every open row, then reports its action code, the bound track
        // and the bound position to the activity.
        itemHolder.tvDelete.setOnClickListener(v -> {
            mItemManger.closeAllItems();
            mFragment.onTrackActionChanged(TYPE_TRACK_DELETE_ITEM_CLICKED, track, position);
        });

        itemHolder.tvEdit.setOnClickListener(v -> {
            mItemManger.closeAllItems();
            mFragment.onTrackActionChanged(TYPE_TRACK_EDIT_ITEM_CLICKED, track, position);
        });

        itemHolder.tvAdd.setOnClickListener(v -> {
            mItemManger.closeAllItems();
            mFragment.onTrackActionChanged(TYPE_TRACK_ADD_ITEM_CLICKED, track, position);
        });

        // Tap and long-press handlers go on the inner container, separate from the swipe buttons.
        applyClickItem(itemHolder, position);

        // Registers the row with the swipe item manager, which finds its SwipeLayout through
        // getSwipeLayoutResourceId and tracks its open state by position.
        mItemManger.bindView(itemHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs before the footer check, so position 0 with a header is reported
        // as TYPE_SECTION_HEADER even if its entry is null.
        if (isPositionHeader(position))
            return TYPE_SECTION_HEADER;

        if (isPositionFooter(position))
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return hasHeader && position == 0;
    }

    private boolean isPositionFooter(int position) {
        // A footer row is marked by a null entry in the track list, not by being the last
        // position.
        return hasFooter && mTrackList.get(position) == null;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipeLayout;
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private TextView tvDelete;
        private TextView tvEdit;
        private TextView tvAdd;

        private LinearLayout llItemContainer;
        private ImageView track_avatar;
        private TextView track_title;
        private TextView track_artist;
        private TextView track_duration;

        private LinearLayout nativeAdContainer;
        private ImageView nativeAdIcon;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private Button nativeAdCallToAction;
        private LinearLayout adChoicesContainer;

        private NativeAd nativeAd;
        private ImageView imageView = null;

        public TrackViewHolder(View itemView) {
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

            nativeAdContainer = itemView.findViewById(R.id.fb_native_ad_container);
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }

        /**
         * Makes the ad container visible only when an ad is held; with none, the container keeps
         * whatever visibility the layout gave it.
         */
        public void bindNativeAd() {
            if (nativeAd != null) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyClickItem(final TrackViewHolder itemHolder, final int position) {
        itemHolder.llItemContainer.setOnClickListener(v -> {
            // Shuts any open row before playback starts the list from the tapped position under
            // the label Recently Added.
            closeAllItems();
            HDMainApplication.getInstance().playTracks(mTrackList, position, false, "Recently Added");
        });

        itemHolder.llItemContainer.setOnLongClickListener(v -> {
            // Returning true consumes the long press so no click follows it.
            addUpNext(itemHolder.itemView, mFragment.getRootLayout(), mTrackList.get(position));
            return true;
        });
    }

    public boolean isOpeningSwipeLayout() {
        return isOpeningSwipeLayout;
    }

    /**
     * Draws a snapshot of the row over the root layout at the row's place, then slides it down and
     * to the right for 500 ms and removes it.
     */
    private void addUpNext(View view, final RelativeLayout rootLayout, HDTrackModel track) {
        view.buildDrawingCache(true);
        // The cache bitmap is copied so the snapshot survives destroyDrawingCache releasing the
        // cache.
        Bitmap bitmap = view.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
        view.destroyDrawingCache();

        final ImageView imageView = new ImageView(mFragment);
        imageView.setImageBitmap(bitmap);

        Rect itemRect = new Rect();
        Rect rootRect = new Rect();

        view.getGlobalVisibleRect(itemRect);
        rootLayout.getGlobalVisibleRect(rootRect);

        int itemWidth = view.getWidth();
        int itemHeight = view.getHeight();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // The margins place the overlay relative to the root as the difference of the two global
        // rects; for example, a row top of 400 and a root top of 150 give a top margin of 250.
        params.setMargins(itemRect.left - rootRect.left, itemRect.top - rootRect.top, 0, 0);
        imageView.setLayoutParams(params);
        rootLayout.addView(imageView);

        final int from = params.topMargin;
        // The animation ends at the root's height, where the overlay's top reaches the root's
        // bottom edge.
        final int to = rootRect.height();

        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int left = 0;
            int top = 0;
            float temp = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                top = (int) animation.getAnimatedValue();
                // temp is the progress from 0 to 1, and the left margin grows to half the row
                // width: with from 250, to 1250 and top 750, temp is 0.5 and an 800 px row sits
                // 200 px to the right.
                temp = (top - from) / (float) (to - from);
                RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                newParams.setMargins((int) (temp * itemWidth / 2), top, 0, 0);
                imageView.setLayoutParams(newParams);
            }
        });

        anim.setEvaluator(new IntEvaluator());
        // With the decelerate curve, the slide starts fast and slows as it nears the bottom.
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay is removed on both end and cancel so snapshots do not pile up in the
                // root layout.
                rootLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                rootLayout.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();
    }
}
