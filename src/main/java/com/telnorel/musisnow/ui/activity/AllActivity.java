/*
 * Shows every stored song in a swipeable list with a search bar that a drag gesture opens, and
 * routes edit, delete and import actions for a row. mTrackList is the single list shared with
 * AllMyMusicAdapter: reloadDataMyMusic refills it from the database on each resume and after each
 * broadcast-driven update, then notifies the adapter. Edit and delete screens are started with an
 * action name as SenderName, and mMessageReceiver listens on those same actions to write the
 * change and reload. Search text goes to the adapter at once, while its reload is debounced
 * through mHandler.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.db.HDNetworkManager;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.adapter.AllMyMusicAdapter;
import com.telnorel.musisnow.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.telnorel.musisnow.ui.bottom_sheet.ImportSongBottomSheet;
import com.telnorel.musisnow.ui.custom_view.KeoThaView;
import com.telnorel.musisnow.ui.dialog.DeleteSongDialog;
import com.telnorel.musisnow.ui.rv_helper.HDHeaderDecoration;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.telnorel.musisnow.utils.DPHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/*
 * Hiển thị tất cả các bài nhạc trong Database:
 * - Mỗi lần bài nhạc được edit => reload database
 * */
public class AllActivity extends HDappsActionActivity {
    private LinearLayout llLibraryEmpty;
    private LinearLayout llNoResult;
    private TextView tvWelcome;
    private TextView txtTitleNoResult;
    private RelativeLayout rlMyLibrary;
    private RecyclerView rvMyMusicTrackList;
    private AllMyMusicAdapter mAllMyMusicAdapter;
    private int currentPosition;
    private KeoThaView panViewGesture;
    private RelativeLayout layoutOfSearchView;
    //Action
    private HDTrackModel mHDTrackModel;
    /**
     * The adapter holds this same instance, so it is only ever cleared and refilled in place; a
     * new list here would leave the adapter showing stale rows.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    /**
     * Cache keyed by the song's YouTube id (getTrackId), holding the playlist entries already
     * linked to that song; it is filled on the first import click, handed to
     * ImportSongBottomSheet, and an entry is dropped when the sheet reports a track, so the next
     * click queries again.
     */
    private HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();

    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;
    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylibrary_fragment);

        llLibraryEmpty = findViewById(R.id.llLibraryEmpty);

        tvWelcome = findViewById(R.id.tvEmptyScreenTitle);
        llNoResult = findViewById(R.id.llNoResult);

        txtTitleNoResult = findViewById(R.id.txtTitleNoResult);
        rlMyLibrary = findViewById(R.id.rlMyLibrary);

        panViewGesture = findViewById(R.id.refreshLayout);

        rvMyMusicTrackList = findViewById(R.id.rvMyLiraryTrackList);

        setupSearchBar();
        layoutOfSearchView = findViewById(R.id.rlParentSearchView);
        // The adapter receives mTrackList itself, which is still empty at this point.
        mAllMyMusicAdapter = new AllMyMusicAdapter(this, mTrackList);

        // setup list
        rvMyMusicTrackList.setLayoutManager(new LinearLayoutManager(this));
        rvMyMusicTrackList.setItemAnimator(new SlideInLeftAnimator());
        rvMyMusicTrackList.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(76, this)));

        rvMyMusicTrackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Swiped rows are closed as soon as a drag begins, so a row's revealed action
                // buttons do not stay open while the list scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAllMyMusicAdapter.closeAllItems();
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rvMyMusicTrackList.setAdapter(mAllMyMusicAdapter);

        setupPanGesture();
        // One receiver is registered for two actions and onReceive tells them apart by action
        // string; the single unregister in onDestroy removes both filters.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.TrackEditListener_AllMyMusic));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.TrackDeleteListener_AllMyMusic));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        // On leaving, the left menu is asked to refresh, whether or not anything changed here.
        Intent iRefreshPublicListener = new Intent(HDParamDefault.PlaylistAddListener_LeftMenu);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).sendBroadcast(iRefreshPublicListener);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen was in front, such
        // as the editor started from onTrackActionChanged.
        reloadDataMyMusic();
        mAllMyMusicAdapter.loadAds();

        if (searchView.getQuery().length() > 0) {
            // Submitting an empty query fires onQueryTextChange with "", which clears the
            // adapter's search text and schedules a reload.
            searchView.setQuery("", true);
        }
    }


    //-------------------------------------------------------------------------------------------------------
    // Listener when Track list are editted or deleted
    //-------------------------------------------------------------------------------------------------------
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Edit track
            if (0 == intent.getAction().compareTo(HDParamDefault.TrackEditListener_AllMyMusic)) {
                // The edited model comes back as the "TrackModel" parcelable; it is wrapped in a
                // one-item list because updateVideos takes a list.
                HDTrackModel mHDTrackModel = intent.getExtras().getParcelable("TrackModel");
                ArrayList<HDTrackModel> mHDTrackModels = new ArrayList<>();
                mHDTrackModels.add(mHDTrackModel);
                HDMainApplication.getInstance().getDatabase().updateVideos(mHDTrackModels, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> response) {
                        if (error != null) return;
                        //Alert success
                        Toast.makeText(AllActivity.this, R.string.update_successfully, Toast.LENGTH_SHORT).show();
                        reloadDataMyMusic();
                    }
                });
            }

            // Delete track
            if (0 == intent.getAction().compareTo(HDParamDefault.TrackDeleteListener_AllMyMusic)) {
                // Defaults to -1 when the extra is absent; the id is written onto the track
                // remembered by onTrackActionChanged, and the broadcast is ignored when no track
                // was selected in this activity.
                long trackID = intent.getLongExtra("TrackID", -1);
                //Update database
                if (mHDTrackModel != null) {
                    ArrayList<HDTrackModel> trackList = new ArrayList<>();
                    mHDTrackModel.setId(trackID);
                    trackList.add(mHDTrackModel);
                    HDMainApplication.getInstance().getDatabase().deleteVideos(trackList, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> response) {
                            if (error != null) return;
                            Toast.makeText(AllActivity.this, "Delete successfully", Toast.LENGTH_SHORT).show();
                            reloadDataMyMusic();
                            Intent refreshPublicListener = new Intent(HDParamDefault.PlaylistAddListener_LeftMenu);
                            // Tells the left menu to refresh counts; the list itself reloads
                            // above.
                            LocalBroadcastManager.getInstance(HDMainApplication.getInstance()).sendBroadcast(refreshPublicListener);
                        }
                    });
                }
            }
        }
    };

    private void setupPanGesture() {
        // The search bar container starts fully collapsed; this params object is captured and
        // mutated by the pan listener below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutOfSearchView.getLayoutParams();
        params.height = 0;
        panViewGesture.addListener(new KeoThaView.PanGestureListener() {
            int height = 0;

            @Override
            public void onStartPan() {
                // The height at the start of a pan is kept so each offset is applied relative to
                // it, not to the previous frame.
                height = params.height;
            }

            @Override
            public boolean onChange(float offset) {
                // Clamps the new height to between 0 and the searchView dimension; e.g. if that
                // dimension were 120px, start 100 with offset +50 gives min(150,120)=120, and
                // offset -150 gives max(0,-50)=0.
                int h = (int) Math.min(Math.max(0, height + offset), getResources().getDimension(R.dimen.searchView));
                params.height = h;
                AllActivity.this.layoutOfSearchView.setLayoutParams(params);

                // Reports whether the bar is at least partly open after this step.
                return params.height > 0;
            }
        });
    }

    private void setupHeader() {
        sections = new ArrayList<>();

        mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(
                getApplicationContext(),
                R.layout.view_header,
                R.id.txtSectionHeader,
                mAllMyMusicAdapter);

        rvMyMusicTrackList.setAdapter(mSectionedAdapter);

        mAllMyMusicAdapter.registerAdapterDataObserver(mObserver);
    }

    RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            sections.clear();
            ArrayList<String> mahs= new ArrayList<>();
            for (int s=0;s<mTrackList.size();s++){
                String selectedChar = String.valueOf(mTrackList.get(s).getTitle().charAt(0)).toUpperCase();

                if (Character.isLetter(selectedChar.charAt(0))){
                    if (!mahs.contains(selectedChar)){
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(s , selectedChar));
                        mahs.add(selectedChar);
                    }
                } else {
                    if (!mahs.contains("#")){
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(s, "#"));
                        mahs.add("#");
                    }
                }
            }

            if(sections!=null && sections.size()>0){
                SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                mSectionedAdapter.setSections(sections.toArray(dummy));
            }
            // Show No data screen
            showNoResult();
        }
    };

    private void showNoDataScreen() {
        //Nếu empty list thì hiển thị no-data screen
        if (mTrackList.size() < 1) {
            // Hiding the gesture container hides the list inside it; the welcome text is formatted
            // with the app name.
            panViewGesture.setVisibility(View.GONE);
            tvWelcome.setText(getResources().getString(R.string.welcome, getResources().getString(R.string.app_name)));
            llLibraryEmpty.setVisibility(View.VISIBLE);
            //Ẩn list
        } else {
            panViewGesture.setVisibility(View.VISIBLE);
            llLibraryEmpty.setVisibility(View.GONE);
            //Hiện list
        }
    }

    private void showNoResult() {
        //Nếu empty list thì hiển thị no-data screen
        if (mTrackList.size() < 1) {
            txtTitleNoResult.setText(getResources().getString(R.string.no_result));
            llNoResult.setVisibility(View.VISIBLE);
            //Ẩn list
        } else {
            llNoResult.setVisibility(View.GONE);
            //Hiện list
        }
    }

    public RelativeLayout getRootLayout() {
        return rlMyLibrary;
    }

    private void reloadDataMyMusic() {
        // On error mTrackList is left as it was and only the empty screen is re-evaluated, so the
        // previous rows stay visible if there were any.
        HDMainApplication.getInstance().getDatabase().getAllVideos(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> response) {
                // Check error, if something wrong, show no-data screen
                if (error != null) {
                    showNoDataScreen();
                    return;
                }

                mTrackList.clear();
                // A null response leaves the list empty, so showNoDataScreen then shows the
                // welcome screen.
                if (response != null) {
                    // The double cast is unchecked; an element that is not an HDTrackModel fails
                    // with ClassCastException inside this loop.
                    for (HDTrackModel HDTrackModel : (List<HDTrackModel>)(List<?>) response) {
                        mTrackList.add(HDTrackModel);
                    }
                }
                mAllMyMusicAdapter.notifyDataSetChanged();
                showNoDataScreen();
            }
        });
    }

    public void onTrackActionChanged(int action, HDTrackModel mHDTrackModel, int position) {
        // Stored before dispatch because the delete broadcast and the import callbacks read the
        // field, not the parameter, later on.
        this.mHDTrackModel = mHDTrackModel;
        this.currentPosition = position;
        switch (action) {
            //Edit
            case AllMyMusicAdapter.TYPE_TRACK_EDIT_ITEM_CLICKED: {
                Intent iSoanThao = new Intent(this, BaiNhacSoanThaoActivity.class);
                iSoanThao.putExtra("EditHDTrackModel", mHDTrackModel);
                // The receiver registered in onCreate listens on this same action name.
                iSoanThao.putExtra("SenderName", HDParamDefault.TrackEditListener_AllMyMusic);
                startActivity(iSoanThao);
                break;
            }

            //Delete
            case AllMyMusicAdapter.TYPE_TRACK_DELETE_ITEM_CLICKED: {
                DeleteSongDialog alert = new DeleteSongDialog();
                Bundle arguments = new Bundle();
                // The dialog gets the id and the action name on which mMessageReceiver handles
                // deletes.
                arguments.putLong("DeleteTrackId", this.mHDTrackModel.getId());
                arguments.putString("SenderName", HDParamDefault.TrackDeleteListener_AllMyMusic);
                alert.setArguments(arguments);
                ActionSheetHelper.showActionSheet(this, alert);
                break;
            }

            //Import
            case AllMyMusicAdapter.TYPE_TRACK_ADD_ITEM_CLICKED: {
                // A history row carries its TrackPlayed id: the sheet and the lookup below get the
                // song as Track stores it.
                mHDTrackModel = this.mHDTrackModel = storedTrack(mHDTrackModel);
                ImportSongBottomSheet importSongSheet = new ImportSongBottomSheet();
                // The cache is keyed by the YouTube id; on a hit the sheet is shown without the
                // listener that clears the cache entry.
                if (mCheckedTrackList.containsKey(mHDTrackModel.getTrackId())) {
                    importSongSheet.setCheckedTrackList(mCheckedTrackList);
                    ActionSheetHelper.showActionSheet(this, importSongSheet, mHDTrackModel);
                } else {
                    // On a cache miss the playlists holding this song are fetched by its database
                    // id; the sheet is shown only from the callback, and an error shows nothing.
                    HDMainApplication.getInstance().getDatabase().getAllPlaylistOfTrack(mHDTrackModel.getId(), new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> response) {
                            //Error
                            if (error != null) return;
                            ArrayList<HDPlaylistDetailItem> playlistOfSong = new ArrayList<>();
                            for (HDPlaylistDetailItem item : (List<HDPlaylistDetailItem>) (List<?>) response) {
                                playlistOfSong.add(item);
                            }
                            // Reads the field, not the local; both are the same model unless
                            // another action replaced the field before this callback ran.
                            mCheckedTrackList.put(AllActivity.this.mHDTrackModel.getTrackId(), playlistOfSong);
                            importSongSheet.setCheckedTrackList(mCheckedTrackList);
                            importSongSheet.setListener(new ActionSheetListener() {
                                @Override
                                public void onActionSheetResult(int action, HDModel checkedItem, int position) {
                                    // Results without an HDTrackModel are ignored; any other
                                    // result drops the cache entry so the next import click
                                    // fetches fresh playlist links.
                                    if (checkedItem == null || !(checkedItem instanceof HDTrackModel)) return;
                                    mCheckedTrackList.remove(AllActivity.this.mHDTrackModel.getTrackId());
                                }
                            });
                            ActionSheetHelper.showActionSheet(AllActivity.this, importSongSheet, AllActivity.this.mHDTrackModel);
                        }
                    });
                }

                break;
            }
        }
    }

    /**
     * The song with the id of its Track row, found by its YouTube id, or with id 0 when Track does
     * not hold it yet, so that the sheet stores it as a new row.
     */
    private HDTrackModel storedTrack(HDTrackModel played) {
        // Works on a new model built from played, so the id change below does not touch the
        // caller's object; the id starts at 0 for the not-found case.
        HDTrackModel track = new HDTrackModel(played);
        track.setId(0);
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        // The YouTube id is bound as a parameter; with several matching rows only the first id is
        // used, and try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT id FROM Track WHERE trackId = ?", new String[]{played.getTrackId()})) {
            if (cursor.moveToFirst()) {
                track.setId(cursor.getLong(0));
            }
        }
        // Paired with openDatabase above on the same HDNetworkManager instance.
        HDNetworkManager.getInstance().closeDatabase();
        return track;
    }

    public ArrayList<HDTrackModel> getTrackList() {
        return this.mTrackList;
    }

    // Get section
    public ArrayList<String> getSections() {
        // Collects distinct upper-cased first characters in list order, putting every non-letter
        // under "#"; e.g. titles "abc", "Bee", "1x", "apple" give ["A", "B", "#"]. An empty title
        // throws StringIndexOutOfBoundsException at charAt(0).
        ArrayList<String> mahs= new ArrayList<>();
        for (int s=0;s<mTrackList.size();s++){
            String selectedChar = String.valueOf(mTrackList.get(s).getTitle().charAt(0)).toUpperCase();

            if (Character.isLetter(selectedChar.charAt(0))){
                if (!mahs.contains(selectedChar)){
                    mahs.add(selectedChar);
                }
            } else {
                if (!mahs.contains("#")){
                    mahs.add("#");
                }
            }
        }

        Object[] tempMahs = mahs.toArray();
        int count = mahs.size();
        String[] sectionsElement = new String[count];
        for (int i = 0; i < count; i++) {
            sectionsElement[i]= (String) tempMahs[i];
        }

        return mahs;
    }

    // Get position item in section
    public int itemInSection(HDTrackModel mHDTrackModel) {
        // getSections() is rebuilt from mTrackList on each pass and each lookup; e.g. "Bee"
        // against ["A", "B", "#"] returns 1, and a title whose trimmed first character is not a
        // letter returns 0 on the first pass.
        for (int i = 0; i < getSections().size(); i++) {
            String textToTest = mHDTrackModel.getTitle().trim().substring(0, 1);
            if (Character.isLetter(textToTest.charAt(0))) {
                if (mHDTrackModel.getTitle().startsWith(getSections().get(i))) {
                    return i;
                }
            } else {
                return 0;
            }

        }
        return -1;
    }

    private SearchView searchView;
    private void setupSearchBar() {
        //Setup searchbar
        searchView = findViewById(R.id.my_library_searchview);
        // Keeps the search field expanded instead of collapsed to an icon.
        searchView.setIconified(false);
        // Same view as editTextSearchView and searchTextView below, all looked up by
        // search_src_text.
        SearchView.SearchAutoComplete etsearch = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        etsearch.setHintTextColor(Color.WHITE);
        etsearch.setTextColor(Color.WHITE);

        // close search view
        btnCloseSearchView = searchView.findViewById(R.id.search_close_btn);
        btnCloseSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires onQueryTextChange, which enables the button, so the
                // disable on the next line must come after it.
                editTextSearchView.setText("");
                btnCloseSearchView.setEnabled(false);
            }
        });
        // The close button starts disabled while the field is empty.
        btnCloseSearchView.setEnabled(false);

        //Change edittext style
        editTextSearchView = searchView.findViewById(R.id.search_src_text);
        editTextSearchView.setHint(getResources().getString(R.string.search_all_my_music));
        editTextSearchView.setTextColor(ContextCompat.getColor(this, R.color.colorControlEditText));
        editTextSearchView.setHintTextColor(ContextCompat.getColor(this, R.color.colorControlEditText));

        editTextSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key only closes the keyboard; filtering already runs as the user
                // types.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editTextSearchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextSearchView.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        // Change cursor
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.edit_text_search_cursor); //Sets a custom cursor drawable via reflection
        } catch (Exception e) {
        }

        searchView.setFocusable(true);

        // Bound to the main looper, so the debounced reload runs on the UI thread.
        if (mHandler == null) mHandler = new Handler(getMainLooper());
        Runnable update = new Runnable() {
            @Override
            public void run() {
                mAllMyMusicAdapter.reloadDataMyMusic();
            }
        };

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (btnCloseSearchView != null)
                    btnCloseSearchView.setEnabled(true);

                // The adapter stores the trimmed text at once; only the reload is delayed.
                mAllMyMusicAdapter.setTextSearch(newText.trim());
                // Debounce reloading while typing
                mHandler.removeCallbacks(update);
                // Typing "r", "o", "c" 100ms apart cancels the first two posts, leaving one reload
                // 300ms after "c".
                mHandler.postDelayed(update, 300);
                // Returning false leaves SearchView's own handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        // Focus is dropped after setup so the keyboard does not open when the screen appears.
        searchView.clearFocus();
    }

    private ImageView btnCloseSearchView;
    private EditText editTextSearchView;
    private Handler mHandler;
}
