/*
 * Shows the tracks of one playlist and keeps them in step with the database and with the screens
 * it opens. onCreate takes the playlist from the intent, hands the adapter two lists it shares
 * with this class (a one-item header list and the track list), and registers one receiver for six
 * broadcast actions; reloadData then fills the track list asynchronously and records the
 * database's version counters. onResume compares those counters to reload after outside changes,
 * while a drag raises the local count so an unsaved order is not thrown away. The adapter calls
 * back into the action and drag methods, and other screens answer through the receiver, which
 * writes to the database before changing the list. The receiver must be unregistered in onDestroy.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.PlaylistDetailFragmentBinding;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.listener.ItemTouchHelperCallback;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.adapter.PlaylistDetailAdapter;
import com.telnorel.musisnow.ui.bottom_sheet.ImportSongBottomSheet;
import com.telnorel.musisnow.ui.dialog.DeleteSongDialog;
import com.telnorel.musisnow.ui.rv_helper.HDHeaderDecoration;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.telnorel.musisnow.utils.DPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * One user playlist, opened from a playlist row of the library tab with the playlist in the
 * "PLAYLISTS" extra. Shows its tracks in their stored order under a header row; play and shuffle
 * start the playlist, a long press drags a track to a new place (saved when the drag ends), and a
 * row swiped open adds the track to playlists, edits it or removes it from this playlist. The
 * header's "+" opens PlaylistImportActivity, whose chosen tracks come back by the
 * PlaylistImportListener_PlaylistDetail broadcast and are appended here; its edit opens
 * PlaylistEditActivity, whose rename, sort by title and delete come back by broadcast too.
 */
public class PlaylistDetailActivity extends HDappsActionActivity {
    private PlaylistDetailFragmentBinding binding;
    private PlaylistDetailAdapter mPlaylistDetailAdapter;
    /**
     * Always holds just the opened playlist, so the adapter has one header row and a track at list
     * index i sits at adapter position i + 1.
     */
    private final ArrayList<HDPlaylistModel> mPlaylistHeader = new ArrayList<>();
    /**
     * The same list object is given to the adapter, so it is only changed in place, and each
     * change needs a notify call on the adapter.
     */
    private final ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    /**
     * Cache for the add-to-playlists sheet, keyed by the track's YouTube id, holding the playlist
     * entries that already contain that track as first read from the database.
     */
    private final HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();
    private HDPlaylistModel mHDPlaylistModel;
    /**
     * Track of the latest row action; a delete broadcast is applied only when its TrackID equals
     * this track's database id.
     */
    private HDTrackModel mHDTrackModel;

    /**
     * Database versions the shown list was read at; a newer version found on resume reloads the
     * list. A drag raises the playlist detail version ahead of the database until it is saved.
     */
    private int mCurrentPlaylistDetailVersion;
    private int mCurrentTrackVersion;
    /**
     * True from the first drag step until the order is written or the list is read again;
     * clearView and onPause write only while it is set.
     */
    private boolean isOrderChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlaylistDetailFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a playlist there is nothing to show, and the return keeps the rest of onCreate
        // from using a null model.
        mHDPlaylistModel = getIntent().getParcelableExtra("PLAYLISTS");
        if (mHDPlaylistModel == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mHDPlaylistModel.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mPlaylistHeader.add(mHDPlaylistModel);
        mPlaylistDetailAdapter = new PlaylistDetailAdapter(this, mPlaylistHeader, mTrackList);
        RecyclerView rvPlaylistDetail = binding.rvPlaylistDetail;
        rvPlaylistDetail.setLayoutManager(new LinearLayoutManager(this));
        rvPlaylistDetail.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(76, this)));
        rvPlaylistDetail.setAdapter(mPlaylistDetailAdapter);
        rvPlaylistDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A swiped-open row is closed as soon as the user starts scrolling the list, so no
                // row stays open while it moves off screen.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mPlaylistDetailAdapter.isOpeningSwipeLayout()) {
                    mPlaylistDetailAdapter.closeAllItems();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Long-press drag; the new order is written once the dragged row is dropped.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(mPlaylistDetailAdapter) {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (isOrderChanged) {
                    updateDataPlaylistIndex();
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(rvPlaylistDetail);

        // Both buttons are looked up in the activity's content rather than taken from the binding.
        View imgPlay = findViewById(R.id.imgPlay);
        View imgShuffle = findViewById(R.id.imgSuffle);
        imgPlay.setOnClickListener(v -> {
            // An empty playlist is ignored; otherwise play starts at the first track in the shown
            // order.
            if (mTrackList.size() > 0)
                HDMainApplication.getInstance().playTracks(mTrackList, 0, false, getPlaylistName());
        });
        imgShuffle.setOnClickListener(v -> {
            // The guard is also needed because Random.nextInt throws on a bound of 0; with 5
            // tracks the start index is 0 to 4.
            if (mTrackList.size() > 0)
                HDMainApplication.getInstance().playTracks(mTrackList, new Random().nextInt(mTrackList.size()), true, getPlaylistName());
        });

        // One receiver serves all six actions, and onReceive tells them apart by the intent's
        // action string.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistImportListener_PlaylistDetail));
        broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.TrackEditListener_PlaylistDetail));
        broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.TrackDeleteListener_PlaylistDetail));
        broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistDeleteListener_PlaylistDetail));
        broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistReorderListener_PlaylistDetail));
        broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistEditListener_LeftMenu));

        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen that wrote to the database raises a counter above the one read, which
        // triggers a reload; after drag steps the local count is ahead (for example read at 7, two
        // steps give 9, database still 7), so no reload drops the unsaved order.
        if (HDMainApplication.getInstance().getDatabase().getPlaylistDetailVersion() > mCurrentPlaylistDetailVersion
                || HDMainApplication.getInstance().getDatabase().getTrackVersion() > mCurrentTrackVersion) {
            reloadData();
        }
    }

    @Override
    protected void onPause() {
        // A move not yet written (e.g. the drag was interrupted) is kept.
        if (isOrderChanged) {
            updateDataPlaylistIndex();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A single unregister removes the receiver from all six filters registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public RelativeLayout getRootLayout() {
        return binding.rlPlaylistDetail;
    }

    public String getPlaylistName() {
        return mHDPlaylistModel.getTitle();
    }

    /**
     * Reads the playlist's tracks, in the order its option asks for (stored index, or by title for
     * option 2).
     */
    private void reloadData() {
        // Versions are taken before the read starts, so a write that lands during the read leaves
        // the database ahead and the next onResume reads again.
        mCurrentPlaylistDetailVersion = HDMainApplication.getInstance().getDatabase().getPlaylistDetailVersion();
        mCurrentTrackVersion = HDMainApplication.getInstance().getDatabase().getTrackVersion();
        HDMainApplication.getInstance().getDatabase().getAllTracksInPlaylist(mHDPlaylistModel.getId(),
                (int) mHDPlaylistModel.getOption(), new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        // On error, a null result or a closing screen the shown list is left as it
                        // is.
                        if (error != null || objects == null || isFinishing()) return;
                        // Refilled in place because the adapter holds this exact list.
                        mTrackList.clear();
                        for (HDTrackModel track : (List<HDTrackModel>) (List<?>) objects) {
                            mTrackList.add(track);
                        }
                        // The list now matches the database, so an order still waiting to be
                        // written is dropped rather than saved over it.
                        isOrderChanged = false;
                        mPlaylistDetailAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Called by the adapter on each drag step: the shown order is now ahead of the database.
     */
    public void incrementCurrentPlaylistDetailVersion() {
        mCurrentPlaylistDetailVersion++;
        isOrderChanged = true;
    }

    /**
     * Writes the shown order as the playlist's stored order (indexes 0..n-1).
     */
    public void updateDataPlaylistIndex() {
        // Cleared before the write so a following clearView or onPause does not write the same
        // order again.
        isOrderChanged = false;
        // The copy fixes the order being written, so later changes to mTrackList do not affect
        // this call.
        ArrayList<HDTrackModel> ordered = new ArrayList<>(mTrackList);
        HDMainApplication.getInstance().getDatabase().updateTracksIndexInPlaylist(ordered, mHDPlaylistModel.getId(),
                new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        // Reading again replaces the dragged order with the order the database
                        // still holds.
                        if (error != null) {
                            // The database kept the old order: show it again.
                            reloadData();
                            return;
                        }
                        // Takes the database's counter rather than keeping the locally raised one;
                        // without this, a local count of 9 could hide a later outside change that
                        // brings the database only to 8 or 9.
                        mCurrentPlaylistDetailVersion = HDMainApplication.getInstance().getDatabase().getPlaylistDetailVersion();
                    }
                });
    }

    /**
     * Header actions from PlaylistDetailAdapter: 23 add songs from the recently played list,
     * 21 rename, sort or delete the playlist.
     */
    public void onPlaylistActionChanged(int action, HDPlaylistModel playlistModel) {
        switch (action) {
            case PlaylistDetailAdapter.TYPE_PLAYLIST_ITEM_IMPORT: {
                Intent intent = new Intent(this, PlaylistImportActivity.class);
                // The playlist id names the import target, and SenderName is the action the result
                // is sent back on, the same one registered in onCreate.
                intent.putExtra("ImportPlaylistId", playlistModel.getId());
                intent.putExtra("SenderName", HDParamDefault.PlaylistImportListener_PlaylistDetail);
                startActivity(intent);
                break;
            }
            case PlaylistDetailAdapter.TYPE_PLAYLIST_ITEM_EDIT: {
                Intent intent = new Intent(this, PlaylistEditActivity.class);
                intent.putExtra("EditHDPlaylistModel", playlistModel);
                // Anything but "LeftMenu" makes the editor send its delete to this screen.
                intent.putExtra("CallFrom", "PlaylistDetail");
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Row actions from PlaylistDetailAdapter: 201 add to playlists, 202 edit title and artist,
     * 203 remove from this playlist.
     */
    public void onTrackActionChanged(int action, HDTrackModel track, int position) {
        // Set for every row action, so only the latest acted-on track can be matched by a delete
        // broadcast.
        mHDTrackModel = track;
        switch (action) {
            case PlaylistDetailAdapter.TYPE_TRACK_ITEM_ADD: {
                final ImportSongBottomSheet importSongSheet = new ImportSongBottomSheet();
                // A cached entry shows the sheet straight away without reading the database.
                if (mCheckedTrackList.containsKey(track.getTrackId())) {
                    importSongSheet.setCheckedTrackList(mCheckedTrackList);
                    ActionSheetHelper.showActionSheet(this, importSongSheet, track);
                    break;
                }
                // Membership is read by database id, while the cache key is the YouTube id.
                HDMainApplication.getInstance().getDatabase().getAllPlaylistOfTrack(track.getId(), new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        // On error no sheet is shown.
                        if (error != null) return;
                        ArrayList<HDPlaylistDetailItem> playlistOfSong = new ArrayList<>();
                        for (HDPlaylistDetailItem item : (List<HDPlaylistDetailItem>) (List<?>) objects) {
                            playlistOfSong.add(item);
                        }
                        // Stored before the map is handed to the sheet, so the next open of the
                        // same track takes the cached path.
                        mCheckedTrackList.put(track.getTrackId(), playlistOfSong);
                        importSongSheet.setCheckedTrackList(mCheckedTrackList);
                        importSongSheet.setListener(new ActionSheetListener() {
                            @Override
                            public void onActionSheetResult(int result, HDModel model, int extra) {
                                if (model instanceof HDTrackModel) {
                                    // Once the sheet reports a result for a track, its entry is
                                    // dropped so the next open reads membership again from the
                                    // database.
                                    mCheckedTrackList.remove(track.getTrackId());
                                }
                            }
                        });
                        ActionSheetHelper.showActionSheet(PlaylistDetailActivity.this, importSongSheet, track);
                    }
                });
                break;
            }
            case PlaylistDetailAdapter.TYPE_TRACK_ITEM_EDIT: {
                // The editor's result returns as a TrackModel extra on the
                // TrackEditListener_PlaylistDetail action.
                Intent intent = new Intent(this, BaiNhacSoanThaoActivity.class);
                intent.putExtra("EditHDTrackModel", track);
                intent.putExtra("SenderName", HDParamDefault.TrackEditListener_PlaylistDetail);
                startActivity(intent);
                break;
            }
            case PlaylistDetailAdapter.TYPE_TRACK_ITEM_DELETE: {
                // The dialog gets the track's database id and sender action; the receiver applies
                // a TrackDeleteListener_PlaylistDetail broadcast only when its TrackID matches
                // mHDTrackModel.
                DeleteSongDialog dialog = new DeleteSongDialog();
                Bundle args = new Bundle();
                args.putLong("DeleteTrackId", track.getId());
                args.putString("SenderName", HDParamDefault.TrackDeleteListener_PlaylistDetail);
                dialog.setArguments(args);
                ActionSheetHelper.showActionSheet(this, dialog);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Appends tracks chosen from the recently played list. A track already stored (same YouTube
     * id) is used as it is; another is stored first, keeping its recently played id as the other
     * screens do unless a stored track already has that id.
     */
    private void importTracks(final ArrayList<HDTrackModel> checkedTracks) {
        // Every stored track is read to learn which chosen tracks already exist and which ids are
        // taken.
        HDMainApplication.getInstance().getDatabase().getAllTracks(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> objects) {
                if (error != null || objects == null) {
                    Toast.makeText(PlaylistDetailActivity.this, R.string.import_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // If two stored tracks share a YouTube id, the one read later is kept in the map.
                HashMap<String, HDTrackModel> storedByTrackId = new HashMap<>();
                HashSet<Long> usedIds = new HashSet<>();
                for (HDTrackModel stored : (List<HDTrackModel>) (List<?>) objects) {
                    storedByTrackId.put(stored.getTrackId(), stored);
                    usedIds.add(stored.getId());
                }

                final ArrayList<HDTrackModel> resolved = new ArrayList<>();
                ArrayList<HDTrackModel> toInsert = new ArrayList<>();
                // For example, a chosen v1 already stored resolves to its stored row; a chosen v9
                // whose id 1 is taken is stored with id 0; a chosen v8 with free id 7 keeps 7, and
                // 7 is then reserved so another chosen track with id 7 gets 0.
                for (HDTrackModel track : checkedTracks) {
                    HDTrackModel stored = storedByTrackId.get(track.getTrackId());
                    if (stored != null) {
                        resolved.add(stored);
                        continue;
                    }
                    // Changes are made on a copy, so the tracks taken from the broadcast are not
                    // altered.
                    HDTrackModel copy = new HDTrackModel(track);
                    if (copy.getId() <= 0 || usedIds.contains(copy.getId())) {
                        copy.setId(0);
                    } else {
                        usedIds.add(copy.getId());
                    }
                    toInsert.add(copy);
                }

                // When every chosen track is already stored, the insert is skipped.
                if (toInsert.isEmpty()) {
                    addTracksToThisPlaylist(resolved);
                    return;
                }
                // Inserted tracks are appended after the ones already stored, so the added order
                // is stored tracks first, then new ones, not the order they were chosen in.
                HDMainApplication.getInstance().getDatabase().addTracks(toInsert, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> inserted) {
                        // On failure nothing is linked to the playlist, not even the tracks that
                        // were already stored.
                        if (error != null || inserted == null) {
                            Toast.makeText(PlaylistDetailActivity.this, R.string.import_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        for (Object track : inserted) {
                            resolved.add((HDTrackModel) track);
                        }
                        addTracksToThisPlaylist(resolved);
                    }
                });
            }
        });
    }

    /**
     * Links the stored tracks to this playlist; the database places them after the tracks it
     * already has.
     */
    private void addTracksToThisPlaylist(ArrayList<HDTrackModel> tracks) {
        // Set.add returns false for an id already seen, which drops tracks already in the playlist
        // and repeats within the batch; shown ids {4, 5} with tracks [5, 8, 8] give [8].
        HashSet<Long> present = new HashSet<>();
        for (HDTrackModel track : mTrackList) {
            present.add(track.getId());
        }
        final ArrayList<HDTrackModel> newTracks = new ArrayList<>();
        for (HDTrackModel track : tracks) {
            if (present.add(track.getId())) {
                newTracks.add(track);
            }
        }
        // With nothing new the list is still read again to show the database's current state.
        if (newTracks.isEmpty()) {
            reloadData();
            return;
        }
        ArrayList<HDPlaylistModel> playlists = new ArrayList<>();
        playlists.add(mHDPlaylistModel);
        // The call takes a list of playlists, so this one is wrapped in a one-item list.
        HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(newTracks, playlists, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> objects) {
                if (error != null) {
                    Toast.makeText(PlaylistDetailActivity.this, R.string.import_failed, Toast.LENGTH_SHORT).show();
                    reloadData();
                    return;
                }
                Toast.makeText(PlaylistDetailActivity.this, R.string.import_success, Toast.LENGTH_SHORT).show();
                reloadData();
            }
        });
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (HDParamDefault.PlaylistImportListener_PlaylistDetail.equals(action)) {
                // A missing or empty CheckedTrackList is ignored.
                ArrayList<HDTrackModel> checked = intent.getParcelableArrayListExtra("CheckedTrackList");
                if (checked != null && checked.size() > 0) {
                    importTracks(checked);
                }
            } else if (HDParamDefault.TrackEditListener_PlaylistDetail.equals(action)) {
                HDTrackModel edited = intent.getParcelableExtra("TrackModel");
                if (edited == null) return;
                ArrayList<HDTrackModel> list = new ArrayList<>();
                list.add(edited);
                // The edited title and artist are written first; only on success is the list read
                // again, and a failure is silent.
                HDMainApplication.getInstance().getDatabase().updateTracks(list, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        if (error != null) return;
                        Toast.makeText(PlaylistDetailActivity.this, R.string.update_successfully, Toast.LENGTH_SHORT).show();
                        reloadData();
                    }
                });
            } else if (HDParamDefault.TrackDeleteListener_PlaylistDetail.equals(action)) {
                // A missing TrackID reads as -1, and a delete for any track other than the latest
                // acted-on one is ignored.
                long trackId = intent.getLongExtra("TrackID", -1);
                if (mHDTrackModel == null || mHDTrackModel.getId() != trackId) return;
                // Held in a final local because mHDTrackModel may change before the callback runs.
                final HDTrackModel removed = mHDTrackModel;
                ArrayList<HDTrackModel> list = new ArrayList<>();
                list.add(removed);
                // Only the link to this playlist is removed; the database test shows a track
                // leaving its last playlist is deleted by a trigger.
                HDMainApplication.getInstance().getDatabase().deleteTracksInPlaylist(list, mHDPlaylistModel.getId(), new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        if (error != null) return;
                        Toast.makeText(PlaylistDetailActivity.this, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                        int index = mTrackList.indexOf(removed);
                        if (index >= 0) {
                            mTrackList.remove(index);
                            // The adapter position adds the header row, so list index 2 is
                            // position 3.
                            mPlaylistDetailAdapter.notifyItemRemoved(index + mPlaylistHeader.size());
                            // The header shows the empty screen once the last track is gone.
                            mPlaylistDetailAdapter.notifyItemChanged(0);
                        }
                        mCheckedTrackList.remove(removed.getTrackId());
                        mHDTrackModel = null;
                        // Counters are brought up to date so onResume does not read again the list
                        // just updated by hand.
                        mCurrentPlaylistDetailVersion = HDMainApplication.getInstance().getDatabase().getPlaylistDetailVersion();
                        mCurrentTrackVersion = HDMainApplication.getInstance().getDatabase().getTrackVersion();
                    }
                });
            } else if (HDParamDefault.PlaylistDeleteListener_PlaylistDetail.equals(action)) {
                long playlistId = intent.getLongExtra("PlaylistID", -1);
                // Deletes meant for other playlists are ignored.
                if (playlistId != mHDPlaylistModel.getId()) return;
                HDMainApplication.getInstance().getDatabase().deletePlaylist(playlistId, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        if (error != null) return;
                        Toast.makeText(PlaylistDetailActivity.this, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                        // Cleared so the onPause that follows finish does not write an order for
                        // the deleted playlist.
                        isOrderChanged = false;
                        finish();
                    }
                });
            } else if (HDParamDefault.PlaylistReorderListener_PlaylistDetail.equals(action)) {
                // Sorted by title in PlaylistEditActivity.
                reloadData();
            } else if (HDParamDefault.PlaylistEditListener_LeftMenu.equals(action)) {
                HDPlaylistModel renamed = intent.getParcelableExtra("PlaylistModel");
                // Renames of other playlists are ignored.
                if (renamed == null || renamed.getId() != mHDPlaylistModel.getId()) return;
                // The model is changed in place, so getPlaylistName and the header show the new
                // title.
                mHDPlaylistModel.setTitle(renamed.getTitle());
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(renamed.getTitle());
                }
                mPlaylistDetailAdapter.reloadPlaylistHeader(mHDPlaylistModel);
                // The library tab stores the new name too; the same write here keeps it when the
                // tab is not there to hear it.
                ArrayList<HDPlaylistModel> list = new ArrayList<>();
                list.add(new HDPlaylistModel(mHDPlaylistModel));
                // The result of the write is not used.
                HDMainApplication.getInstance().getDatabase().updatePlaylists(list, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                    }
                });
            }
        }
    };
}
