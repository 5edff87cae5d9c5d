/*
 * Lets the user add one track, read from the host activity's intent extra "model", to any number
 * of playlists. On opening, it loads every playlist from the app database and marks the ones that
 * already hold the track, using the map given through setCheckedTrackList. It also preselects
 * playlist id 1 when that playlist comes first and is not yet marked. Tapping add goes through the
 * interstitial ad helper, saves the track, links it to the selected playlists, records the new
 * links in the shared map and notifies the listener. A local broadcast receiver appends newly
 * created playlists to the list while the fragment exists.
 */
package com.telnorel.musisnow.ui.bottom_sheet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.ImportSongPlaylistItem;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.PlaylistCreateActivity;
import com.telnorel.musisnow.ui.adapter.HDappsSongAdapter;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImportSongBottomSheet extends ActionSheetFragment {

    private RecyclerView rvList;
    private FrameLayout ripCreatePlaylist, ripAdd, ripDismiss;
    private HDappsSongAdapter importSongAdapter;
    private ActionSheetListener listener;
    private TextView txtTrackTitle, txtArtist, txtDuration;
    private ImageView imgTrack;
    private HDTrackModel mTrackModel;
    /**
     * Kept across taps so that the "choose at least a playlist" warning reuses a single toast.
     */
    private Toast notifyToast;

    public ActionSheetListener getListener() {
        return listener;
    }

    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so it stays active for the fragment's
        // whole life rather than only while its view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver,
                new IntentFilter(HDParamDefault.PlaylistCreateListener_ActionSheetSongImport));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.actionsheet_song_import, container, false);

        // Without a track there is nothing to show, so the sheet dismisses and returns the bare
        // view before any child view or click handler is set up.
        mTrackModel = getActivity().getIntent().getExtras().getParcelable("model");
        if (mTrackModel == null) {
            dismiss();
            return view;
        }

        txtTrackTitle = view.findViewById(R.id.txtTrackTitle);
        txtArtist = view.findViewById(R.id.txtArtist);
        txtDuration = view.findViewById(R.id.txtDuration);
        imgTrack = view.findViewById(R.id.imgTrack);

        rvList = view.findViewById(R.id.rvList);
        ripCreatePlaylist = view.findViewById(R.id.ripCreatePlaylist);
        ripAdd = view.findViewById(R.id.ripAdd);
        ripDismiss = view.findViewById(R.id.ripDismiss);

        txtTrackTitle.setText(mTrackModel.getTitle());
        txtArtist.setText(mTrackModel.getArtist());
        Picasso.get().load(mTrackModel.getArtwork())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .centerCrop()
                .fit()
                .into(imgTrack);
        // The duration is passed as seconds to formatElapsedTime; for example, 245 becomes
        // "04:05".
        txtDuration.setText(DateUtils.formatElapsedTime(mTrackModel.getDuration()));

        // The adapter holds the selection state that getSelectedPlaylists reads back when add is
        // tapped.
        importSongAdapter = new HDappsSongAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(importSongAdapter);

        List<HDTrackModel> listTracks = new ArrayList<>();
        listTracks.add(mTrackModel);
        HDMainApplication.getInstance().getDatabase().getAllPlaylists(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> Items) {
                // On error the adapter is left without data.
                if (error != null) {
                    return;
                }

                ArrayList<ImportSongPlaylistItem> arrListItem = new ArrayList<>();
                // These are the rows already linking this track to playlists; the value is null
                // when the map has no entry for the track.
                List <HDPlaylistDetailItem>arrAdded = mCheckedTrackList.get(mTrackModel.getTrackId());
                for (int i = 0; i < Items.size(); i++) {
                    HDPlaylistModel playlistItem = (HDPlaylistModel) Items.get(i);
                    ImportSongPlaylistItem item = new ImportSongPlaylistItem(playlistItem.getTitle(), playlistItem.getId(), false);
                    arrListItem.add(item);
                    if (arrAdded != null) {
                        for (int j = 0; j < arrAdded.size(); j++) {
                            // A playlist is marked selected when any stored row names its id. Item
                            // i was just appended, so arrListItem.get(i) is that playlist's item.
                            if (arrAdded.get(j).getPdPlaylistId() == playlistItem.getId()) {
                                arrListItem.get(i).setSelected(true);
                                break;
                            }
                        }
                    }
                }
                // Only the first playlist is examined: if its id is 1 and the track is not already
                // in it, it is preselected, so the track goes there by default. For example,
                // playlists 1, 4 and 7 with the track already in 4 leave 4 marked and 1
                // preselected.
                if (arrListItem.get(0).getPlaylistId() == 1 && ! arrListItem.get(0).isSelected()) {
                    importSongAdapter.setSelectedPlaylists(arrListItem.get(0));
                }
                importSongAdapter.updateData(arrListItem);
            }
        });

        ripCreatePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PlaylistCreateActivity.class);
                // SenderName carries the same action string that the receiver registered in
                // onCreate listens for.
                intent.putExtra("SenderName", HDParamDefault.PlaylistCreateListener_ActionSheetSongImport);
                startActivity(intent);
            }
        });

        // The whole add flow runs inside the callback given to showInterAds, so nothing is saved
        // until that helper invokes it.
        ripAdd.setOnClickListener(view1 -> AdsConfig.getInstance().showInterAds(() -> {
            List<HDPlaylistDetailItem> arrPlaylists = mCheckedTrackList.get(mTrackModel.getTrackId());
            ArrayList listTracks1 = new ArrayList<>();
            listTracks1.add(mTrackModel);
            // The track is stored first. The first returned item is used as the saved track, and
            // its id keys the map update below.
            HDMainApplication.getInstance().getDatabase().addTracks(listTracks1, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> Items) {
                    if (error != null) {
                        return;
                    }

                    HDTrackModel track = (HDTrackModel) Items.get(0);

                    ArrayList<ImportSongPlaylistItem> arrSelectedPlaylist = importSongAdapter.getSelectedPlaylists();

                    // With nothing selected, no playlist is linked and only a warning is shown,
                    // even though addTracks has already stored the track.
                    if (arrSelectedPlaylist.size() > 0) {
                        ArrayList<HDPlaylistModel> listPlaylists = new ArrayList<>();
                        for (ImportSongPlaylistItem playlistItem : arrSelectedPlaylist) {
                            int option;
                            // Playlist id 1 gets the library option from the database, and every
                            // other id gets the regular playlist option.
                            if (playlistItem.getPlaylistId() == 1) {
                                option = HDMainApplication.getInstance().getDatabase().getMyLibraryOption();
                            } else {
                                option = HDMainApplication.getInstance().getDatabase().getPlaylistOption();
                            }
                            // Only the id, title and option come from the selection; the other two
                            // arguments are fixed at 0 and an empty string.
                            HDPlaylistModel playlistModel = new HDPlaylistModel(
                                    playlistItem.getPlaylistId(),
                                    0,
                                    "",
                                    playlistItem.getTitle(),
                                    option);
                            listPlaylists.add(playlistModel);
                        }

                        // Links the list holding the track from the intent, not the returned
                        // track, to every selected playlist in one call.
                        HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(listTracks1, listPlaylists, new HDBackRefillListener() {
                            @Override
                            public void onComplete(Error error, List<Object> Items) {
                                if (error != null) {
                                    return;
                                }

                                // New link rows are appended to any existing ones, so a later
                                // opening also marks these playlists as selected.
                                List <HDPlaylistDetailItem>arrAdded = mCheckedTrackList.get(mTrackModel.getTrackId());
                                if(arrAdded == null){
                                    arrAdded = new ArrayList<>();
                                }
                                List <HDPlaylistDetailItem>arrAddedItem = (List<HDPlaylistDetailItem>) (List) Items;
                                for (HDPlaylistDetailItem item: arrAddedItem) {
                                    arrAdded.add(item);
                                }
                                // setCheckedTrackList stores the caller's map itself, so this put
                                // is visible to whoever supplied the map.
                                mCheckedTrackList.put(track.getTrackId(), arrAdded);

                                // Exceptions from the toast or from dismiss are swallowed, so the
                                // listener below is still notified.
                                try {
                                    Toast.makeText(HDMainApplication.getInstance().getBaseContext(),
                                            "Song added",
                                            Toast.LENGTH_SHORT).show();
                                    dismiss();
                                } catch (Exception e) {
                                }

                                if (listener != null) {
                                    // Reports code 0, the saved track and 1, but only when a
                                    // listener is set.
                                    listener.onActionSheetResult(0, track, 1);
                                }
                            }
                        });
                    } else {
                        try {
                            if (notifyToast == null) {
                                notifyToast = Toast.makeText(HDMainApplication.getInstance().getBaseContext(),
                                        "Please choose at least a playlist",
                                        Toast.LENGTH_SHORT);
                            }
                            // Cancelling the reused toast before showing it again stops repeated
                            // taps from queuing copies.
                            notifyToast.cancel();
                            notifyToast.show();
                        } catch (Exception e) {

                        }
                    }
                }
            });

        }, 0));

        ripDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        FirebaseUtils.getInstance().trackScreen("Import_Song");
        return view;
    }

    /**
     * Maps a track id to the playlist-detail rows linking that track. It starts empty, so lookups
     * return null until setCheckedTrackList or a successful add fills it.
     */
    private HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();

    public void setCheckedTrackList(HashMap<String, List<HDPlaylistDetailItem>> checkedTrackList) {
        mCheckedTrackList = checkedTrackList;
    }

    /**
     * Handles a playlist name arriving by broadcast. A missing or empty name is ignored; otherwise
     * a playlist is saved with the playlist option, and each returned playlist is appended,
     * unselected, to the adapter.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sPlaylistName = intent.getStringExtra("PlaylistName");
            if (sPlaylistName == null || sPlaylistName.length() <= 0) {
                return;
            }

            ArrayList<HDPlaylistModel> arrList = new ArrayList<>();
            // Id 0 is what is passed in; the ids shown afterwards come from the models that
            // addPlaylists returns.
            HDPlaylistModel model = new HDPlaylistModel(0, 0, "", sPlaylistName, HDMainApplication.getInstance().getDatabase().getPlaylistOption());
            arrList.add(model);
            HDMainApplication.getInstance().getDatabase().addPlaylists(arrList, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> Items) {
                    if (error != null) {
                        return;
                    }

                    ArrayList<ImportSongPlaylistItem> arrListItem = new ArrayList<>();
                    for (int i = 0; i < Items.size(); i++) {
                        HDPlaylistModel playlistItem = (HDPlaylistModel) Items.get(i);
                        arrListItem.add(new ImportSongPlaylistItem(playlistItem.getTitle(), playlistItem.getId(), false));
                    }
                    importSongAdapter.addNewCreatePlaylist(arrListItem);
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it, the receiver would stay registered
        // after the fragment is gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
