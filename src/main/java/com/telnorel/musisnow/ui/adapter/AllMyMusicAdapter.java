/*
 * Adapter for a track list whose host is either an AllActivity or an AllMusicFragment; each
 * constructor sets exactly one of them, and getContext, getRootLayout and onTrackActionChanged
 * send each call to whichever is set. The shown list is the caller's own list object, changed in
 * place by reloadDataMyMusic. The search adapter is built from that list, and an observer
 * registered at construction decides on every notifyDataSetChanged whether its data is rebuilt. A
 * search runs as setTextSearch followed by reloadDataMyMusic.
 */
package com.telnorel.musisnow.ui.adapter;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.AllActivity;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.fragment.AllMusicFragment;

import java.util.ArrayList;

/**
 * Adapter of the "All my music" list, shown by AllActivity (recently played tracks) and by
 * AllMusicFragment (stored tracks). Each row plays the list from that track; swiping it open shows
 * add to playlists (21), edit (22) and delete (23), which go back to the host's
 * onTrackActionChanged. The local search keeps a copy of the whole list and refills the shown
 * list with the titles that contain the search text.
 */
public class AllMyMusicAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Action codes handed to the host with the track and its row position; they share no values
     * with TYPE_ITEM.
     */
    public static final int TYPE_TRACK_ADD_ITEM_CLICKED = 21;
    public static final int TYPE_TRACK_EDIT_ITEM_CLICKED = 22;
    public static final int TYPE_TRACK_DELETE_ITEM_CLICKED = 23;
    /**
     * The only view type: getItemViewType returns it for every position, so onCreateViewHolder
     * always builds a TrackViewHolder.
     */
    public static final int TYPE_ITEM = 1;

    /**
     * Set by the activity constructor only; the fragment constructor leaves it null, and the null
     * check on it picks the host.
     */
    private AllActivity mActivity;
    private AllMusicFragment mFragment;
    /**
     * The same object the caller passed in, not a copy, so filtering it here also changes what the
     * host holds.
     */
    private ArrayList<HDTrackModel> mTrackList;
    private final HDLocalSearchAdapter mSearchAdapter;
    /**
     * Track version of the database when the search data was last rebuilt; it starts at 0.
     */
    private int mCurrentTrackVersion = 0;

    public AllMyMusicAdapter(AllActivity activity, ArrayList<HDTrackModel> trackList) {
        this.mActivity = activity;
        this.mTrackList = trackList;
        this.mSearchAdapter = new HDLocalSearchAdapter(mTrackList);
        // Registered here so that every notifyDataSetChanged, including the one in
        // reloadDataMyMusic, runs the observer's onChanged.
        registerAdapterDataObserver(mObserver);
    }

    public AllMyMusicAdapter(AllMusicFragment fragment, ArrayList<HDTrackModel> trackList) {
        this.mFragment = fragment;
        this.mTrackList = trackList;
        this.mSearchAdapter = new HDLocalSearchAdapter(mTrackList);
        registerAdapterDataObserver(mObserver);
    }

    private Context getContext() {
        // On the fragment path this returns whatever the fragment's getContext returns, which can
        // be null once the fragment is detached.
        return mActivity != null ? mActivity : mFragment.getContext();
    }

    private RelativeLayout getRootLayout() {
        return mActivity != null ? mActivity.getRootLayout() : mFragment.getRootLayout();
    }

    private void onTrackActionChanged(int action, HDTrackModel track, int position) {
        if (mActivity != null) {
            mActivity.onTrackActionChanged(action, track, position);
        } else {
            mFragment.onTrackActionChanged(action, track, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_recently_track_item, parent, false);
        return new TrackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A row left over from a longer list (the sectioned wrapper is told of a removal before the
        // list reloads) is not bound.
        if (position < 0 || position >= mTrackList.size()) {
            return;
        }
        final TrackViewHolder itemHolder = (TrackViewHolder) holder;
        // The track and position are fixed at bind time and captured by the click listeners below.
        final HDTrackModel track = mTrackList.get(position);

        Picasso.get().load(track.getArtwork())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop()
                .fit()
                .into(itemHolder.track_avatar);
        // The duration is passed as seconds, so 215 is shown as "3:35".
        itemHolder.track_duration.setText(DateUtils.formatElapsedTime(track.getDuration()));
        itemHolder.track_title.setText(track.getTitle());
        itemHolder.track_artist.setText(track.getArtist());

        itemHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        View swipeLayoutWithEditDelete = itemHolder.swipeLayout.findViewById(R.id.swipeLayoutWithEditDelete);
        // The edit, delete and add panel is pulled out from the right edge of the row.
        itemHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayoutWithEditDelete);

        itemHolder.tvAdd.setOnClickListener(v -> {
            // Open rows are closed before the host acts, so none stays open while the list changes
            // under it.
            mItemManger.closeAllItems();
            onTrackActionChanged(TYPE_TRACK_ADD_ITEM_CLICKED, track, position);
        });
        itemHolder.tvEdit.setOnClickListener(v -> {
            mItemManger.closeAllItems();
            onTrackActionChanged(TYPE_TRACK_EDIT_ITEM_CLICKED, track, position);
        });
        itemHolder.tvDelete.setOnClickListener(v -> {
            mItemManger.closeAllItems();
            onTrackActionChanged(TYPE_TRACK_DELETE_ITEM_CLICKED, track, position);
        });

        itemHolder.llItemContainer.setOnClickListener(v -> {
            closeAllItems();
            // The shown list is passed, so during a search playback covers only the matching
            // tracks, starting from the tapped position within them.
            HDMainApplication.getInstance().playTracks(mTrackList, position, false,
                    getContext().getString(R.string.all_my_music));
        });
        itemHolder.llItemContainer.setOnLongClickListener(v -> {
            addUpNext(itemHolder.itemView, getRootLayout());
            return true;
        });

        // mItemManger keeps each position's open or closed swipe state across rebinds.
        mItemManger.bindView(itemHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    /**
     * Native ads in the rows are not served in this build, as in HDMyLibraryTabAdapter.loadAds: the
     * rows keep their ad container hidden, so there is nothing to load.
     */
    public void loadAds() {
    }

    public void setTextSearch(String text) {
        // This only stores the text; nothing is shown until reloadDataMyMusic is called.
        mSearchAdapter.setTextSearch(text);
    }

    /**
     * Shows the tracks of the whole list whose title contains the search text (all of them when
     * the text is empty).
     */
    public void reloadDataMyMusic() {
        // The matches are read before the shown list is cleared, and they are then copied back
        // into it.
        ArrayList<Integer> listIndexes = mSearchAdapter.getListResult();
        mTrackList.clear();
        mTrackList.addAll(mSearchAdapter.getArrayByListIndexes(listIndexes));
        // This fires mObserver. With a search active and an unchanged version the search data is
        // kept, so the filtered list does not replace the whole list.
        notifyDataSetChanged();
    }

    /**
     * Keeps the search copy in step with the list: it is rebuilt when the database's tracks have
     * changed, when it is empty, or when no search is active (the shown list is then the whole
     * list, e.g. after a title was edited).
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            String text = mSearchAdapter.getTextSearch();
            // Example: with the search text "rock", an unchanged version and search data present,
            // nothing is rebuilt. With an empty search the data is rebuilt from mTrackList, which
            // at that point holds every track.
            if (mCurrentTrackVersion < HDMainApplication.getInstance().getDatabase().getTrackVersion()
                    || !mSearchAdapter.checkHaveData()
                    || text == null || text.trim().length() == 0) {
                mSearchAdapter.updateData(mTrackList);
                mCurrentTrackVersion = HDMainApplication.getInstance().getDatabase().getTrackVersion();
            }
        }
    };

    /**
     * Snapshot of the row sliding down out of the list, the same cue the other track lists give on
     * a long press.
     */
    private void addUpNext(View startView, final RelativeLayout rootLayout) {
        // Without a root layout there is nothing to draw the snapshot in, so no animation is
        // shown.
        if (rootLayout == null) {
            return;
        }
        startView.buildDrawingCache(true);
        Bitmap source = startView.getDrawingCache(true);
        if (source == null) {
            startView.destroyDrawingCache();
            return;
        }
        // The drawing cache is freed on the next line, so the ImageView gets its own copy of the
        // bitmap.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, false);
        startView.destroyDrawingCache();
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        Rect rect = new Rect();
        Rect rootRect = new Rect();
        startView.getGlobalVisibleRect(rect);
        rootLayout.getGlobalVisibleRect(rootRect);
        final int itemWidth = startView.getWidth();
        final int itemHeight = startView.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // The margins place the snapshot exactly over the row, measured from the root layout's
        // top-left corner.
        layoutParams.setMargins(rect.left - rootRect.left, rect.top - rootRect.top, 0, 0);
        imageView.setLayoutParams(layoutParams);
        rootLayout.addView(imageView);
        final int from = layoutParams.topMargin;
        // The end point is the root's height, so the snapshot slides down to the bottom edge and
        // out of view.
        final int to = rootRect.height();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(animation -> {
            int top = (int) animation.getAnimatedValue();
            // Progress from 0 to 1 over the slide: with from 100, to 900 and top 500 it is 0.5.
            // The equality check prevents a division by zero when the row already sits at the
            // bottom.
            float fraction = to == from ? 1f : (float) (top - from) / (float) (to - from);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            // The snapshot drifts right by up to half its width. At fraction 0.5 and a width of
            // 400 the left margin is 0.5 × 400 / 2 = 100.
            params.setMargins((int) (fraction * itemWidth / 2), top, 0, 0);
            imageView.setLayoutParams(params);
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
                // The snapshot is removed both when the animation ends and when it is cancelled,
                // so it never stays in the layout.
                rootLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                rootLayout.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        private final SwipeLayout swipeLayout;
        private final LinearLayout llItemContainer;
        private final ImageView track_avatar;
        private final TextView track_duration;
        private final TextView track_title;
        private final TextView track_artist;
        private final TextView tvDelete;
        private final TextView tvEdit;
        private final TextView tvAdd;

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
        }
    }
}
