/*
 * Shows a list of tracks as rows with artwork, duration, title, artist and an import icon that
 * reflects whether each track is already in the database. Tapping a row hands the whole list and
 * that row's position to the application's playTracks. Tapping the import area opens an
 * ImportSongBottomSheet through ActionSheetHelper, with this adapter as its listener. The sheet
 * then reports back through onActionSheetResult, which marks the matching track as imported and
 * redraws the list. addUpNext animates a bitmap copy of a row inside a parent RelativeLayout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.bottom_sheet.ImportSongBottomSheet;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.google.android.gms.ads.formats.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class OnlinePlaylistDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionSheetListener {
    private static final String TAG = "SearchAdapter";
    /**
     * The only view type: getItemViewType returns it for every position, so the type check in
     * onBindViewHolder always passes.
     */
    private static final int TYPE_SEARCH_TRACK_ITEM = 2;

    /**
     * Holds the caller's list itself rather than a copy, so clearData and the in-database updates
     * also change the list the caller passed in.
     */
    private List<HDTrackModel> mSearchedTracksList;
    private String mPlayingFrom;
    private Activity mContext;
    /**
     * Keyed lists of checked playlist items, handed to each import sheet; setCheckedTrackList
     * replaces the whole map, so a sheet gets whichever map is current when the tap happens.
     */
    private HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();
    /**
     * The floating row copy created by addUpNext; reset to null when its animation ends or is
     * cancelled.
     */
    private ImageView imageView = null;
    /**
     * Set on every import tap, including debounced ones, and cleared when an action sheet result
     * arrives.
     */
    public boolean isClickImport = false;
    /**
     * Time of the last accepted import tap; ignored taps do not move it. Example: taps at 1000,
     * 1200 and 1350 ms give 1000 accepted, 1200 ignored (200 < 300), 1350 accepted (350 >= 300).
     */
    private long mFirstTime = 0;
    private long mLimitTime = 300;

    public OnlinePlaylistDetailAdapter(Activity context, List<HDTrackModel> searchedTracks, String playingFrom) {
        mContext = context;
        mSearchedTracksList = searchedTracks;
        mPlayingFrom = playingFrom;
    }

    /**
     * Empties the shared track list and redraws, leaving getItemCount at zero.
     */
    public void clearData() {
        mSearchedTracksList.clear();
        notifyDataSetChanged();
    }

    public void setCheckedTrackList(HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList) {
        this.mCheckedTrackList = mCheckedTrackList;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_SEARCH_TRACK_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so the default path matches the case
        // above.
        switch (viewType) {
            case TYPE_SEARCH_TRACK_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_track_item, parent, false);
                return new SearchOnlineViewHolder(view);
            default:
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_track_item, parent, false);
        return new SearchOnlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_SEARCH_TRACK_ITEM) {
            final SearchOnlineViewHolder itemHolder = (SearchOnlineViewHolder) holder;
            final HDTrackModel item = mSearchedTracksList.get(position);

            // The icon is set in both branches so a recycled holder never keeps the previous row's
            // icon.
            if (item.isInDatabase()) {
                itemHolder.search_item_import.setImageResource(R.drawable.ic_checked_icon);
            } else {
                itemHolder.search_item_import.setImageResource(R.drawable.ic_add_24dp);
            }

            // Artwork is only requested for a non-empty URL; the thumbnail serves as both the
            // placeholder and the error image.
            if (item.getArtwork() != null && !item.getArtwork().isEmpty()) {
                Picasso.get().load(item.getArtwork())
                        .placeholder(R.drawable.thumbnail)
                        .error(R.drawable.thumbnail)
                        .centerCrop().fit()
                        .into(itemHolder.search_item_avatar);
            }

            // formatElapsedTime reads the duration as seconds, e.g. 185 becomes "03:05".
            itemHolder.search_item_duration.setText(DateUtils.formatElapsedTime(item.getDuration()));
            itemHolder.search_item_title.setText(item.getTitle());
            itemHolder.search_item_artist.setText(item.getArtist());
            // The listener captures the position from bind time and reads the track from the list
            // again when tapped.
            itemHolder.ripImport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isClickImport = true;
                    // ignore repeated taps within the limit interval
                    if (System.currentTimeMillis() - mFirstTime < mLimitTime) return;
                    mFirstTime = System.currentTimeMillis();

                    ImportSongBottomSheet importSongBottomSheet = new ImportSongBottomSheet();
                    importSongBottomSheet.setCheckedTrackList(mCheckedTrackList);
                    importSongBottomSheet.setListener(OnlinePlaylistDetailAdapter.this);
                    ActionSheetHelper.showActionSheet(mContext, importSongBottomSheet, mSearchedTracksList.get(position));
                }
            });

            applyClickItem(itemHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mSearchedTracksList.size();
    }

    /**
     * A short tap starts playback of the whole list from this row, tagged with mPlayingFrom; a
     * long press returns true so it is consumed and does nothing else.
     */
    private void applyClickItem(SearchOnlineViewHolder itemHolder, final int position) {
        itemHolder.ripItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDMainApplication.getInstance().playTracks(mSearchedTracksList,
                        position, false, mPlayingFrom);
            }
        });

        itemHolder.ripItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Snapshots the row into a bitmap, places it over the row inside parent, and slides it down to
     * the parent's bottom edge while shifting it right by up to half its width.
     */
    private void addUpNext(View ripItemContainer, RelativeLayout parent, HDTrackModel hdTrackModel) {
        // get a bitmap of the item view
        ripItemContainer.buildDrawingCache(true);
        // The cache is copied because it is destroyed on the next line; the copy is ARGB_8888 and
        // immutable.
        Bitmap b = ripItemContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
        ripItemContainer.destroyDrawingCache();  //clear drawing cache

        imageView = new ImageView(mContext);
        imageView.setImageBitmap(b);

        Rect imageViewFrame = new Rect();// create a frame for the imageview
        Rect relativeFrame = new Rect();// create rectangle representing the relative layout we want to spawn from:
        // Global rectangles put both views in screen coordinates, so their difference is the row's
        // offset within parent. Example: row top 400 and parent top 100 give a top margin of 300.
        ripItemContainer.getGlobalVisibleRect(imageViewFrame);
        parent.getGlobalVisibleRect(relativeFrame);

        int width = ripItemContainer.getWidth();
        int height = ripItemContainer.getHeight();
        RelativeLayout.LayoutParams ripImageParamsSetup =
                new RelativeLayout.LayoutParams(width, height);
        // place the copy over the item, relative to the parent layout
        ripImageParamsSetup.setMargins(imageViewFrame.left - relativeFrame.left, imageViewFrame.top - relativeFrame.top, 0, 0);
        imageView.setLayoutParams(ripImageParamsSetup);
        parent.addView(imageView);
        // Animate the image:
        int from = ripImageParamsSetup.topMargin;
        // The end value is the parent's height, so the copy travels until its top reaches the
        // parent's bottom edge.
        int to = relativeFrame.height();
        ValueAnimator slide_up_animation = ValueAnimator.ofInt(from, to);
        slide_up_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int left = 0;
            int top = 0;
            float temp;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                top = (int) valueAnimator.getAnimatedValue();
                // Progress runs from 0 to 1 and drives the left margin. Example: from 300, to
                // 1000, top 650 gives 0.5; with width 600 the left margin is 150.
                temp = (float) (top - from) / (to - from);
                RelativeLayout.LayoutParams ripImageParams =
                        new RelativeLayout.LayoutParams(width, height);
                ripImageParams.setMargins((int) (temp * width / (float) 2), top, 0, 0);
                imageView.setLayoutParams(ripImageParams);
            }
        });

        slide_up_animation.setEvaluator(new IntEvaluator());
        slide_up_animation.setInterpolator(new DecelerateInterpolator());
        // 500 ms with deceleration, so most of the movement happens early.
        slide_up_animation.setDuration(500);
        slide_up_animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Ending and cancelling both detach the copy, so no bitmap is left on screen.
                parent.removeView(imageView);
                imageView = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                parent.removeView(imageView);
                imageView = null;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slide_up_animation.start();
    }

    @Override
    public void onActionSheetResult(int type, HDModel hdModel, int songFormat) {
        isClickImport = false;
        if (hdModel == null || !(hdModel instanceof HDTrackModel)) return;
        HDTrackModel hdTrackModel = (HDTrackModel) hdModel;
        for (int i = 0; i < mSearchedTracksList.size(); i++) {
            if (mSearchedTracksList.get(i).getTrackId().compareTo(hdTrackModel.getTrackId()) == 0) {
                mSearchedTracksList.get(i).setInDatabase(true);
                mSearchedTracksList.get(i).setId(hdTrackModel.getId());
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the track row views plus native ad views that are looked up from the same layout.
     */
    public class SearchOnlineViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ripItemContainer;
        private FrameLayout search_preview;
        private ImageView search_item_avatar;
        private TextView search_item_duration;
        private TextView search_item_title;
        private TextView search_item_artist;
        private ImageView search_item_import;
        private RelativeLayout ripImport;

        // Native ad
        private LinearLayout nativeAdContainer;
        private ImageView nativeAdIcon;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private Button nativeAdCallToAction;
        private LinearLayout adChoicesContainer;
        private NativeAd nativeAd;

        public SearchOnlineViewHolder(View v) {
            super(v);
            ripItemContainer = v.findViewById(R.id.ripItemContainer);
            search_preview = v.findViewById(R.id.search_preview);
            search_item_avatar = v.findViewById(R.id.search_item_avatar);
            search_item_duration = v.findViewById(R.id.search_item_duration);
            search_item_title = v.findViewById(R.id.search_item_title);
            search_item_artist = v.findViewById(R.id.search_item_artist);
            search_item_import = v.findViewById(R.id.search_item_import);
            ripImport = v.findViewById(R.id.ripImport);

            nativeAdContainer = v.findViewById(R.id.fb_native_ad_container);
            nativeAdIcon = v.findViewById(R.id.native_ad_icon);
            nativeAdTitle = v.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = v.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = v.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = v.findViewById(R.id.ad_choices_container);
        }

        /**
         * Shows the ad container only when nativeAd is set; otherwise its visibility is left as it
         * is.
         */
        public void bindNativeAd() {
            if (nativeAd != null) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
