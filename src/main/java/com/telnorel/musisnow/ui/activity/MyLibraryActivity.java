/*
 * Shows the user's library of tracks as a list with alphabetical section headers, lets them reveal
 * and use a search bar, and handles add-to-playlist, edit and delete actions on single tracks.
 * Tracks are loaded from the app database into mTrackList on every resume. That list instance is
 * shared with MyLibraryAdapter, which SimpleSectionedRecyclerViewAdapter wraps to insert header
 * rows. An adapter observer rebuilds those headers after each full data change. Edit and delete
 * results come back as local broadcasts, which update the database and then the list.
 * mHDTrackModel and currentPosition hold the track and position of the last action until its
 * broadcast arrives.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.adapter.MyLibraryAdapter;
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

/**
 * Row actions arrive through onTrackActionChanged. Outcomes from other screens and dialogs arrive
 * through mMessageReceiver.
 */
public class MyLibraryActivity extends HDappsActionActivity{

    /**
     * llLibraryEmpty covers the case where the whole library is empty. llNoResult is driven by the
     * observer after any full data change.
     */
    private LinearLayout llLibraryEmpty;
    private TextView tvWelcome;
    private LinearLayout llNoResult;
    private TextView txtTitleNoResult;

    /**
     * The adapter is built with this same instance, so the list must be cleared and refilled in
     * place rather than replaced, or the adapter would keep showing the old rows.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    /**
     * Caches, per track id string, the playlists that already contain the track, so the import
     * sheet can mark them. An entry is filled on the first add click and dropped when the sheet
     * returns a non-null model, so the next click queries again.
     */
    private HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();

    private RecyclerView rvMyLibraryTrackList;
    private MyLibraryAdapter mMyLibraryAdapter;
    private ItemTouchHelper mItemTouchHelper;


    /**
     * Its pan gesture drives the height of layoutOfSearchView through the listener added in
     * setupPanGesture.
     */
    private KeoThaView panViewGesture;
    private RelativeLayout layoutOfSearchView;
    private RelativeLayout rlMyLibrary;



    private SearchView searchView;
    private EditText editTextSearchView;
    private ImageView btnCloseSearchView;
    private Handler mHandler;

    /**
     * Created lazily on the first reload; its getId() selects which playlist's tracks are loaded.
     */
    private HDPlaylistModel mHDPlaylistModel = null;

    //region Biến phục vụ cho cuộn
    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections;
    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;
    /**
     * Overwritten by every row action. The delete broadcast acts on whatever these hold when it
     * arrives, so another action in between changes the track and row it removes.
     */
    private HDTrackModel mHDTrackModel;
    private int currentPosition;

    //endregion


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null without an inflated layout.
        setContentView(R.layout.mylibrary_fragment);

        llLibraryEmpty = findViewById(R.id.llLibraryEmpty);
        tvWelcome = findViewById(R.id.tvEmptyScreenTitle);
        llNoResult = findViewById(R.id.llNoResult);
        txtTitleNoResult = findViewById(R.id.txtTitleNoResult);
        rlMyLibrary = findViewById(R.id.rlMyLibrary);

        panViewGesture = findViewById(R.id.refreshLayout);
        rvMyLibraryTrackList = findViewById(R.id.rvMyLiraryTrackList);



        //region Load search bar and the select sound items
        setupSearchBar();

        // setupPanGesture reads this field, so it must be assigned before that call.
        layoutOfSearchView = findViewById(R.id.rlParentSearchView);

        //Cho thư viện nhạc

        mMyLibraryAdapter = new MyLibraryAdapter(this, mTrackList);



        rvMyLibraryTrackList.setLayoutManager(new LinearLayoutManager(this));
        rvMyLibraryTrackList.setItemAnimator(new SlideInLeftAnimator());
        rvMyLibraryTrackList.addItemDecoration(new HDHeaderDecoration(0,
                DPHelper.dp2px(76, this)));

        rvMyLibraryTrackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Rows opened by a swipe are closed as soon as the user starts dragging the list,
                // so none stay open while it scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mMyLibraryAdapter.closeAllItems();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        // Must run after mMyLibraryAdapter exists, because it wraps that adapter and registers
        // mObserver on it.
        setupHeader();

        setupPanGesture();

        //Các registerer phố biến cho các sự kiện
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver,
                        new IntentFilter(HDParamDefault.TrackEditListener_MyLibrary));

        // One receiver is registered under two filters, and onReceive tells the actions apart. The
        // single unregisterReceiver call in onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver,
                        new IntentFilter(HDParamDefault.TrackDeleteListener_MyLibrary));

    }

    @Override
    public void onDestroy() {

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mMessageReceiver);

        // Balances the registerAdapterDataObserver call in setupHeader.
        mMyLibraryAdapter
                .unregisterAdapterDataObserver(mObserver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens. The query is then
        // cleared, and the resulting text change resets the adapter's search text.
        reloadDataMyLibrary();
        if (searchView.getQuery().length() > 0) {
            searchView.setQuery("", true);
        }
    }

    private void setupPanGesture() {
        // The same params object is mutated on every pan step. Its height starts at 0, so the
        // search bar begins hidden.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutOfSearchView.getLayoutParams();
        params.height = 0;


        panViewGesture.addListener(new KeoThaView.PanGestureListener() {
            // The bar height captured at the start of each pan, so diff is applied relative to
            // where the gesture began.
            int height = 0;

            @Override
            public void onStartPan() {
                height = params.height;
            }

            @Override
            public boolean onChange(float diff) {
                // The start height plus the pan offset, clamped between 0 and the searchView
                // dimension. If that dimension resolves to 56 px and the pan began at 20: a diff
                // of 50 gives 70, clamped to 56; a diff of -30 gives -10, clamped to 0.
                params.height = (int) Math.min(Math.max(0, diff + height), getResources().getDimension(R.dimen.searchView));
                layoutOfSearchView.setLayoutParams(params);
                // Reports true while any part of the bar is showing.
                return params.height > 0;
            }


        });

    }

    private void setupHeader() {
        // This list instance is cleared and refilled by mObserver on each change.
        sections = new ArrayList<SimpleSectionedRecyclerViewAdapter.Section>();
        // Header rows are inflated from view_header with their text in txtSectionHeader, and are
        // placed between MyLibraryAdapter's rows.
        mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(this, R.layout.view_header, R.id.txtSectionHeader, mMyLibraryAdapter);
        rvMyLibraryTrackList.setAdapter(mSectionedAdapter);

        //Cần chạy observer này để tạo mã thông báo cho tiêu đề của sự thay đổi khi bị xóa
        mMyLibraryAdapter.registerAdapterDataObserver(mObserver);
    }


    /**
     * Hides the whole list area and shows the welcome view when no tracks were loaded. Otherwise
     * it restores the list.
     */
    private void showNoDataScreen() {
        if (mTrackList.size() < 1) {
            panViewGesture.setVisibility(View.GONE);
            tvWelcome.setText(getResources().getString(R.string.welcome,
                    getResources().getString(R.string.app_name)));
            llLibraryEmpty.setVisibility(View.VISIBLE);
        } else {
            panViewGesture.setVisibility(View.VISIBLE);
            llLibraryEmpty.setVisibility(View.GONE);
        }
    }

    private void showNoResult() {
        // Called from mObserver, so it is re-evaluated after every full data change.
        if (mTrackList.size() < 1) {
            txtTitleNoResult.setText(getResources().getString(R.string.no_result));
            llNoResult.setVisibility(View.VISIBLE);
        } else {
            llNoResult.setVisibility(View.GONE);
        }
    }

    //region Biến phục vụ cho cuộn
    RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        // Only onChanged is overridden, so headers are rebuilt on notifyDataSetChanged but not on
        // item-range notifications alone.
        @Override
        public void onChanged() {
            /*generate sections for the track List*/
            sections.clear();
            // Tracks the labels already emitted, so each label gets one section at the index of
            // its first track. Titles "apple", "Avocado", "9 Lives", "banana" give sections
            // (0,"A"), (2,"#"), (3,"B"). Every title needs at least one character, because
            // charAt(0) is read.
            ArrayList<String> trackNames = new ArrayList<>();
            for (int i = 0, size = mTrackList.size(); i < size; i++) {
                String character = String.valueOf(mTrackList.get(i).getTitle().charAt(0)).toUpperCase();
                if(Character.isLetter(character.charAt(0))) {
                    if (!trackNames.contains(character)) {
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, character));
                        trackNames.add(character);
                    }
                }
                else {
                    character = "#";
                    if(!trackNames.contains(character)) {
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, character));
                        trackNames.add(character);
                    }
                }
            }
            // setSections runs only when at least one section was built.
            if(sections != null && sections.size() > 0) {
                SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                mSectionedAdapter.setSections(sections.toArray(dummy));
            }
            showNoResult();
        }
    };

    private void reloadDataMyLibrary(){

        // Built once and reused on later reloads.
        if(mHDPlaylistModel == null)
            mHDPlaylistModel = new HDPlaylistModel(1, 0, "", getString(R.string.my_library), 2);

        // The database supplies both the track list and the library ordering option used for the
        // query.
        HDMainApplication.getInstance().getDatabase()
                .getAllTracksInPlaylist(mHDPlaylistModel.getId(), HDMainApplication.getInstance().getDatabase().getMyLibraryOption(),
                new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> objects) {
                        // On error the current list is left as is, and only the empty-screen check
                        // runs on the UI thread.
                        if(error != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNoDataScreen();
                                }
                            });
                            return;
                        }

                        mTrackList.clear();
                        // The raw cast is unchecked, so an element that is not an HDTrackModel
                        // would throw ClassCastException here.
                        for (HDTrackModel HDTrackModel : (List<HDTrackModel>) (List) objects) {
                            mTrackList.add(HDTrackModel);
                        }
                        // Fires mObserver.onChanged, which rebuilds the section headers and
                        // updates the no-result view.
                        mMyLibraryAdapter.notifyDataSetChanged();

                        showNoDataScreen();

                    }
                });


    }

    public RelativeLayout getRootLayout() {
        return this.rlMyLibrary;
    }

    /**
     * Stores the track and position first, because the async callbacks and the delete broadcast
     * read them later.
     */
    public void onTrackActionChanged(int actionLook, HDTrackModel HDTrackModel, int position) {
        this.mHDTrackModel = HDTrackModel;
        this.currentPosition = position;

        switch (actionLook) {
            case MyLibraryAdapter.TYPE_TRACK_ADD_ITEM_CLICKED: {
                // Created before the lookup so that both the query path and the cached path show
                // this same sheet.
                final ImportSongBottomSheet acImportSong = new ImportSongBottomSheet();


                //Get Playlist info
                if(!mCheckedTrackList.containsKey(this.mHDTrackModel.getTrackId()))
                    HDMainApplication.getInstance().getDatabase()
                        .getAllPlaylistOfTrack(this.mHDTrackModel.getId(), new HDBackRefillListener() {
                            @Override
                            public void onComplete(Error error, List<Object> objects) {
                                // On a query error no sheet is shown.
                                if(error != null)
                                    return;

                                List<HDPlaylistDetailItem> HDPlaylistDetailItemList = new ArrayList<>();
                                for (HDPlaylistDetailItem item : (List<HDPlaylistDetailItem>) (List) objects) {
                                   HDPlaylistDetailItemList.add(item);
                                }

                                // Keyed by getTrackId(), while the query above uses getId(). The
                                // next click for this track takes the cached branch.
                                mCheckedTrackList.put(mHDTrackModel.getTrackId(), HDPlaylistDetailItemList);


                                acImportSong.setCheckedTrackList(mCheckedTrackList);
                                acImportSong.setListener(new ActionSheetListener() {
                                    @Override
                                    public void onActionSheetResult(
                                        int actionLook, HDModel model, int extraOption) {


                                        // A non-null result drops the cached entry, so the next
                                        // open reloads memberships.
                                        if(model != null){
                                            mCheckedTrackList.remove(mHDTrackModel.getTrackId());
                                        }
                                          }
                                      });
                                ActionSheetHelper.showActionSheet(MyLibraryActivity.this, acImportSong, mHDTrackModel);
                            }
                        });
                else{
                    acImportSong.setCheckedTrackList(mCheckedTrackList);
                    ActionSheetHelper.showActionSheet(MyLibraryActivity.this, acImportSong, mHDTrackModel);
                }

            }
            break;
            case MyLibraryAdapter.TYPE_TRACK_EDIT_ITEM_CLICKED: {
                //Chỉnh sửa track
                Intent i = new Intent(this, BaiNhacSoanThaoActivity.class);
                // SenderName carries the broadcast action that mMessageReceiver listens for.
                i.putExtra("EditHDTrackModel", mHDTrackModel);
                i.putExtra("SenderName", HDParamDefault.TrackEditListener_MyLibrary);
                startActivity(i);
            }
            break;
            case MyLibraryAdapter.TYPE_TRACK_DELETE_ITEM_CLICKED: {

                DeleteSongDialog confirmDialog = new DeleteSongDialog();

                Bundle args = new Bundle();
                // The dialog receives the row's database id and the action to broadcast back. The
                // delete handler below reads the id from the "TrackID" extra.
                args.putLong("DeleteTrackId", mHDTrackModel.getId());
                args.putString("SenderName", HDParamDefault.TrackDeleteListener_MyLibrary);

                confirmDialog.setArguments(args);
                ActionSheetHelper.showActionSheet(this, confirmDialog);
            }
            break;

        }
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // compareTo returning 0 means the strings are equal.
            if (intent.getAction().compareTo(HDParamDefault.TrackEditListener_MyLibrary) == 0) {


                HDTrackModel HDTrackModel = intent.getExtras().getParcelable("TrackModel");
                if(null != HDTrackModel) {
                    ArrayList<HDTrackModel> trackList = new ArrayList<>();
                    trackList.add(HDTrackModel);

                    // The edited track is written to the database first. Only after success does
                    // the list reload from the database.
                    HDMainApplication.getInstance().getDatabase()
                        .updateTracks(trackList, new HDBackRefillListener() {
                            @Override
                            public void onComplete(Error error, List<Object> objects) {
                                if (error != null)
                                    return;

                                Toast.makeText(MyLibraryActivity.this, R.string.update_successfully, Toast.LENGTH_SHORT).show();
                                reloadDataMyLibrary();

                            }
                        });
                }

            }
            else if(intent.getAction().compareTo(HDParamDefault.TrackDeleteListener_MyLibrary) == 0){

                // Yields -1 when the broadcast carries no "TrackID" extra.
                long TrackId = intent.getLongExtra("TrackID", -1);//bản nhạc id của thông báo

                ArrayList<HDTrackModel> changedTrackList = new ArrayList<>();

                if(mHDTrackModel != null) {

                        // The remembered track takes the broadcast id before being passed to the
                        // delete call for playlist 1.
                        mHDTrackModel.setId(TrackId);
                        changedTrackList.add(mHDTrackModel);

                        HDMainApplication.getInstance().getDatabase()
                            .deleteTracksInPlaylist(changedTrackList, 1L, new HDBackRefillListener() {
                                @Override
                                public void onComplete(Error error, List<Object> objects) {
                                    if (error != null)
                                        return;

                                    Toast.makeText(MyLibraryActivity.this, "Delete successfully", Toast.LENGTH_SHORT).show();

                                    // Computed before removal, because removing the last track of
                                    // a letter drops that section. If the remembered position is 5
                                    // and the title starts with "B" with sections ["A","B"],
                                    // itemInSection gives 1, plus 1 is 2, so removal is notified
                                    // at row 7.
                                    int positionInSection = itemInSection(mHDTrackModel) + 1;
                                    mTrackList.remove(mHDTrackModel);
                                    mSectionedAdapter.notifyItemRemoved(currentPosition + positionInSection);

                                    // Skipped when the list is empty.
                                    if (mTrackList.size() > 0)
                                        mSectionedAdapter.notifyItemRangeChanged(currentPosition + positionInSection, mTrackList.size());
                                    // Triggers mObserver, so headers are rebuilt from the
                                    // shortened list.
                                    mMyLibraryAdapter.notifyDataSetChanged();
                                }
                            });
                    }
            }
        }
    };

    /**
     * Returns the live list that the adapter also holds, not a copy.
     */
    public ArrayList<HDTrackModel> getTrackList() {
        return this.mTrackList;
    }

    /**
     * Uses the same labelling rule as mObserver and keeps first-seen order. "apple", "9 Lives",
     * "banana" give ["A","#","B"].
     */
    public ArrayList<String> getSections() {
        ArrayList<String> trackNames = new ArrayList<>();
        for (int i = 0, size = mTrackList.size(); i < size; i++) {
            String character = (String.valueOf(mTrackList.get(i).getTitle().charAt(0))).toUpperCase();
            if (Character.isLetter(character.charAt(0))) {
                if (!trackNames.contains(character))
                    trackNames.add(character);
            } else {
                character = "#";
                if (!trackNames.contains(character))
                    trackNames.add(character);
            }
        }

        String[] dummy = new String[trackNames.size()];
        Object[] names = trackNames.toArray();
        for (int j = 0, count = trackNames.size(); j < count; j++)
            dummy[j] = (String) names[j];

        return trackNames;
    }

    /**
     * Returns the index of the item's section. A title whose first character is not a
     * letter maps to the "#" section. The result is -1 when there are no sections or no prefix matches. Matching
     * compares the uppercased first character, as getSections does.
     */
    public int itemInSection(HDTrackModel item) {

        // Rebuilds the labels from the whole track list on every call.
        ArrayList<String> sections = getSections();
        int result = -1;
        for (int i = 0; i < sections.size(); i++) {
            // Tests the raw first character. Letter case does not change whether it is a letter,
            // so this agrees with getSections.
            if(!Character.isLetter(item.getTitle().charAt(0))) {
                if (sections.get(i).equals("#")) {
                    result = i;
                    break;
                }
            }
            else if (String.valueOf(item.getTitle().charAt(0)).toUpperCase().equals(sections.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    private void setupSearchBar() {

        // Runs in onCreate before mMyLibraryAdapter is created. The code below dereferences the
        // adapter only later, when the user types or the debounced runnable fires.
        searchView = findViewById(R.id.my_library_searchview);
        searchView.setIconified(true);


        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(Color.WHITE);
        searchAutoComplete.setTextColor(Color.WHITE);

        // Clearing the text leaves the button disabled until the next text change re-enables it.
        btnCloseSearchView = searchView.findViewById(R.id.search_close_btn);
        btnCloseSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearchView.setText("");
                btnCloseSearchView.setEnabled(false);
            }
        });
        btnCloseSearchView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.textColorSecondary)));
        btnCloseSearchView.setEnabled(false);

        editTextSearchView = searchView.findViewById(R.id.search_src_text);
        editTextSearchView.setHint(getResources().getString(R.string.search_my_library));

        editTextSearchView.setTextColor(ContextCompat.getColor(this, R.color.colorControlEditText));
        editTextSearchView.setHintTextColor(ContextCompat.getColor(this, R.color.colorControlEditText));
        editTextSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the keyboard's search action is consumed. It drops focus and hides the
                // keyboard, while the filter itself is already applied on each text change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editTextSearchView.clearFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextSearchView.getWindowToken(), 0);
                    result = true;
                }
                return result;
            }
        });

        // getDimension returns pixels, and setTextSize(float) expects scaled units. Dividing by
        // density converts back, so 32 px at density 2 gives a size of 16.
        editTextSearchView.setTextSize(getResources().getDimension(R.dimen.textSizePrimary)
                / getResources().getDisplayMetrics().density);
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            // Sets TextView's private cursor drawable field by reflection. Any exception is
            // swallowed, which leaves the default cursor.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView,R.drawable.edit_text_search_cursor);
        } catch (Exception e) {}
        searchView.setFocusable(true);

        // Bound to the main looper, so the debounced reload runs on the UI thread.
        if(mHandler == null)
            mHandler = new Handler(getMainLooper());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Calls the adapter's own reload, which works from the text last passed to
                // setTextSearch.
                mMyLibraryAdapter.reloadDataMyLibrary();
            }
        };

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(btnCloseSearchView != null) btnCloseSearchView.setEnabled(true);

                // The trimmed text is stored at once, while the reload it drives is debounced.
                mMyLibraryAdapter.setTextSearch(newText.trim());

                // Each change cancels any pending reload and schedules a new one, so reloading
                // waits until 300 ms after the last keystroke. Typing two characters 100 ms apart
                // gives one reload, 400 ms after the first.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 300);
                return false;
            }
        });

        // Drops focus after setup, so the keyboard does not open on entry.
        searchView.clearFocus();

    }





}
