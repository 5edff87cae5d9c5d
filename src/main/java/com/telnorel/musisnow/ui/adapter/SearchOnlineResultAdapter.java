/*
 * Shows online search results as rows with artwork, title, artist, a formatted duration and an
 * import button, and keeps per-track import state in sync. Tapping a row gives the whole result
 * list and the row's position to the application's player. Tapping import adds the track to the
 * database when the checked-track map has no entry for its id, links it to the "My Library"
 * playlist (id 1), appends the returned playlist detail items to the map under the track id, and
 * then calls onActionSheetResult. That call marks the matching result as in the database and
 * redraws. The result list and the map are read both while binding and inside the asynchronous
 * database callbacks, and either can be replaced through the setters between a tap and its
 * callback.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.ImportSongPlaylistItem;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.google.android.gms.ads.formats.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ActionSheetListener so that its own import callbacks can finish through
 * onActionSheetResult.
 */
public class SearchOnlineResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionSheetListener {
    private Context mContext;

    /**
     * Held by reference, not copied, so clearData empties the list the caller passed in, and any
     * change the caller makes later shows up on the next bind.
     */
    private ArrayList<HDTrackModel> mSearchedTracksList;
    /**
     * Maps a track id to the playlist detail items recorded for it. A track whose id has no key
     * takes the addTracks path on import. A track that has a key is only linked to the playlist.
     */
    private HashMap<String, ArrayList<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();

    /**
     * The only view type: getItemViewType always returns it, and onBindViewHolder binds nothing
     * else.
     */
    private final static int TYPE_SEARCH_TRACK_ITEM = 2;
    private final static String TAG = "SearchAdapter";


    /**
     * Set to true on every import tap, including taps the time guard drops, and reset to false
     * only in onActionSheetResult.
     */
    public boolean isClickImport = false;

    /**
     * Time in ms of the last accepted import tap. Starting at 0 lets the first tap through,
     * because the current time is far larger than mLimitTime.
     */
    private long mFirstTime = 0;
    /**
     * Guard window in ms. Example: a tap accepted at 10,000 sets mFirstTime; a tap at 10,250 gives
     * a difference of 250, which is below 300, so it is ignored; a tap at 10,300 is accepted.
     */
    private long mLimitTime = 300;

    /**
     * Read on each bind to show or hide the import button; nothing in this class sets it to
     * anything but true.
     */
    private boolean showImport = true;

    public SearchOnlineResultAdapter(Context context, ArrayList<HDTrackModel> searchTrackList) {

        this.mContext = context;
        this.mSearchedTracksList = searchTrackList;
    }

    /**
     * Empties the shared list in place rather than swapping it, so the caller's list is emptied as
     * well.
     */
    public void clearData() {
        this.mSearchedTracksList.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference; callbacks that are still pending search this new list when they run
     * onActionSheetResult.
     */
    public void reloadResultList(ArrayList<HDTrackModel> searchTrackList) {

        this.mSearchedTracksList = searchTrackList;
        notifyDataSetChanged();
    }

    /**
     * Pending import callbacks read the field when they finish, so they append to and write into
     * this new map, not the one that was current at tap time.
     */
    public void setCheckedTrackList(HashMap<String, ArrayList<HDPlaylistDetailItem>> checkedTracksList) {

        this.mCheckedTrackList = checkedTracksList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflates the same track row layout for every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_track_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new SearchOnlineViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case TYPE_SEARCH_TRACK_ITEM:
                final SearchOnlineViewHolder searchTrackViewHolder = (SearchOnlineViewHolder) holder;
                final HDTrackModel track = mSearchedTracksList.get(position);

                // isInDatabase is the flag that onActionSheetResult sets after a successful
                // import, so the redraw turns the add icon into a check.
                if (track.isInDatabase()) {
                    searchTrackViewHolder.search_item_import.setImageResource(R.drawable.ic_checked_icon);
                } else {
                    searchTrackViewHolder.search_item_import.setImageResource(R.drawable.ic_add_24dp);
                }

                // Loads artwork through Picasso, showing the thumbnail while it loads and if it
                // fails; fit() waits for the view to be measured, and centerCrop fills it.
                Picasso.get().load(track.getArtwork()).placeholder(R.drawable.thumbnail).error(R.drawable.thumbnail).centerCrop().fit().into(searchTrackViewHolder.search_item_avatar);

                long duration = track.getDuration();
                // formatElapsedTime takes seconds, so getDuration must be in seconds: 225 gives
                // "03:45" and 3725 gives "1:02:05".
                searchTrackViewHolder.search_item_duration.setText(DateUtils.formatElapsedTime(duration));
                searchTrackViewHolder.search_item_title.setText(track.getTitle());
                searchTrackViewHolder.search_item_artist.setText(track.getArtist());

                // A new listener is set on each bind, which replaces the one a recycled row held;
                // it captures the position this row was bound at.
                searchTrackViewHolder.ripImport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Set before the time guard, so taps that the guard drops still leave the
                        // flag true.
                        isClickImport = true;

                        // Ignore repeated taps within the limit time
                        if ((System.currentTimeMillis() - mFirstTime) < mLimitTime) {
                            return;
                        }
                        mFirstTime = System.currentTimeMillis();

                        // Reads the list by the bound position when the tap happens, not when the
                        // row was bound. The callbacks below use the track read here, since the
                        // list may be replaced or cleared before they run.
                        ArrayList<HDPlaylistDetailItem> importSongPlaylistItems = mCheckedTrackList.get(mSearchedTracksList.get(position).getTrackId());

                        // A one-item list passed to both database calls; its single track is what
                        // the callbacks look up in the map.
                        final ArrayList<HDTrackModel> listTracks = new ArrayList<>();
                        listTracks.add(mSearchedTracksList.get(position));

                        // No map entry means the track is first saved with addTracks, and is then
                        // linked to the playlist inside that callback.
                        if (importSongPlaylistItems == null) {
                            HDMainApplication.getInstance().getDatabase().addTracks(listTracks, new HDBackRefillListener() {
                                @Override
                                public void onComplete(Error err, List<Object> data) {
                                    if (err != null) {
                                        // On error the callback stops here, so neither the map,
                                        // the icon nor isClickImport changes.
                                        return;
                                    }
                                    // The track returned by addTracks; its id becomes the map key,
                                    // and it is the item handed to onActionSheetResult, which
                                    // copies its id into the matching result.
                                    final HDTrackModel track = (HDTrackModel)data.get(0);
                                    final ArrayList<ImportSongPlaylistItem> update = new ArrayList<>();
                                    // Default Playlist
                                    ImportSongPlaylistItem item1 = new ImportSongPlaylistItem("My Library", 1L, false);
                                    update.add(item1);

                                    if (update.size() > 0) {
                                        ArrayList<HDPlaylistModel> listPlaylists = new ArrayList<>();

                                        for (ImportSongPlaylistItem item : update) {

                                            int playlistOption;

                                            // Playlist id 1 is the "My Library" entry, which takes
                                            // its option from getMyLibraryOption; any other id
                                            // would use getPlaylistOption.
                                            if (item.getPlaylistId() == 1L) {
                                                playlistOption = HDMainApplication.getInstance().getDatabase().getMyLibraryOption();
                                            } else {
                                                playlistOption = HDMainApplication.getInstance().getDatabase().getPlaylistOption();
                                            }

                                            listPlaylists.add(new HDPlaylistModel(item.getPlaylistId(), 0, "", item.getTitle(), playlistOption));
                                        }

                                        HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(listTracks, listPlaylists, new HDBackRefillListener() {
                                            @Override
                                            public void onComplete(Error err, List<Object> data) {
                                                if (err != null) {
                                                    return;
                                                }
                                                // Unchecked cast through the raw List type; it
                                                // relies on addTracksToPlaylists returning
                                                // HDPlaylistDetailItem objects.
                                                final List<HDPlaylistDetailItem> detailItems = (List<HDPlaylistDetailItem>) (List) data;

                                                // Looks up by the searched track's id, but the put
                                                // below uses the id of the track returned by
                                                // addTracks. When an entry already exists, its list
                                                // is appended to in place, so repeated imports add
                                                // up.
                                                ArrayList<HDPlaylistDetailItem> oldList = mCheckedTrackList.get(listTracks.get(0).getTrackId());
                                                if (oldList == null) {
                                                    oldList = new ArrayList<>();
                                                }

                                                for (HDPlaylistDetailItem detailItem : detailItems) {
                                                    oldList.add(detailItem);
                                                }

                                                mCheckedTrackList.put(track.getTrackId(), oldList);

                                                // Any exception from making or showing the toast is
                                                // swallowed, so the state update in
                                                // onActionSheetResult still runs.
                                                try {
                                                    Toast.makeText(HDMainApplication.getInstance().getApplicationContext(), "Song added", Toast.LENGTH_SHORT).show();
                                                } catch (Exception e) {

                                                }
                                                // onActionSheetResult reads only the item; the index
                                                // 0 and option 1 are ignored.
                                                onActionSheetResult(0, track, 1);
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            // The track already has a map entry, so addTracks is skipped and it is
                            // only linked to the playlist again.
                            final ArrayList<ImportSongPlaylistItem> update = new ArrayList<>();
                            // Default Playlist
                            ImportSongPlaylistItem item2 = new ImportSongPlaylistItem("My Library", 1L, false);
                            update.add(item2);

                            if (update.size() > 0) {
                                ArrayList<HDPlaylistModel> listPlaylists = new ArrayList<>();

                                for (ImportSongPlaylistItem item : update) {

                                    int playlistOption;

                                    if (item.getPlaylistId() == 1L) {
                                        playlistOption = HDMainApplication.getInstance().getDatabase().getMyLibraryOption();
                                    } else {
                                        playlistOption = HDMainApplication.getInstance().getDatabase().getPlaylistOption();
                                    }

                                    listPlaylists.add(new HDPlaylistModel(item.getPlaylistId(), 0, "", item.getTitle(), playlistOption));
                                }

                                HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(listTracks, listPlaylists, new HDBackRefillListener() {
                                    @Override
                                    public void onComplete(Error err, List<Object> data) {
                                        if (err != null) {
                                            return;
                                        }
                                        final List<HDPlaylistDetailItem> detailItems = (List<HDPlaylistDetailItem>) (List) data;

                                        ArrayList<HDPlaylistDetailItem> oldList = mCheckedTrackList.get(listTracks.get(0).getTrackId());
                                        if (oldList == null) {
                                            oldList = new ArrayList<>();
                                        }

                                        for (HDPlaylistDetailItem detailItem : detailItems) {
                                            oldList.add(detailItem);
                                        }

                                        // Keyed by the id of the searched track.
                                        mCheckedTrackList.put(listTracks.get(0).getTrackId(), oldList);

                                        try {
                                            Toast.makeText(HDMainApplication.getInstance().getApplicationContext(), R.string.song_added, Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {

                                        }
                                        // Passes the searched track object itself, so the matching
                                        // result gets its own id set back on it.
                                        onActionSheetResult(0, listTracks.get(0), 1);
                                    }
                                });
                            } else {
                                try {
                                    Toast.makeText(HDMainApplication.getInstance().getApplicationContext(), R.string.please_choose_playlist, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                });

                // Sets the row's tap and long-press handlers for this position.
                applyClickItem(searchTrackViewHolder, position);

                // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
                if (showImport) {
                    searchTrackViewHolder.ripImport.setVisibility(View.VISIBLE);
                } else {
                    searchTrackViewHolder.ripImport.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {

        return mSearchedTracksList.size();
    }

    /**
     * A row tap starts playback of the whole current result list from the tapped position under
     * the "Search Results" label; the list is passed by reference.
     */
    private void applyClickItem(SearchOnlineViewHolder holder, final int position) {
        holder.ripItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMainApplication.getInstance().playTracks(mSearchedTracksList, position, false, "Search Results");
            }
        });

        holder.ripItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, which also stops a click from firing
                // after it.
                return true;
            }
        });
    }

    /**
     * Looks up the row's views once per holder; the ad views come from the same row layout as the
     * track views.
     */
    public class SearchOnlineViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ripItemContainer;
        private FrameLayout search_preview;
        private ImageView search_item_avatar;
        private TextView search_item_title;
        private TextView search_item_artist;
        private TextView search_item_duration;
        private RelativeLayout ripImport;
        private ImageView search_item_import;

        // Native ad
        private LinearLayout nativeAdContainer;
        private ImageView nativeAdIcon;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private Button nativeAdCallToAction;
        private LinearLayout adChoicesContainer;
        private NativeAd nativeAd;

        public SearchOnlineViewHolder(View itemView) {
            super(itemView);

            ripItemContainer = itemView.findViewById(R.id.ripItemContainer);
            search_preview = itemView.findViewById(R.id.search_preview);
            search_item_avatar = itemView.findViewById(R.id.search_item_avatar);
            search_item_duration = itemView.findViewById(R.id.search_item_duration);
            search_item_title = itemView.findViewById(R.id.search_item_title);
            search_item_artist = itemView.findViewById(R.id.search_item_artist);
            search_item_import = itemView.findViewById(R.id.search_item_import);
            ripImport = itemView.findViewById(R.id.ripImport);

            // Native ad
            nativeAdContainer = itemView.findViewById(R.id.fb_native_ad_container);
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }

        /**
         * Shows the ad container only when nativeAd is set and never hides it again, so a recycled
         * row keeps whatever visibility it had.
         */
        public void bindNativeAd() {

            if (nativeAd != null) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Animates a snapshot of a row sliding down to the bottom of mainContainer. The drawing cache
     * is copied into an RGB_565 bitmap before the cache is destroyed, so the ImageView keeps its
     * own pixels. The snapshot is added to the container at the row's on-screen spot and removed
     * when the animation ends or is cancelled.
     */
    private void addUpNext(final View song_preview, final RelativeLayout mainContainer, final HDTrackModel track) {

        song_preview.buildDrawingCache(true);
        Bitmap bitmap = song_preview.getDrawingCache(true);
        Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, false);
        song_preview.destroyDrawingCache();
        final ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(copy);

        RelativeLayout.LayoutParams mLayoutParams_TrackItem = null;

        final Rect startBounds = new Rect();
        final Rect endBounds = new Rect();

        song_preview.getGlobalVisibleRect(startBounds);
        mainContainer.getGlobalVisibleRect(endBounds);

        final int itemWidth = song_preview.getWidth();
        final int itemHeight = song_preview.getHeight();

        mLayoutParams_TrackItem = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // Subtracts the container's global rect from the row's, which turns screen coordinates
        // into margins inside the container; example: row at (40, 300) and container at (0, 200)
        // give margins of 40 and 100.
        mLayoutParams_TrackItem.setMargins(startBounds.left - endBounds.left, startBounds.top - endBounds.top, 0, 0);

        imageView.setLayoutParams(mLayoutParams_TrackItem);
        mainContainer.addView(imageView);

        final int from = mLayoutParams_TrackItem.topMargin;
        // The end point is the container's height, so the snapshot slides down to its bottom edge.
        final int to = endBounds.height();

        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // left and top keep the latest values between updates; temp is the fraction of the
            // vertical travel done so far.
            int left = 0;
            int top = 0;

            float temp = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                top = (Integer) animation.getAnimatedValue();

                // Example: from = 100, to = 800 and top = 450 give temp = 350 / 700 = 0.5.
                temp = (float)(top - from) /(float)(to - from);

                RelativeLayout.LayoutParams mLayoutParams_TrackItem = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                // The left margin grows from 0 to half the row width as the snapshot falls; with
                // temp 0.5 and a 400 px row it is 0.5 × 400 / 2 = 100. The start margin's left
                // offset is not kept.
                mLayoutParams_TrackItem.setMargins((int)(temp * (itemWidth)/2), top, 0, 0);
                imageView.setLayoutParams(mLayoutParams_TrackItem);
            }
        });
        anim.setEvaluator(new IntEvaluator());
        anim.setInterpolator(new DecelerateInterpolator());

        // 500 ms, with DecelerateInterpolator slowing the fall toward its end.
        anim.setDuration(500);

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removed on both end and cancel, so no leftover snapshot stays in the container.
                mainContainer.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mainContainer.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();
    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_SEARCH_TRACK_ITEM;
    }

    /**
     * Resets isClickImport, then finds the first result whose track id equals the item's and marks
     * it as in the database with the item's id. Items that are not tracks change nothing else. If
     * no result matches, for example because the list was cleared, the loop sets nothing, but the
     * rows are still redrawn.
     */
    @Override
    public void onActionSheetResult(final int RippingTrackIndex, final HDModel item, int optionId) {

        isClickImport = false;

        if (item instanceof HDTrackModel) {

            HDTrackModel track = (HDTrackModel) item;

            for (int i = 0; i < mSearchedTracksList.size(); i++) {
                // The ids are the String map keys, so compareTo returning 0 means the two ids are
                // equal.
                if (mSearchedTracksList.get(i).getTrackId().compareTo(track.getTrackId()) == 0) {

                    mSearchedTracksList.get(i).setInDatabase(true);
                    mSearchedTracksList.get(i).setId(track.getId());
                    break;
                }
            }

            // Redraws every row so the import icon of the changed track switches to the checked
            // image.
            notifyDataSetChanged();
        }
    }
}
