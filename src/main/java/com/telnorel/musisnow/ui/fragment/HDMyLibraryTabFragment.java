/*
 * Builds a library screen from two RecyclerViews, one horizontal and one vertical, whose adapters
 * share the five lists held here: artwork asset paths, all-my-music rows, recently added rows, a
 * playlist sub-header and playlist rows. onCreate registers one receiver for four local broadcast
 * actions, builds both adapters over those lists and fills the lists from the application database
 * through HDBackRefillListener callbacks. onCreateView then refills the artwork list and attaches
 * the adapters. Version counters read from the database let onResume and the delete broadcast
 * reload only the lists whose data changed. Playlist create, edit and delete requests arrive as
 * broadcasts, are written to the database, and are followed by a playlist reload.
 */
package com.telnorel.musisnow.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDLeftMenuItemModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.PlaylistEditActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.ui.adapter.HDMyLibraryTabAdapter;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HDMyLibraryTabFragment extends HDFragment {
    /**
     * Both adapters are built over the same lists and differ only in their last constructor
     * argument, true for the left one and false for the bottom one. After any list changes,
     * notifyDataSetChanged must be called on both adapters.
     */
    private HDMyLibraryTabAdapter mHDNavigationFragmentLeftMenuAdapter, mHDNavigationFragmentBotMenuAdapter;
    /**
     * The adapters receive these list objects in onCreate, and every loader below clears and
     * refills them in place rather than assigning a new list.
     */
    private List<String> mForYouList = new ArrayList<>();
    private List<HDLeftMenuItemModel> mMyMusicList = new ArrayList<>();
    private List<HDLeftMenuItemModel> mRecentlyAddedList = new ArrayList<>();
    private List<String> mPlaylistSubHeaderList = new ArrayList<>();
    private List<HDLeftMenuItemModel> mPlaylistList = new ArrayList<>();
    /**
     * Holds the track count of the first all-my-music row, set by loadDataAllMyMusic, or 0 when
     * that list is empty. showHideAllMyMusicItem compares it with the first playlist's count.
     */
    private long countTrackOfAllMyMusic = 0;
    private ImageView imgCrossPromo;
    //Check need reload data
    private int mCurrentTrackVersion = 0;
    /**
     * Each counter holds the database version last loaded into the lists. Starting at 0 means the
     * first reloadData reloads any list whose database version is above 0.
     */
    private int mCurrentPlaylistVersion = 0;
    private int mCurrentPlaylistDetailVersion = 0;

    /**
     * Set only by the one-argument constructor and passed to both adapters in onCreate.
     */
    private TabBarActivity activity;



    public HDMyLibraryTabFragment(TabBarActivity activity) {
        this.activity = activity;
    }


    /**
     * Android recreates fragments through the no-argument constructor, so after such a recreation
     * activity is null when the adapters are built.
     */
    public HDMyLibraryTabFragment() {
        // Required empty public constructor
    }

    /**
     * Runs after onCreate, so both adapters already exist when they are attached here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.common_left_menu, container, false);
        // load data
        RecyclerView rvLeftMenu = view.findViewById(R.id.rvLeftMenu);
        RecyclerView rvBotMenu = view.findViewById(R.id.rvBotMenu);

        // The artwork paths are refilled before the adapters are attached, so the first layout
        // sees all seven entries.
        loadDataForYou();
        rvLeftMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLeftMenu.setAdapter(mHDNavigationFragmentLeftMenuAdapter);
        rvBotMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBotMenu.setAdapter(mHDNavigationFragmentBotMenuAdapter);

        // Set only once a view exists, which is why onResume, onDestroy and the playback hooks
        // each check it for null.
        imgCrossPromo = view.findViewById(R.id.imgCrossPromo);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The receiver and both adapters are set up before any view exists. onCreateView depends on
     * the adapters being non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register make playlist
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistCreateListener_LeftMenu));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistDeleteListener_LeftMenu));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistEditListener_LeftMenu));
        // LocalBroadcastManager.getInstance returns one instance per process whether it is given
        // the fragment context or the application, so the single unregisterReceiver in onDestroy
        // removes all four registrations.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistAddListener_LeftMenu));
        // load data
        mHDNavigationFragmentLeftMenuAdapter = new HDMyLibraryTabAdapter(activity,this, mForYouList, mMyMusicList, mRecentlyAddedList, mPlaylistSubHeaderList, mPlaylistList, true);
        mHDNavigationFragmentBotMenuAdapter = new HDMyLibraryTabAdapter(activity,this, mForYouList, mMyMusicList, mRecentlyAddedList, mPlaylistSubHeaderList, mPlaylistList, false);
        // Loading runs on the main thread, then both adapters are notified.
        loadInitializeData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the lists whose database version rose since the last load.
        reloadData();
        // Both isPlaying branches set GONE, so the image stays hidden on every resume while a view
        // exists.
        if (imgCrossPromo != null) {
            HDappsDataServiceHelper appsDataServiceHelpep = HDappsDataServiceHelper.get();
            if (!appsDataServiceHelpep.isPlaying()) {
                imgCrossPromo.setVisibility(View.GONE);
            } else {
                imgCrossPromo.setVisibility(View.GONE);
            }
            imgCrossPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getContext() is still non-null here because a fragment stays attached until onDetach,
        // which comes after onDestroy.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        if (imgCrossPromo != null) {
            // Cancels any pending Picasso load into the promo view.
            Picasso.get().cancelRequest(imgCrossPromo);
        }
    }

    // Hide the All My Music item when its track count equals the first playlist's track count
    private void showHideAllMyMusicItem() {
        // With no playlists the method returns early, so the ALL_MY_MUSIC setting keeps its
        // previous value. For example, an all-my-music count of 12 and a first-playlist count of
        // 12 empty mMyMusicList and write true. A count of 13 writes false but leaves the list as
        // loaded. Once cleared, the list comes back only when loadDataAllMyMusic runs again.
        if (mPlaylistList.size() == 0)
            return;
        if (countTrackOfAllMyMusic == mPlaylistList.get(0).getCount()) {
            mMyMusicList.clear();
            HDMainApplication.getInstance().getSetting().writeBoolean("ALL_MY_MUSIC", true);
        } else {
            HDMainApplication.getInstance().getSetting().writeBoolean("ALL_MY_MUSIC", false);
        }
    }

    /**
     * For example, with a stored track version of 3 and a database version of 4, both track lists
     * reload without notifying, the stored version becomes 4, and the single notify at the end
     * covers them. Nothing is notified when no version rose.
     */
    public void reloadData() {
        boolean needReloadData = false;
        if (HDMainApplication.getInstance().getDatabase().getTrackVersion() > mCurrentTrackVersion) {
            loadDataAllMyMusic(true);
            loadDataRecentlyAdd(true);
            mCurrentTrackVersion = HDMainApplication.getInstance().getDatabase().getTrackVersion();
            needReloadData = true;
        }
        // A rise in either the playlist version or the playlist detail version triggers one
        // playlist reload, and both counters are then stored.
        if (HDMainApplication.getInstance().getDatabase().getPlaylistVersion() > mCurrentPlaylistVersion ||
                HDMainApplication.getInstance().getDatabase().getPlaylistDetailVersion() > mCurrentPlaylistDetailVersion) {
            loadDataPlaylist(false);
            mCurrentPlaylistVersion = HDMainApplication.getInstance().getDatabase().getPlaylistVersion();
            mCurrentPlaylistDetailVersion = HDMainApplication.getInstance().getDatabase().getPlaylistDetailVersion();
            needReloadData = true;
        }
        if (needReloadData) {
            // Runs after the track and playlist loads because it compares counts taken from both.
            showHideAllMyMusicItem();
            mHDNavigationFragmentLeftMenuAdapter.notifyDataSetChanged();
            mHDNavigationFragmentBotMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads each list with notifying turned off, then applies the hide rule and notifies both
     * adapters once. No version counters are stored here, so the reloadData call in onResume
     * reloads any list whose database version is above 0.
     */
    public void loadInitializeData() {
        loadDataAllMyMusic(false);
        loadDataRecentlyAdd(false);
        loadDataSubHeaderPlaylist(false);
        loadDataPlaylist(false);
        showHideAllMyMusicItem();
        mHDNavigationFragmentLeftMenuAdapter.notifyDataSetChanged();
        mHDNavigationFragmentBotMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the list and adds seven asset URLs. It runs from every onCreateView, so recreating
     * the view keeps the same seven entries.
     */
    public void loadDataForYou() {
        mForYouList.clear();
        //Get from Asset
        mForYouList.add(new String("file:///android_asset/for_you_artwork_1.webp"));
        mForYouList.add(new String("file:///android_asset/for_you_artwork_2.webp"));
        mForYouList.add(new String("file:///android_asset/for_you_artwork_3.webp"));
        mForYouList.add(new String("file:///android_asset/for_you_artwork_4.webp"));
        mForYouList.add(new String("file:///android_asset/for_you_artwork_5.webp"));
        mForYouList.add(new String("file:///android_asset/for_you_artwork_6.webp"));
        mForYouList.add(new String("file:///android_asset/for_you_artwork_7.webp"));
    }

    /**
     * Queries the database with the all-my-music option and copies each result row into
     * mMyMusicList. On error the callback returns early, and both the list and
     * countTrackOfAllMyMusic keep their old values.
     */
    public void loadDataAllMyMusic(final boolean isNotifyData) {
        HDMainApplication.getInstance().getDatabase().getVideoInfo(HDMainApplication.getInstance().getDatabase().getAllMyMusicOption(), new HDBackRefillListener() {
            public void onComplete(Error error, List<Object> results) {
                if (error != null) {
                    return;
                }
                // insert data to mMyMusicList
                mMyMusicList.clear();
                // results is typed List<Object>. The raw-type cast treats each element as
                // HDLeftMenuItemModel, so an element of another type throws ClassCastException in
                // this loop after the list has already been cleared.
                for (HDLeftMenuItemModel leftMenuItemModel : (List<HDLeftMenuItemModel>) (List) results) {
                    mMyMusicList.add(leftMenuItemModel);
                }
                // Only the first row's count is used. For example, a first row with count 42 gives
                // 42, and an empty result gives 0.
                countTrackOfAllMyMusic = mMyMusicList.size() > 0 ? mMyMusicList.get(0).getCount() : 0;
                // Notifying is skipped when the caller refreshes later, as loadInitializeData does.
                if (isNotifyData) {
                    mHDNavigationFragmentLeftMenuAdapter.notifyDataSetChanged();
                    mHDNavigationFragmentBotMenuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows the same flow as loadDataAllMyMusic but uses getTrackInfo with the recently-added
     * option, and keeps no count for this list.
     */
    public void loadDataRecentlyAdd(final boolean isNotifyData) {
        HDMainApplication.getInstance().getDatabase().getTrackInfo(HDMainApplication.getInstance().getDatabase().getRecentlyAddedOption(), new HDBackRefillListener() {
            public void onComplete(Error error, List<Object> results) {
                if (error != null) {
                    return;
                }
                // insert data to mRecentlyAddedList
                mRecentlyAddedList.clear();
                for (HDLeftMenuItemModel leftMenuItemModel : (List<HDLeftMenuItemModel>) (List) results) {
                    mRecentlyAddedList.add(leftMenuItemModel);
                }

                if (isNotifyData) {
                    mHDNavigationFragmentLeftMenuAdapter.notifyDataSetChanged();
                    mHDNavigationFragmentBotMenuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends the header string without clearing the list. The only caller shown is
     * loadInitializeData, once per onCreate. getString needs the fragment attached, which holds
     * during onCreate.
     */
    public void loadDataSubHeaderPlaylist(final boolean isNotifyData) {
        // Playlist sub header
        mPlaylistSubHeaderList.add(getString(R.string.playists));
    }

    /**
     * Reads all playlists with no option and refills mPlaylistList in place. reloadData and
     * loadInitializeData pass false and notify afterwards; the broadcast callbacks pass true
     * because nothing else notifies after them.
     */
    public void loadDataPlaylist(final boolean isNotifyData) {
        HDMainApplication.getInstance().getDatabase().getPlaylistInfo(new HDBackRefillListener() {
            public void onComplete(Error error, List<Object> results) {
                if (error != null) {
                    return;
                }
                mPlaylistList.clear();
                for (HDLeftMenuItemModel leftMenuItemModel : (List<HDLeftMenuItemModel>) (List) results) {
                    mPlaylistList.add(leftMenuItemModel);
                }

                if (isNotifyData) {
                    mHDNavigationFragmentLeftMenuAdapter.notifyDataSetChanged();
                    mHDNavigationFragmentBotMenuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /* Handler receiver event when Playlist create/update/delete */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A compareTo result of 0 means the action string matches exactly. For a create
            // request, a null or empty PlaylistName is ignored without feedback.
            if (intent.getAction().compareTo(HDParamDefault.PlaylistCreateListener_LeftMenu) == 0) {
                String newPlaylistName = intent.getStringExtra("PlaylistName");
                if (newPlaylistName != null && newPlaylistName.length() > 0) {
                    ArrayList<HDPlaylistModel> playlistItemArrayList = new ArrayList<HDPlaylistModel>();
                    // The new model is built from 0, 0, an empty string, the given name and the
                    // database playlist option, and is wrapped in a one-item list because
                    // addPlaylists takes a list.
                    HDPlaylistModel playlistModel = new HDPlaylistModel(0, 0, "", newPlaylistName, HDMainApplication.getInstance().getDatabase().getPlaylistOption());

                    playlistItemArrayList.add(playlistModel);
                    HDMainApplication.getInstance().getDatabase().addPlaylists(playlistItemArrayList, new HDBackRefillListener() {
                        public void onComplete(Error error, List<Object> results) {
                            if (error != null) {
                                return;
                            }
                            Toast.makeText(HDMainApplication.getInstance(), "Create successfully", Toast.LENGTH_SHORT).show();
                            loadDataPlaylist(true);
                        }
                    });
                }
            } else if (intent.getAction().compareTo(HDParamDefault.PlaylistDeleteListener_LeftMenu) == 0) {
                // A missing PlaylistID extra yields -1, which is passed to deletePlaylist as is.
                long playlistID = intent.getLongExtra("PlaylistID", -1);
                HDMainApplication.getInstance().getDatabase().deletePlaylist(playlistID, new HDBackRefillListener() {
                    public void onComplete(Error error, List<Object> results) {
                        if (error != null) {
                            return;
                        }
                        // reloadData is used so that the hide rule is re-applied. It reloads and
                        // notifies only if a database version rose past the stored ones.
                        reloadData();
                        Toast.makeText(getContext(), R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (intent.getAction().compareTo(HDParamDefault.PlaylistEditListener_LeftMenu) == 0) {
                // The parcelable model is wrapped in a one-item list because updatePlaylists takes
                // a list.
                HDPlaylistModel playlistModel = (HDPlaylistModel) intent.getExtras().getParcelable("PlaylistModel");
                ArrayList<HDPlaylistModel> playlistModelList = new ArrayList<HDPlaylistModel>();
                playlistModelList.add(playlistModel);
                HDMainApplication.getInstance().getDatabase().updatePlaylists(playlistModelList, new HDBackRefillListener() {
                    public void onComplete(Error error, List<Object> results) {
                        if (error != null) {
                            return;
                        }

                        Toast.makeText(getContext(), R.string.update_successfully, Toast.LENGTH_SHORT).show();
                        loadDataPlaylist(true);
                    }
                });
            } else if (intent.getAction().compareTo(HDParamDefault.PlaylistAddListener_LeftMenu) == 0) {
                // Only the all-my-music list is reloaded and notified. The version counters and
                // the hide rule are left as they were.
                loadDataAllMyMusic(true);
            }
        }
    };

    /**
     * The adapters receive this fragment in onCreate. Only position code 21 is handled, and there
     * object must be an HDPlaylistModel or the cast throws. The model and a CallFrom marker are
     * passed to PlaylistEditActivity.
     */
    public void onSelectedLeftMenuItem(int position, Object object) {
        // 21: playlist item
        if (position == 21) {
            HDPlaylistModel playlistModel = (HDPlaylistModel) object;
            Intent mPlaylistEditActivityIntent = new Intent(getContext(), PlaylistEditActivity.class);
            mPlaylistEditActivityIntent.putExtra("EditHDPlaylistModel", playlistModel);
            mPlaylistEditActivityIntent.putExtra("CallFrom", "LeftMenu");
            startActivity(mPlaylistEditActivityIntent);
        }
    }

    @Override
    protected void onMusicPause() {
        super.onMusicPause();
        if (imgCrossPromo != null) {
            HDappsDataServiceHelper appsDataServiceHelpep = HDappsDataServiceHelper.get();
            if (!appsDataServiceHelpep.isPlaying()) {
                imgCrossPromo.setVisibility(View.GONE);
            } else {
                imgCrossPromo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onMusicPlay() {
        super.onMusicPlay();
        if (imgCrossPromo != null) {
            // imgCrossPromo is null until onCreateView runs, hence the check.
            imgCrossPromo.setVisibility(View.GONE);
        }
    }
}
