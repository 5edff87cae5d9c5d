/*
 * Shows one online playlist: its cover, title and song count above a paged track list, with play,
 * shuffle and import buttons. Tracks come either ready-made from the launching intent or page by
 * page from HDYTSearchDataParser through reloadData. Every change to the list is followed by a
 * database check, whose static listener marks each track as in the database or not. Those flags
 * drive the two import paths chosen in onActionSheetResult: copying every track into the library
 * playlist, or creating a new local playlist and filling it. Both paths add missing tracks first,
 * then link all tracks to the target, then refresh the flags and mCheckedTrackList.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.Exception.NetworkException;
import com.telnorel.musisnow.api.HDYTSearchDataParser;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDPlayerBroadCastReceiverParam;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.ui.adapter.LoadMoreAdapter;
import com.telnorel.musisnow.ui.adapter.OnlinePlaylistDetailAdapter;
import com.telnorel.musisnow.ui.bottom_sheet.ImportAllSongsBottomSheet;
import com.telnorel.musisnow.ui.rv_helper.HDHeaderDecoration;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own ActionSheetListener, so the import bottom sheet hands the user's choice straight
 * back to onActionSheetResult.
 */
public class OnlinePlaylistDetailActivity extends HDappsActionActivity implements ActionSheetListener {

    /**
     * Holds the subscriptions the parser makes. It is cleared in onDestroy so that pending
     * requests are disposed before the screen goes away.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ConstraintLayout rlRootLayout;
    private RecyclerView rvTracksList;
    private LinearLayout llNoResult;
    private TextView txtTitleNoResult;
    /**
     * The single list that the adapter, the song count, the play and shuffle buttons and both
     * import paths read. reloadData appends to it, and the database listener rewrites its flags in
     * place.
     */
    private List<HDTrackModel> mSearchedTracksList = new ArrayList<>();
    /**
     * Maps a track id to the playlist detail rows that hold that track. The database check
     * replaces it wholesale, the import callbacks add entries to it, and it is handed to the
     * adapter.
     */
    private HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();
    private HDYTSearchDataParser mApiRequester;
    /**
     * The adapter the RecyclerView actually shows; it wraps the detail adapter and adds the
     * loading footer and the load-more callback.
     */
    private LoadMoreAdapter mLoadMoreAdapter;
    /**
     * Data changes are announced on this inner adapter, which is where mObserver listens.
     */
    private OnlinePlaylistDetailAdapter mOnlinePlaylistDetailAdapter = null;
    /**
     * Enables the play, shuffle and import buttons only while the adapter has items. The null
     * check matters because the observer is registered before the buttons are looked up, and the
     * notifyDataSetChanged in onCreate fires while imgImportAll is still null. In that case
     * onCreate sets the buttons afterwards from the list size.
     */
    RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mOnlinePlaylistDetailAdapter.getItemCount() > 0) {
                if (imgImportAll != null) {
                    imgImportAll.setEnabled(true);
                    imgPlay.setEnabled(true);
                    imgShuffle.setEnabled(true);
                }
            } else {
                if (imgImportAll != null) {
                    imgImportAll.setEnabled(false);
                    imgPlay.setEnabled(false);
                    imgShuffle.setEnabled(false);
                }
            }
            super.onChanged();
        }
    };
    /**
     * Read from the intent extras in onCreate; reloadData sends the id to the parser, and
     * importPlaylist uses it for the new local playlist.
     */
    private String playlistOnlineId;
    private String playlistOnlineName;
    private String linkImg;
    private ImageView imgImportAll;
    private ImageView imgPlay;
    private ImageView imgShuffle;
    /**
     * Time in milliseconds of the last accepted import tap. Together with mLimitTime it drops any
     * tap that comes less than 300 ms after the one before.
     */
    private long mFirstTime = 0;
    private long mLimitTime = 300;
    private boolean isTrending = false;
    public String getPlaylistOnlineName() {
        return playlistOnlineName;
    }

    /**
     * Static so that the static mHdDatabaseListener can reach the screen, and weak so that a
     * pending database callback does not keep a finished activity alive. Each onCreate overwrites
     * it, so check results go to the most recently created instance.
     */
    private static WeakReference<OnlinePlaylistDetailActivity> weakReference;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_playlist_detail);
        // Set before any database check can start further down, since the listener reads the
        // activity through it.
        weakReference = new WeakReference<>(this);
        // Gán tham phát sinh
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its initial value: the id and name stay null and the
        // track list stays empty.
        if (extras != null) {
            playlistOnlineId = extras.getString("KIND_PLAYLIST_ID", "");
            playlistOnlineName = extras.getString("KIND_PLAYLIST_NAME", "") ;
            // An empty name, whether the key is absent or the value is "", falls back to the
            // generic playlist title resource.
            playlistOnlineName = playlistOnlineName.isEmpty() ? getString(R.string.playlist_title) : playlistOnlineName;
            linkImg = extras.getString("KIND_PLAYLIST_IMG","file:///android_asset/foruimage/square/thumbnail_square.webp");
            // A playlist flagged by the from_youtube extra always uses the bundled YouTube icon,
            // which overrides any image passed in.
            if(extras.getBoolean("from_youtube")){
                linkImg = "file:///android_asset/foruimage/square/ic_youtube_playlist.webp";
            }
            // getParcelableArrayList returns null when the key is absent, so the fallback keeps
            // the list non-null for the adapter and the size checks below.
            mSearchedTracksList =  extras.getParcelableArrayList("TRACK_LIST");
            if(mSearchedTracksList == null){
                mSearchedTracksList = new ArrayList<>();
            }
        }
        getSupportActionBar().setTitle("");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HDPlayerBroadCastReceiverParam.Player_onPlaybackStateChanged);
        rlRootLayout = findViewById(R.id.rlRootLayout);
        rvTracksList = findViewById(R.id.rvPlaylistDetail);
        llNoResult = findViewById(R.id.llNoResult);
        txtTitleNoResult = findViewById(R.id.txtTitleNoResult);
        // The adapter receives this same list instance, so later add and clear calls on
        // mSearchedTracksList appear after a notify without passing a new list.
        mOnlinePlaylistDetailAdapter = new OnlinePlaylistDetailAdapter(this,mSearchedTracksList,playlistOnlineName);
        mOnlinePlaylistDetailAdapter.registerAdapterDataObserver(mObserver);
        mLoadMoreAdapter = new LoadMoreAdapter(mOnlinePlaylistDetailAdapter);
        // The footer adapter calls onLoadMore to ask for the next page.
        mLoadMoreAdapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Only a list this screen fetched itself pages on; a list handed over is complete.
                if (mApiRequester != null) {
                    reloadData();
                }
            }
        });
        rvTracksList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rvTracksList.setAdapter(mLoadMoreAdapter);
        rvTracksList.addItemDecoration(new HDHeaderDecoration(0,DPHelper.dp2px(28,this.getBaseContext())));
        // An empty list means nothing was handed over, so the first page is fetched. A handed-over
        // list is shown at once and is only checked against the database.
        if(mSearchedTracksList.size()==0){
            reloadData();
        }else {
            // This notify runs mObserver before the buttons exist. The database check that follows
            // then marks which of the handed-over tracks are already saved.
            mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
            HDMainApplication.getInstance().getDatabase().checkTracksExist(mSearchedTracksList,mHdDatabaseListener);
        }
        imgImportAll = findViewById(R.id.imgImportAll);
        imgPlay = findViewById(R.id.imgPlay);
        imgShuffle = findViewById(R.id.imgSuffle);
        // Sets the initial button state from the list size, because the observer's earlier call
        // found the buttons still unassigned.
        if(mSearchedTracksList.size()>0){
            imgImportAll.setEnabled(true);
            imgPlay.setEnabled(true);
            imgShuffle.setEnabled(true);
        }else {
            imgImportAll.setEnabled(false);
            imgPlay.setEnabled(false);
            imgShuffle.setEnabled(false);
        }
        // Debounce example: if a tap was accepted at 1000 ms, a tap at 1200 ms is dropped because
        // 200 < 300, and a tap at 1350 ms opens the sheet again.
        imgImportAll.setOnClickListener(view -> {
            if ((System.currentTimeMillis() - mFirstTime < mLimitTime)) {
                return;
            }
            mFirstTime = System.currentTimeMillis();
            ImportAllSongsBottomSheet addToPlaylistBottomSheet = new ImportAllSongsBottomSheet();
            // The sheet reports its choice to this activity through onActionSheetResult and
            // receives the playlist name as its "playlistName" argument.
            addToPlaylistBottomSheet.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("playlistName", getPlaylistOnlineName());
            addToPlaylistBottomSheet.setArguments(bundle);
            ActionSheetHelper.showActionSheet(this, addToPlaylistBottomSheet, null);

        });
        ConstraintLayout.LayoutParams params;
        // The cover card is a square whose side is half of the window width minus 48 dp. For a
        // 1080 px window where dp2px returns 144 for 48 dp, the side is (1080 - 144) / 2 = 468 px.
        int maxWidth = (int) ((HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth() - DPHelper.dp2px(48,this.getBaseContext())) * 1.0 / 2.0);
        params = new ConstraintLayout.LayoutParams(maxWidth, maxWidth);
        CardView cardView = findViewById(R.id.cardView);
        cardView.setLayoutParams(params);
        // Both a pending load and a failed load show the square thumbnail drawable. fit and
        // centerCrop fill the card without distorting the image.
        Picasso.get()
                .load(linkImg)
                .placeholder(R.drawable.thumbnail_square)
                .error(R.drawable.thumbnail_square)
                .centerCrop()
                .fit()
                .into((ImageView) findViewById(R.id.imgBg));
        ((TextView) findViewById(R.id.txtTitle)).setText(playlistOnlineName);
        ((TextView) findViewById(R.id.txtSongs)).setText(mSearchedTracksList.size() + " songs");

        // Starts at index 0 with the boolean argument false; the shuffle button below passes true
        // in that position.
        imgPlay.setOnClickListener(view -> {
            HDMainApplication.getInstance().playTracks(mSearchedTracksList, 0, false,playlistOnlineName,true);
        });
        imgShuffle.setOnClickListener(view -> {
            // Starts at a random index in the range 0 to size - 1. nextInt needs a positive bound
            // and throws on an empty list, so this relies on the button being enabled only while
            // the adapter has items.
            HDMainApplication.getInstance().playTracks(mSearchedTracksList, new Random().nextInt(mSearchedTracksList.size()), true,playlistOnlineName);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every menu item is handled by the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the next page, or the first page on the first call, and appends it to the list. The
     * first call creates the parser, bound to the application and to compositeDisposable. Later
     * calls return at once when hasMorePart reports that nothing remains, so scrolling past the
     * end sends no request. The error panel is hidden before each request so that an earlier
     * message does not linger.
     */
    public void reloadData() {
        //region 1. Kiểm tra nguồn dữ liệu có còn hay không
        if (mApiRequester == null) {
            // 1.1 Khởi tạo nguồn dữ liệu
            mApiRequester = new HDYTSearchDataParser(HDMainApplication.getInstance(),compositeDisposable);
        } else {
            // 1.2 Kiểm tra nếu không còn phần dữ liệu cho các lần gọi tiếp theo
            if (!mApiRequester.hasMorePart()) {
                // thì dừng lại luôn
                return;
            }
        }
        // endregion

        hideError();
        // Shows the load-more footer for the request; the callback turns it off first, whatever
        // the outcome.
        mLoadMoreAdapter.setLoading(true);

        if (playlistOnlineId.length() == 2) {
            isTrending = true;
        }

        // The request type comes from the "trending" intent extra and defaults to a playlist
        // request when the extra is absent.
        mApiRequester.request(playlistOnlineId, getIntent().getBooleanExtra("trending",false)?RequestType.TRENDING:RequestType.PLAY_LIST, (error, models) -> {
            mLoadMoreAdapter.setLoading(false);
            // Only two error cases show a message. A NetworkException shows the no-network text,
            // and any other error shows the no-result text only when models is null. In every
            // error case the list is left unchanged.
            if (error != null) {
                //region 2.1 Nếu có lỗi kết nối
                // thì thông báo lỗi
                if (error instanceof NetworkException) {
                    showError(getResources().getString(R.string.no_internet_network));
                }
                // kiểm tra nếu danh sách đang trống
                else if (models == null) {
                    // thì thông báo trống
                    showError(getResources().getString(R.string.no_result_found));
                }
                // endregion
                return;
            }
            //region 3.1 Kiểm tra nếu danh sách mới rỗng
            // thì reset lại dữ liệu cũ
            if (models == null) {
                // A null result with no error empties the list, so the count and the no-result
                // check below reflect an empty playlist.
                mSearchedTracksList.clear();
            }

            //endregion

            //region 3.2 Thêm dữ liệu mới vào
            if (models != null) {
            // Only HDTrackModel entries are appended; any other object the parser returns is
            // skipped.
            for (Object model : models) {
                if(model instanceof HDTrackModel){
                    HDTrackModel mModel = (HDTrackModel) model;
                    mSearchedTracksList.add(mModel);
                }

            }
            }
            ((TextView) findViewById(R.id.txtSongs)).setText(mSearchedTracksList.size() + " songs");
            //endregion
            //region 3.3
            // kiểm tra nếu không có kết quả
            if (mSearchedTracksList.size() == 0) {
                // Shown only when the list is still empty after merging. It also hides the
                // RecyclerView.
                showError(getResources().getString(R.string.no_result_found));
            }
            //endregion
            mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
            // Every page triggers a check over the whole list rather than only the new tracks, so
            // the flags on earlier tracks are refreshed too.
            HDMainApplication.getInstance().getDatabase().checkTracksExist(mSearchedTracksList,mHdDatabaseListener);
        });
    }
    /**
     * Receives the results of checkTracksExist. Errors are dropped silently, and nothing happens
     * once the activity has been collected. results.get(0) is taken as the map from track id to
     * detail rows and replaces mCheckedTrackList. Example: with a map holding only key "abc"
     * mapped to one row with pdTrackId 7, track "abc" gets inDatabase true and id 7, and track
     * "xyz" gets inDatabase false.
     */
    private static HDBackRefillListener mHdDatabaseListener = new HDBackRefillListener() {
        @Override
        public void onComplete(Error error, List<Object> results) {
            if(error !=null){
                return;
            }
            OnlinePlaylistDetailActivity mActivity = weakReference.get();
            if(mActivity == null){
                return;
            }
            if(results!=null){
                mActivity.mCheckedTrackList =(HashMap<String, List<HDPlaylistDetailItem>>)results.get(0);
                List<HDPlaylistDetailItem> oid;
                for (int i = 0;i<mActivity.mSearchedTracksList.size();i++){
                    oid = mActivity.mCheckedTrackList.get(mActivity.mSearchedTracksList.get(i).getTrackId());
                    if(oid == null){
                        mActivity.mSearchedTracksList.get(i).setInDatabase(false);
                    }else {
                        mActivity.mSearchedTracksList.get(i).setInDatabase(true);
                        // A track found in several rows takes the pdTrackId of the first row in
                        // its list.
                        mActivity.mSearchedTracksList.get(i).setId(oid.get(0).getPdTrackId());
                    }
                }
                // Redraws with the new flags, then hands the same map to the adapter.
                mActivity.mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
                mActivity.mOnlinePlaylistDetailAdapter.setCheckedTrackList(mActivity.mCheckedTrackList);
            }
        }
    };
    /**
     * Returns the live list itself, so callers see and change the instance this screen uses.
     */
    public List<HDTrackModel> getSearchedTrackList() {
        return mSearchedTracksList;
    }

    /**
     * Links every loaded track to the library playlist and reports to the given listener. On
     * success the listener receives a list whose only element is the one-entry playlist list.
     * Tracks not yet flagged in the database are first inserted with addTracks, and the models it
     * returns join the tracks already present before all of them go to addTracksToPlaylists. Any
     * error is passed on with null results.
     */
    public void importAllTracksToLibrary(HDBackRefillListener hdBackRefillListener ) {
        List<HDTrackModel> mExistTrack = new ArrayList<>();
        List<HDTrackModel> mNotExistTrack = new ArrayList<>();
        //region DB: #1 Chia list đã import và chưa import
        for (int i = 0; i < mSearchedTracksList.size(); i++) {
            // Going by the flag, mExistTrack receives tracks whose isInDatabase is false, and
            // mNotExistTrack receives those where it is true.
            if (!mSearchedTracksList.get(i).isInDatabase()) {
                mExistTrack.add(mSearchedTracksList.get(i));
            } else {
                mNotExistTrack.add((HDTrackModel) mSearchedTracksList.get(i));
            }
        }
        List<HDPlaylistModel> playlists = new ArrayList<>();
        // The target is the library playlist, built with id 1L, the my_library string as its name
        // and the database's library option.
        playlists.add(new HDPlaylistModel(1L,0L, "", getString(R.string.my_library), HDMainApplication.getInstance().getDatabase().getMyLibraryOption()));
        List<Object> hdPlaylistModelsList = new ArrayList<>();
        hdPlaylistModelsList.add(playlists);
        // Tracks missing from the database are inserted first. The models addTracks returns are
        // appended to mNotExistTrack, so the linking step covers them too.
        if (mExistTrack.size() > 0) {
            HDMainApplication.getInstance().getDatabase().addTracks(mExistTrack, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> results) {
                    if (error != null) {
                        //  Nếu xảy ra lỗi
                        hdBackRefillListener.onComplete(error,null);
                        return;
                    }
                    for (Object track : results) {
                        mNotExistTrack.add((HDTrackModel) track);
                    }
                    HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(mNotExistTrack, playlists, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> results) {
                            if (error != null) {
                                hdBackRefillListener.onComplete(error,null);
                                return;
                            }
                            List<HDPlaylistDetailItem> playlistDetail = new ArrayList<>();
                            for (Object playlistdetail : results) {
                                playlistDetail.add((HDPlaylistDetailItem) playlistdetail);
                            }
                            // For track i, this gathers every returned detail row whose pdTrackId
                            // equals that of row i, so the rows are taken to line up with
                            // mNotExistTrack by position. The gathered list becomes the track's
                            // entry in mCheckedTrackList, and the track is flagged and given that
                            // pdTrackId as its id.
                            for (int i = 0; i < mNotExistTrack.size(); i++) {
                                List<HDPlaylistDetailItem> playlistDetailItems = new ArrayList<>();
                                for (HDPlaylistDetailItem playlistDetailItem1 : playlistDetail) {
                                    if (playlistDetailItem1.getPdTrackId() == playlistDetail.get(i).getPdTrackId()) {
                                        playlistDetailItems.add(playlistDetailItem1);
                                    }
                                }
                                mCheckedTrackList.put(mNotExistTrack.get(i).getTrackId(), playlistDetailItems);
                                mNotExistTrack.get(i).setInDatabase(true);
                                mNotExistTrack.get(i).setId(playlistDetail.get(i).getPdTrackId());
                            }
                            mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
                            hdBackRefillListener.onComplete(null,hdPlaylistModelsList);
                        }
                    });
                }
            });
        }
        // Runs when the split put every track in mNotExistTrack, meaning each one was already
        // flagged as in the database. An empty list passes too, because both sizes are then zero.
        // No insert is needed, so the tracks go straight to linking, and the results are mapped
        // back as in the branch above.
        if (mNotExistTrack.size() == mSearchedTracksList.size()) {
            HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(mNotExistTrack, playlists, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> results) {
                    if (error != null) {
                        hdBackRefillListener.onComplete(error,null);
                        return;
                    }
                    List<HDPlaylistDetailItem> playlistDetail = new ArrayList<>();
                    for (Object playlistdetail : results) {
                        playlistDetail.add((HDPlaylistDetailItem) playlistdetail);
                    }
                    for (int i = 0; i < mNotExistTrack.size(); i++) {
                        List<HDPlaylistDetailItem> playlistDetailItems = new ArrayList<>();
                        for (HDPlaylistDetailItem playlistDetailItem1 : playlistDetail) {
                            if (playlistDetailItem1.getPdTrackId() == playlistDetail.get(i).getPdTrackId()) {
                                playlistDetailItems.add(playlistDetailItem1);
                            }
                        }
                        mCheckedTrackList.put(mNotExistTrack.get(i).getTrackId(), playlistDetailItems);
                        mNotExistTrack.get(i).setInDatabase(true);
                        mNotExistTrack.get(i).setId(playlistDetail.get(i).getPdTrackId());
                    }
                    mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
                    hdBackRefillListener.onComplete(null,hdPlaylistModelsList);
                }
            });
        }
    }

    /**
     * Creates a local playlist from the online playlist id and the given itemid, which
     * onActionSheetResult fills with this playlist's name, then links every loaded track to it.
     * The tracks are split and added as in importAllTracksToLibrary only after addPlaylists
     * succeeds, and they are linked to the playlists that call returned. A failure at any step is
     * passed on with null results.
     */
    public void importPlaylist(String itemid,HDBackRefillListener hdBackRefillListener ) {
        List<HDPlaylistModel> mPlaylists = new ArrayList<>();
        mPlaylists.add(new HDPlaylistModel(playlistOnlineId,itemid, HDMainApplication.getInstance().getDatabase().getPlaylistOption()));
        HDMainApplication.getInstance().getDatabase().addPlaylists(mPlaylists, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> addedPlaylists) {
                if (error != null) {
                    hdBackRefillListener.onComplete(error,null);
                    return;
                }
                // Casts each returned object to HDPlaylistModel; these models are the targets for
                // addTracksToPlaylists.
                List<HDPlaylistModel> playlists = new ArrayList<>();
                for (Object playlist : addedPlaylists) {
                    playlists.add((HDPlaylistModel) playlist);
                }
                List<HDTrackModel> mExistTrack = new ArrayList<>();
                List<HDTrackModel> mNotExistTrack = new ArrayList<>();
                // Same split as in importAllTracksToLibrary: unflagged tracks go to mExistTrack
                // and flagged tracks go to mNotExistTrack.
                for (int i = 0; i < mSearchedTracksList.size(); i++) {
                    if (!mSearchedTracksList.get(i).isInDatabase()) {
                        mExistTrack.add(mSearchedTracksList.get(i));
                    } else {
                        mNotExistTrack.add((HDTrackModel) mSearchedTracksList.get(i));
                    }
                }
                if (mExistTrack.size() > 0) {
                    HDMainApplication.getInstance().getDatabase().addTracks(mExistTrack, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> results) {
                            if (error != null) {
                                hdBackRefillListener.onComplete(error,null);
                                return;
                            }
                            for (Object track : results) {
                                mNotExistTrack.add((HDTrackModel) track);
                            }
                            HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(mNotExistTrack, playlists, new HDBackRefillListener() {
                                @Override
                                public void onComplete(Error error, List<Object> results) {
                                    if (error != null) {
                                        hdBackRefillListener.onComplete(error,null);
                                        return;
                                    }
                                    List<HDPlaylistDetailItem> playlistDetail = new ArrayList<>();
                                    for (Object playlistdetail : results) {
                                        playlistDetail.add((HDPlaylistDetailItem) playlistdetail);
                                    }
                                    for (int i = 0; i < mNotExistTrack.size(); i++) {
                                        List<HDPlaylistDetailItem> playlistDetailItems = new ArrayList<>();
                                        for (HDPlaylistDetailItem playlistDetailItem1 : playlistDetail) {
                                            if (playlistDetailItem1.getPdTrackId() == playlistDetail.get(i).getPdTrackId()) {
                                                playlistDetailItems.add(playlistDetailItem1);
                                            }
                                        }
                                        mCheckedTrackList.put(mNotExistTrack.get(i).getTrackId(), playlistDetailItems);
                                        mNotExistTrack.get(i).setInDatabase(true);
                                        mNotExistTrack.get(i).setId(playlistDetail.get(i).getPdTrackId());
                                    }
                                    mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
                                    // On success the listener gets the playlists returned by
                                    // addPlaylists, not the tracks or the detail rows.
                                    hdBackRefillListener.onComplete(null,addedPlaylists);
                                }
                            });
                        }
                    });
                }
                // Same condition as in importAllTracksToLibrary: every track was already flagged,
                // or the list is empty, so the tracks are linked without an insert.
                if (mNotExistTrack.size() == mSearchedTracksList.size()) {
                    HDMainApplication.getInstance().getDatabase().addTracksToPlaylists(mNotExistTrack, playlists, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> results) {
                            if (error != null) {
                                hdBackRefillListener.onComplete(error,null);
                                return;
                            }
                            List<HDPlaylistDetailItem> playlistDetail = new ArrayList<>();
                            for (Object playlistdetail : results) {
                                playlistDetail.add((HDPlaylistDetailItem) playlistdetail);
                            }
                            for (int i = 0; i < mNotExistTrack.size(); i++) {
                                List<HDPlaylistDetailItem> playlistDetailItems = new ArrayList<>();
                                for (HDPlaylistDetailItem playlistDetailItem1 : playlistDetail) {
                                    if (playlistDetailItem1.getPdTrackId() == playlistDetail.get(i).getPdTrackId()) {
                                        playlistDetailItems.add(playlistDetailItem1);
                                    }
                                }
                                mCheckedTrackList.put(mNotExistTrack.get(i).getTrackId(), playlistDetailItems);
                                mNotExistTrack.get(i).setInDatabase(true);
                                mNotExistTrack.get(i).setId(playlistDetail.get(i).getPdTrackId());
                            }
                            mOnlinePlaylistDetailAdapter.notifyDataSetChanged();
                            hdBackRefillListener.onComplete(null,addedPlaylists);
                        }
                    });
                }

            }
        });

    }

    //region private methods
    private void showError(String errorMessage) {
        // Replaces the list with the message panel; hideError reverses this.
        txtTitleNoResult.setText(errorMessage);

        llNoResult.setVisibility(View.VISIBLE);
        rvTracksList.setVisibility(View.GONE);
    }

    private void hideError() {
        llNoResult.setVisibility(View.GONE);
        rvTracksList.setVisibility(View.VISIBLE);
    }

    /**
     * Result codes from the sheet: 0 imports the tracks as a new playlist named after this one,
     * and 1 imports them into the library. Any other code does nothing. Each path shows a short
     * toast for failure or for success.
     */
    @Override
    public void onActionSheetResult(int resultCode, HDModel value, int position) {
        if (resultCode == 0) {
            importPlaylist(playlistOnlineName, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> objectList) {
                    if(error !=null){
                        Toast.makeText(getBaseContext(), R.string.import_failed, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getBaseContext(), R.string.import_success, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (resultCode == 1) {
            importAllTracksToLibrary(new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> objectList) {
                    if(error !=null){
                        Toast.makeText(getBaseContext(), R.string.import_failed, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getBaseContext(), R.string.import_success, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }


    @Override
    public void onDestroy() {
        // The observer refers to this instance's button views, so it is removed here. The null
        // check covers an onCreate that ended before the adapter was built.
        if (mOnlinePlaylistDetailAdapter != null) {
            mOnlinePlaylistDetailAdapter.unregisterAdapterDataObserver(mObserver);
        }

        // Disposes pending parser requests so that their callbacks do not touch the views after
        // destruction. This happens before super.onDestroy.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigation keeps the default behaviour.
        super.onBackPressed();
    }

}
