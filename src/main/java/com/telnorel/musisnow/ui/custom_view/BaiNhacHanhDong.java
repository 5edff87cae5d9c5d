/*
 * Shows the current track's title, artist and source in the floating player, with shuffle, repeat,
 * a watch/share popup menu and an add-to-library button. Shuffle and repeat states live in
 * HDappsDataServiceHelper: clicks here write them and swap the icons, and onMetadataChanged reads
 * them again so the icons match after each track change. onMetadataChanged also rebuilds listTmp
 * as a single HDTrackModel and asks the database which tracks exist, which fills tmpMap. The
 * import click needs both of these. It adds the track to the database if needed, links it to the
 * library playlist, updates tmpMap, and then marks the track through onActionSheetResult.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.ImportSongPlaylistItem;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaiNhacHanhDong extends RelativeLayout implements ActionSheetListener {

    /**
     * Map from track ID to the playlist entries the database reported for that track, as returned
     * by checkTracksExist; a missing key means the track is not stored. It is null until the first
     * check completes, and the import callbacks later update it in place.
     */
    private HashMap<String, ArrayList<HDPlaylistDetailItem>> tmpMap;
    private TextView tvTitle;
    private TextView tvArtist;
    private TextView tvPlayFrom;
    private View mRootView;
    private Context mContext;
    private ImageView ivShuffle;
    private View mShuffleView;
    private View mRepeatView;
    private ImageView ivRepeat;
    private View mShareView;
    private ImageView ivShare;
    private ImageView imgImport;
    private FrameLayout importView;
    /**
     * After onMetadataChanged this holds the shown track as its only element; the import click and
     * the result handler read index 0.
     */
    private ArrayList<HDTrackModel> listTmp = new ArrayList<>();
    /**
     * A convenience helper to provide LayoutInflater.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Media ID of the shown track, used by the popup's search item; while it is blank that item
     * does nothing.
     */
    String currentTrackId = "";

    public BaiNhacHanhDong(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public BaiNhacHanhDong(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public BaiNhacHanhDong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        // Inflating with attachToRoot true adds the layout as children of this view, and the
        // returned root is this view, so the following findViewById calls search the inflated
        // children.
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_track_vs_action_view, this, true);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        tvArtist = mRootView.findViewById(R.id.tvArtist);
        tvPlayFrom = mRootView.findViewById(R.id.tvPlayFrom);
        // A selected TextView is required for marquee scrolling, so the source line can scroll if
        // its layout enables a marquee.
        tvPlayFrom.setSelected(true);
        mShuffleView = mRootView.findViewById(R.id.flShuffle);
        ivShuffle = mRootView.findViewById(R.id.ivShuffle);
        mShuffleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffle is stored as 1 for on and any other value for off; a click flips the
                // state and shows the matching icon.
                if (HDappsDataServiceHelper.get().getShuffle() == 1) {
                    HDappsDataServiceHelper.get().setShuffle(0);
                    ivShuffle.setImageResource(R.drawable.ic_shuffle);
                } else {
                    HDappsDataServiceHelper.get().setShuffle(1);
                    ivShuffle.setImageResource(R.drawable.ic_shuffle_enable);
                }
            }
        });
        mRepeatView = mRootView.findViewById(R.id.flRepeat);
        ivRepeat = mRootView.findViewById(R.id.ivRepeat);
        mRepeatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat cycles 0 → 1 → 2 → 0, with one icon per state; a stored value outside 0–2
                // matches no case, so the click changes nothing.
                int repeat = HDappsDataServiceHelper.get().getRepeat();
                switch (repeat) {
                    case 0:
                        HDappsDataServiceHelper.get().setRepeat(1);
                        ivRepeat.setImageResource(R.drawable.ic_repeat_enable);
                        break;
                    case 1:
                        HDappsDataServiceHelper.get().setRepeat(2);
                        ivRepeat.setImageResource(R.drawable.ic_repeat_one);
                        break;
                    case 2:
                        HDappsDataServiceHelper.get().setRepeat(0);
                        ivRepeat.setImageResource(R.drawable.ic_repeat);
                        break;
                }
            }
        });
        mShareView = mRootView.findViewById(R.id.flShare);
        ivShare = mRootView.findViewById(R.id.ivShare);
        ivShare.setColorFilter(ContextCompat.getColor(mContext, R.color.background));
        ivShare.setOnClickListener(v -> {
                    PopupMenu popupMenu = new PopupMenu(mContext, v);
                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                    menuInflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
                    // Returning true marks the item as handled; unknown item IDs fall through to
                    // false.
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.watch_item:
                                try {
                                    // Builds a watch-page URL from the current track's media ID
                                    // and opens it with ACTION_VIEW. NEW_TASK is needed because
                                    // the activity is started from the application instance, not
                                    // from an activity. Any exception, for example when there is
                                    // no current track, is caught and the click does nothing.
                                    String url = "https://youtube.com/watch?v=" + HDappsDataServiceHelper.get().getCurrentTrack().getMediaID();
                                    Intent watchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    watchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    HDMainApplication.getInstance().startActivity(watchIntent);
                                    // After launching, the floating player switches to its
                                    // background mini mode.
                                    HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInBackground();
                                } catch (Exception e) {
                                }
                                return true;
                            case R.id.search_item:
                                try {
                                    // Runs only once onMetadataChanged has recorded a non-blank
                                    // ID. The player moves to background mini mode, and then the
                                    // ID is passed to shareTrack.
                                    if (currentTrackId.trim().length() > 0) {
                                        HDappsDataServiceHelper.get().getFloatPlayer().switchMiniPlayerInBackground();
                                        HDTienIch.getInstance(HDMainApplication.getInstance()).shareTrack(currentTrackId);
                                    }
                                } catch (Exception e) {
                                }
                                return true;

                            default:
                                break;
                        }
                        return false;
                    });
                    popupMenu.show();

                }
        );

        imgImport = mRootView.findViewById(R.id.ivImport);
        importView = mRootView.findViewById(R.id.flImport);
        imgImport.setImageResource(R.drawable.ic_add_24dp);
        // Adds the shown track to the library playlist. If tmpMap is still null or listTmp is
        // empty, an exception is thrown inside the try and the click is ignored, so the button
        // works only after onMetadataChanged and its existence check have completed.
        importView.setOnClickListener(v -> {
            try {
                ArrayList<HDPlaylistDetailItem> checkTrack;
                // A null entry means the track is not stored yet, so it is first inserted with
                // addTracks and then linked to the playlist; otherwise only the playlist link is
                // made.
                checkTrack = tmpMap.get(listTmp.get(0).getTrackId());
                final ArrayList<HDTrackModel> list = new ArrayList<>();
                // list holds the same single track for both addTracks and addTracksToPlaylists.
                list.add(listTmp.get(0));
                if (checkTrack == null) {
                    HDMainApplication.getInstance().getDatabase().addTracks(list, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> list1) {
                            if (error != null) return;
                            // The first returned object is taken as the stored track; its ID is
                            // the key for the tmpMap update below.
                            HDTrackModel t = (HDTrackModel) list1.get(0);
                            final ArrayList<ImportSongPlaylistItem> listSelected = new ArrayList<ImportSongPlaylistItem>();
                            // The selection is fixed to one entry: the library, with playlist ID
                            // 1.
                            listSelected.add(new ImportSongPlaylistItem("My Library", 1L, false));
                            if (listSelected.size() > 0) {
                                ArrayList<HDPlaylistModel> playlistModels = new ArrayList<>();
                                for (ImportSongPlaylistItem item : listSelected) {
                                    int option;
                                    // Playlist ID 1 takes the library option from the database;
                                    // any other ID would take the general playlist option.
                                    if (item.getPlaylistId() == 1L) {
                                        option = HDMainApplication.getInstance().getDatabase().getMyLibraryOption();
                                    } else {
                                        option = HDMainApplication.getInstance().getDatabase().getPlaylistOption();
                                    }

                                    // The second and third HDPlaylistModel arguments are passed as
                                    // 0L and an empty string.
                                    playlistModels.add(new HDPlaylistModel(item.getPlaylistId(), 0L, "", item.getTitle(), option));


                                }

                                HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(list, playlistModels
                                        , new HDBackRefillListener() {
                                            @Override
                                            public void onComplete(Error error, List<Object> list1) {
                                                if (error != null) return;
                                                ArrayList<HDPlaylistDetailItem> checkTrack;
                                                // Entries already recorded for the track are kept
                                                // and the newly returned playlist entries are
                                                // appended, so tmpMap lists every known playlist
                                                // holding the track.
                                                checkTrack = tmpMap.get(listTmp.get(0).getTrackId());
                                                if (checkTrack == null)
                                                    checkTrack = new ArrayList<HDPlaylistDetailItem>();
                                                // The callback's List<Object> is cast through Object
                                                // so it can be read as playlist detail items.
                                                for (HDPlaylistDetailItem item : (List<HDPlaylistDetailItem>) (Object) list1
                                                ) {
                                                    checkTrack.add(item);
                                                }
                                                tmpMap.put(t.getTrackId(), checkTrack);
                                                try {
                                                    Toast.makeText(HDMainApplication.getInstance().getApplicationContext(), "Song added", Toast.LENGTH_SHORT).show();
                                                } catch (Exception e) {
                                                }
                                                // Reuses the action-sheet handler to mark the
                                                // listTmp entry as stored and to switch the button
                                                // to the checked icon.
                                                onActionSheetResult(0, listTmp.get(0), 1);
                                            }
                                        });


                            }

                        }
                    });
                } else {

                    // The track is already stored, so the same library link is made without the
                    // insert step; the map key here comes from listTmp rather than from a returned
                    // track.
                    final ArrayList<ImportSongPlaylistItem> listSelected = new ArrayList<ImportSongPlaylistItem>();
                    listSelected.add(new ImportSongPlaylistItem("My Library", 1L, false));
                    if (listSelected.size() > 0) {
                        ArrayList<HDPlaylistModel> playlistModels = new ArrayList<>();
                        for (ImportSongPlaylistItem item : listSelected) {
                            int option;
                            if (item.getPlaylistId() == 1L) {
                                option = HDMainApplication.getInstance().getDatabase().getMyLibraryOption();
                            } else {
                                option = HDMainApplication.getInstance().getDatabase().getPlaylistOption();
                            }

                            playlistModels.add(new HDPlaylistModel(item.getPlaylistId(), 0L, "", item.getTitle(), option));


                        }

                        HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(list, playlistModels
                                , new HDBackRefillListener() {
                                    @Override
                                    public void onComplete(Error error, List<Object> list1) {
                                        if (error != null) return;
                                        ArrayList<HDPlaylistDetailItem> checkTrack;
                                        checkTrack = tmpMap.get(listTmp.get(0).getTrackId());
                                        if (checkTrack == null)
                                            checkTrack = new ArrayList<HDPlaylistDetailItem>();
                                        for (HDPlaylistDetailItem item : (List<HDPlaylistDetailItem>) (Object) list1
                                        ) {
                                            checkTrack.add(item);
                                        }
                                        tmpMap.put(listTmp.get(0).getTrackId(), checkTrack);
                                        try {
                                            Toast.makeText(HDMainApplication.getInstance().getApplicationContext(), R.string.song_added, Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                        }
                                        onActionSheetResult(0, listTmp.get(0), 1);
                                    }
                                });


                    } else {
                        Toast.makeText(HDMainApplication.getInstance().getApplicationContext(), R.string.please_choose_playlist, Toast.LENGTH_SHORT).show();
                    }

                }

            } catch (Exception e) {
            }


        });
    }

    /**
     * Called with the newly playing media item. It fills the texts, syncs the shuffle and repeat
     * icons with the stored states, and rebuilds listTmp so the import button can show whether
     * this track is stored.
     */
    public void onMetadataChanged(MediaModel item) {
        tvTitle.setText(item.getTitle());
        tvArtist.setText(item.getSubTitle());
        tvPlayFrom.setText(getContext().getString(R.string.playing_from, item.getPlayFrom()));
        currentTrackId = item.getMediaID();
        if (HDappsDataServiceHelper.get().getShuffle() == 1) {
            ivShuffle.setImageResource(R.drawable.ic_shuffle_enable);
        } else {
            ivShuffle.setImageResource(R.drawable.ic_shuffle);
            // In the off state the shuffle icon is also tinted with the background colour using
            // MULTIPLY.
            ivShuffle.setColorFilter(ContextCompat.getColor(mContext, R.color.background), PorterDuff.Mode.MULTIPLY);
        }

        int repeat = HDappsDataServiceHelper.get().getRepeat();
        switch (repeat) {
            case 0:
                ivRepeat.setImageResource(R.drawable.ic_repeat);
                break;
            case 1:
                ivRepeat.setImageResource(R.drawable.ic_repeat_enable);
                break;
            case 2:
                ivRepeat.setImageResource(R.drawable.ic_repeat_one);
                break;
        }
        // listTmp is cleared and refilled with one HDTrackModel copied from the media item, so it
        // holds only the current track.
        if (listTmp != null)
            listTmp.clear();
        HDTrackModel trackModel = new HDTrackModel();
        trackModel.setTrackId(item.getMediaID());
        trackModel.setTitle(item.getTitle());
        trackModel.setArtist(item.getSubTitle());
        trackModel.setArtwork(item.getImgStringURL());
        trackModel.setDuration(item.getDuration());
        listTmp.add(trackModel);
        // This is an asynchronous check. The first result object is the track-ID map, and it
        // replaces tmpMap. The loop runs only when the map has as many keys as listTmp has tracks,
        // which is one here. For a track found in two playlists, the map has one key with two
        // entries, so the sizes match: the track is flagged stored, takes its ID from the first
        // entry's getPdTrackId, and the checked icon is shown.
        HDMainApplication.getInstance().getDatabase().checkTracksExist(listTmp, (error, result) -> {
            if (error != null) return;
            if (result != null) {
                HashMap<String, ArrayList<HDPlaylistDetailItem>> temp = (HashMap<String, ArrayList<HDPlaylistDetailItem>>) result.get(0);
                this.tmpMap = temp;
                if (temp.size() == listTmp.size()) {

                    for (int i = 0; i < listTmp.size(); i++) {
                        ArrayList<HDPlaylistDetailItem> checkTrack;
                        checkTrack = tmpMap.get(listTmp.get(i).getTrackId());
                        if (checkTrack == null) {
                            listTmp.get(i).setInDatabase(false);
                            imgImport.setImageResource(R.drawable.ic_add_24dp);
                        } else {
                            listTmp.get(i).setInDatabase(true);
                            imgImport.setImageResource(R.drawable.ic_checked_icon);
                            listTmp.get(i).setId(checkTrack.get(0).getPdTrackId());
                        }

                    }
                }

            }
        });


    }

    @Override
    public void onActionSheetResult(int menuID, HDModel item, int playlistID) {
        // Anything that is not an HDTrackModel is ignored. The first listTmp entry with an equal
        // track ID is flagged stored and given the item's ID. The checked icon is set even when no
        // entry matches.
        if (item == null || !(item instanceof HDTrackModel)) return;
        HDTrackModel trackModel = (HDTrackModel) item;
        for (int i = 0; i < listTmp.size(); i++) {
            if (listTmp.get(i).getTrackId().compareTo(trackModel.getTrackId()) == 0) {
                listTmp.get(i).setInDatabase(true);
                listTmp.get(i).setId(((HDTrackModel) item).getId());
                break;
            }
        }

        imgImport.setImageResource(R.drawable.ic_checked_icon);


    }

}
