/*
 * Each onResume reloads the list from the database into mTrackList, which the adapter shares, and
 * showNoDataScreen switches between the list and the empty panel. Swipe actions reach
 * onTrackActionChanged, which remembers the track and then opens one of three things: the
 * playlists sheet, the edit screen or the delete dialog. The edit and delete answers arrive at
 * mMessageReceiver. An edit is written with updateTracks and the list is reloaded; a delete is
 * written with deleteTracks and the row is removed in place. mCheckedTrackList keeps each track's
 * playlists between sheet openings and drops a track's entry when its membership changes or the
 * track is deleted.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.RecentlyFragmentBinding;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.adapter.RecentlyAddAdapter;
import com.telnorel.musisnow.ui.bottom_sheet.ImportSongBottomSheet;
import com.telnorel.musisnow.ui.dialog.DeleteSongDialog;
import com.telnorel.musisnow.ui.rv_helper.HDHeaderDecoration;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.telnorel.musisnow.utils.DPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * The library's "Recently added" screen: the newest stored tracks (Track table, newest first, as
 * the database gives them). Each row's swipe actions add the track to playlists, edit its title and
 * artist, or delete it; the edit and delete results come back by the TrackEditListener_RecentlyAdd
 * and TrackDeleteListener_RecentlyAdd broadcasts.
 */
public class RecentlyAddActivity extends HDappsActionActivity {
    private RecentlyFragmentBinding binding;
    private RecentlyAddAdapter mRecentlyAddAdapter;
    /**
     * Shared with RecentlyAddAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private final ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    /**
     * Playlists holding each track, keyed by getTrackId(). An entry is filled on the first
     * add-to-playlists tap and reused until the sheet reports a change.
     */
    private final HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();
    /**
     * Track of the latest swipe action. A delete answer applies only to this track, so after an
     * action on another track, an earlier delete answer no longer matches and is ignored.
     */
    private HDTrackModel mHDTrackModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecentlyFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.recently_added);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mRecentlyAddAdapter = new RecentlyAddAdapter(this, mTrackList);
        binding.rvRecentlyTrackList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecentlyTrackList.setItemAnimator(new SlideInLeftAnimator());
        binding.rvRecentlyTrackList.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(76, this)));
        binding.rvRecentlyTrackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any open swipe row closes as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mRecentlyAddAdapter.closeAllItems();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        binding.rvRecentlyTrackList.setAdapter(mRecentlyAddAdapter);

        // One receiver is registered under two filters; the single unregisterReceiver in onDestroy
        // removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(HDParamDefault.TrackEditListener_RecentlyAdd));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(HDParamDefault.TrackDeleteListener_RecentlyAdd));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up tracks added or changed while the screen was hidden.
        reloadData();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public RelativeLayout getRootLayout() {
        return binding.rlRecentlyAdded;
    }

    /**
     * The database delivers the recently added tracks through a callback, which refills
     * mTrackList, redraws the whole list and then updates the empty panel.
     */
    private void reloadData() {
        HDMainApplication.getInstance().getDatabase().getAllTracksOfRecentlyAdded(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> objects) {
                // On an error or a null result the previous contents of mTrackList stay, and the
                // empty panel follows whatever they are.
                if (error != null || objects == null) {
                    showNoDataScreen();
                    return;
                }
                mTrackList.clear();
                // The callback delivers plain Objects; the double cast treats them as tracks
                // unchecked, so an element of another type fails inside this loop.
                for (HDTrackModel track : (List<HDTrackModel>) (List<?>) objects) {
                    mTrackList.add(track);
                }
                mRecentlyAddAdapter.notifyDataSetChanged();
                showNoDataScreen();
            }
        });
    }

    /**
     * With no stored track, the list gives way to the welcome text.
     */
    private void showNoDataScreen() {
        // The no-result panel is hidden on every call; only the list and the welcome panel take
        // turns.
        binding.llNoResult.setVisibility(View.GONE);
        // Zero tracks is the empty case: the welcome text is shown with the app name filled in.
        if (mTrackList.size() < 1) {
            binding.rvRecentlyTrackList.setVisibility(View.GONE);
            binding.tvEmptyScreenTitle.setText(getString(R.string.welcome, getString(R.string.app_name)));
            binding.llRecentlyAddEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.rvRecentlyTrackList.setVisibility(View.VISIBLE);
            binding.llRecentlyAddEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 21 add to playlists, 22 edit, 23 delete, as RecentlyAddAdapter sends them; the track is
     * kept for the broadcast that answers.
     */
    public void onTrackActionChanged(int action, HDTrackModel track, int position) {
        // Stored for every action, not just delete, so the delete answer can later be matched
        // against it.
        mHDTrackModel = track;
        switch (action) {
            case RecentlyAddAdapter.TYPE_TRACK_ADD_ITEM_CLICKED: {
                final ImportSongBottomSheet importSongSheet = new ImportSongBottomSheet();
                // A track already cached opens the sheet at once, with no database read.
                if (mCheckedTrackList.containsKey(track.getTrackId())) {
                    importSongSheet.setCheckedTrackList(mCheckedTrackList);
                    ActionSheetHelper.showActionSheet(this, importSongSheet, track);
                    break;
                }
                // Membership is read by the track's getId() but cached under getTrackId().
                HDMainApplication.getInstance().getDatabase().getAllPlaylistOfTrack(track.getId(), new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        // On a database error no sheet is shown at all.
                        if (error != null) return;
                        ArrayList<HDPlaylistDetailItem> playlistOfSong = new ArrayList<>();
                        for (HDPlaylistDetailItem item : (List<HDPlaylistDetailItem>) (List<?>) objects) {
                            playlistOfSong.add(item);
                        }
                        mCheckedTrackList.put(track.getTrackId(), playlistOfSong);
                        importSongSheet.setCheckedTrackList(mCheckedTrackList);
                        importSongSheet.setListener(new ActionSheetListener() {
                            @Override
                            public void onActionSheetResult(int result, HDModel model, int extra) {
                                // Membership changed: read it again next time.
                                if (model instanceof HDTrackModel) {
                                    // Removing the entry forces a fresh database read on the next
                                    // add tap for this track.
                                    mCheckedTrackList.remove(track.getTrackId());
                                }
                            }
                        });
                        ActionSheetHelper.showActionSheet(RecentlyAddActivity.this, importSongSheet, track);
                    }
                });
                break;
            }
            case RecentlyAddAdapter.TYPE_TRACK_EDIT_ITEM_CLICKED: {
                Intent intent = new Intent(this, BaiNhacSoanThaoActivity.class);
                intent.putExtra("EditHDTrackModel", track);
                // SenderName selects the broadcast this receiver listens for as the edit answer.
                intent.putExtra("SenderName", HDParamDefault.TrackEditListener_RecentlyAdd);
                startActivity(intent);
                break;
            }
            case RecentlyAddAdapter.TYPE_TRACK_DELETE_ITEM_CLICKED: {
                DeleteSongDialog dialog = new DeleteSongDialog();
                Bundle args = new Bundle();
                // The dialog gets the row id; its answer must carry that same id as TrackID to be
                // applied.
                args.putLong("DeleteTrackId", track.getId());
                args.putString("SenderName", HDParamDefault.TrackDeleteListener_RecentlyAdd);
                dialog.setArguments(args);
                ActionSheetHelper.showActionSheet(this, dialog);
                break;
            }
            default:
                break;
        }
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HDParamDefault.TrackEditListener_RecentlyAdd.equals(intent.getAction())) {
                HDTrackModel edited = intent.getParcelableExtra("TrackModel");
                // An answer without a track model is dropped.
                if (edited == null) return;
                ArrayList<HDTrackModel> list = new ArrayList<>();
                list.add(edited);
                HDMainApplication.getInstance().getDatabase().updateTracks(list, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        if (error != null) return;
                        Toast.makeText(RecentlyAddActivity.this, R.string.update_successfully, Toast.LENGTH_SHORT).show();
                        // The whole list is reloaded rather than patched, so the edited row takes
                        // whatever place the database order now gives it.
                        reloadData();
                    }
                });
            } else if (HDParamDefault.TrackDeleteListener_RecentlyAdd.equals(intent.getAction())) {
                // A missing TrackID reads as -1; like any id other than the remembered track's, it
                // is ignored.
                long trackId = intent.getLongExtra("TrackID", -1);
                if (mHDTrackModel == null || trackId != mHDTrackModel.getId()) return;
                ArrayList<HDTrackModel> list = new ArrayList<>();
                list.add(mHDTrackModel);
                HDMainApplication.getInstance().getDatabase().deleteTracks(list, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        if (error != null) return;
                        Toast.makeText(RecentlyAddActivity.this, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                        // Example: with 5 rows, deleting index 1 leaves 4, so rows 1 to 3 are
                        // rebound to refresh their positions. A track not found in the list leaves
                        // the rows untouched.
                        int index = mTrackList.indexOf(mHDTrackModel);
                        if (index >= 0) {
                            mTrackList.remove(index);
                            mRecentlyAddAdapter.notifyItemRemoved(index);
                            mRecentlyAddAdapter.notifyItemRangeChanged(index, mTrackList.size() - index);
                        }
                        // The deleted track's cached playlists are dropped and the remembered
                        // track cleared, so a repeated answer finds no match and does nothing.
                        mCheckedTrackList.remove(mHDTrackModel.getTrackId());
                        mHDTrackModel = null;
                        showNoDataScreen();
                    }
                });
            }
        }
    };
}
