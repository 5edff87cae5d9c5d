/*
 * Lists library tracks so the user can select some to add to a playlist, then broadcasts the
 * selected tracks under the action name passed in as SenderName. onCreate starts two database
 * reads: the playlist's current tracks into mDetailList and the library items into mTrackList. The
 * adapter shares both list objects, so each callback refills its list in place and calls
 * notifyDataSetChanged. The adapter is wrapped in a sectioned adapter, and an observer rebuilds
 * the letter headers from mTrackList after each change. A search bar passes each query to the
 * adapter and reloads after a short pause, and a pan gesture drags the search bar open or shut.
 */
package com.telnorel.musisnow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.adapter.PlaylistImportAdapter;
import com.telnorel.musisnow.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.telnorel.musisnow.ui.custom_view.KeoThaView;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class PlaylistImportActivity extends HDappsActionActivity {
    private PlaylistImportAdapter mPlaylistImportAdapter;
    /**
     * The adapter and the section observer both read this list object, so it is refilled with
     * clear and add rather than replaced.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    private ArrayList<HDTrackModel> mDetailList = new ArrayList<>();
    private RecyclerView rvPlaylistImportTrackList;
    private RelativeLayout rlPlaylistImport;
    /**
     * Null until onCreateOptionsMenu runs; both that method and the library-load callback set its
     * enabled state, so the result is the same whichever happens first.
     */
    private MenuItem btnImport=null;
    private KeoThaView panViewGesture;

    private ImageView btnCloseSearchView;
    private EditText editTextSearchView;
    private RelativeLayout layoutOfSearchView;
    private SearchView searchView;

    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;

    private TextView tvWelcome;
    private LinearLayout llLibraryEmpty;
    private LinearLayout llNoResult;
    private TextView txtTitleNoResult;
    private long mPlaylistId;
    private String senderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_import_activity);
        llLibraryEmpty = findViewById(R.id.llLibraryEmpty);
        tvWelcome = findViewById(R.id.tvEmptyScreenTitle);
        llNoResult = findViewById(R.id.llNoResult);
        txtTitleNoResult = findViewById(R.id.txtTitleNoResult);

        Bundle mBundle = getIntent().getExtras();
        // Requires extras from the starting intent; a missing id reads as 0, and a missing
        // SenderName leaves the import broadcast without an action.
        mPlaylistId = mBundle.getLong("ImportPlaylistId");
        senderName = mBundle.getString("SenderName");
        // Fills mDetailList with the playlist's current tracks. The adapter holds this same list
        // object and is refreshed, since the track list may have been shown before this read ends.
        HDMainApplication.getInstance().getDatabase().getAllTracksInPlaylist(mPlaylistId, HDMainApplication.getInstance().getDatabase().getPlaylistOption(), new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> items) {
                if (error != null) return;
                mDetailList.clear();
                // The double cast is unchecked, so any item that is not an HDTrackModel throws a
                // ClassCastException here in the loop.
                for (HDTrackModel mSong : (List<HDTrackModel>) (List<?>) items) {
                    mDetailList.add(mSong);
                }
                mPlaylistImportAdapter.notifyDataSetChanged();
            }
        });


        panViewGesture = findViewById(R.id.refreshLayout);
        rlPlaylistImport = findViewById(R.id.container);
        rvPlaylistImportTrackList = findViewById(R.id.rvPlaylistImportTrackList);
        rvPlaylistImportTrackList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The adapter gets both lists: mTrackList as the rows to show and mDetailList as the
        // playlist's existing tracks.
        mPlaylistImportAdapter = new PlaylistImportAdapter(this, mTrackList, mDetailList);
        rvPlaylistImportTrackList.setAdapter(mPlaylistImportAdapter);
        rvPlaylistImportTrackList.setItemAnimator(new SlideInLeftAnimator());

        setupSearchBar();
        layoutOfSearchView = findViewById(R.id.rlParentSearchView);
        reloadDataMyLibrary();
        setupHeader();
        // setupPanGesture reads layoutOfSearchView's layout params, so it has to run after that
        // view is looked up just above.
        setupPanGesture();
    }
    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections;
    private void setupHeader() {
        sections = new ArrayList<>();
        // Wraps the track adapter so header rows from view_header, with text in txtSectionHeader,
        // are placed between tracks; this replaces the plain adapter set earlier in onCreate.
        mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(getBaseContext(), R.layout.view_header, R.id.txtSectionHeader, mPlaylistImportAdapter);
        rvPlaylistImportTrackList.setAdapter(mSectionedAdapter);
        // onChanged fires on each notifyDataSetChanged of the inner adapter; item-range
        // notifications call other observer methods, which are not overridden, so they do not
        // rebuild headers.
        mPlaylistImportAdapter.registerAdapterDataObserver(mObserver);
    }

    public ArrayList<HDTrackModel> getTrackList() {
        return mTrackList;
    }

    private void reloadDataMyLibrary() {
        HDMainApplication.getInstance().getDatabase().getAllVideos(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> items) {
                if (error != null) {
                    showNoDataScreen();
                    return;
                }
                mTrackList.clear();
                for (HDTrackModel mSong : (List<HDTrackModel>) (List<?>) items) {
                    mTrackList.add(mSong);
                }
                // Only enables the item here; its disabled state for an empty list comes from
                // onCreateOptionsMenu.
                if((mTrackList.size() > 0) && (btnImport!=null))
                    btnImport.setEnabled(true);
                mPlaylistImportAdapter.notifyDataSetChanged();
                // Also runs after a failed load, so an empty list shows the welcome screen instead
                // of the track list.
                showNoDataScreen();
            }
        });

    }

    RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Section positions are indexes into mTrackList where an initial first appears: for
            // titles "apple", "Avocado", "banana", "3 Doors" the headers are A at 0, B at 2 and #
            // at 3.
            sections.clear();
            ArrayList<String> sectionCharacters = new ArrayList<>();
            final int size = mTrackList.size();
            for (int i = 0; i < size; i++) {
                // Get the first character of the title
                String title = String.valueOf(mTrackList.get(i).getTitle().charAt(0)).toUpperCase();
                if (Character.isLetter(title.charAt(0))) {
                    if (!sectionCharacters.contains(title)) {
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, title));
                        sectionCharacters.add(title);
                    }
                } else {
                    if (!sectionCharacters.contains("#")) {
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, "#"));
                        sectionCharacters.add("#");
                    }
                }
            }
            // With no tracks setSections is skipped, and showNoResult below shows the no-result
            // panel.
            if (sections != null && sections.size() > 0) {
                SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                mSectionedAdapter.setSections(sections.toArray(dummy));
            }
            showNoResult();
        }
    };

    /**
     * Returns the distinct initials in first-seen order, built the same way as the observer's
     * headers, with "#" for any title whose first character is not a letter; the titles "apple",
     * "banana", "7 Rings" give A, B, #.
     */
    public ArrayList<String> getSections () {
        ArrayList<String> sectionCharacters = new ArrayList<>();
        int size = mTrackList.size();
        for (int i = 0; i < size; i++) {
            // Get the first character of the title
            String title = String.valueOf(mTrackList.get(i).getTitle().charAt(0)).toUpperCase();
            if (Character.isLetter(title.charAt(0))) {
                if (!sectionCharacters.contains(title)) {
                    sectionCharacters.add(title);
                }
            } else {
                if (!sectionCharacters.contains("#")) {
                    sectionCharacters.add("#");
                }
            }
        }
        Object[] tempArray = sectionCharacters.toArray();
        int stringArraySize = sectionCharacters.size();
        String[] sections = new String[stringArraySize];
        for (int j=0; j<stringArraySize; j++ ) {
            sections[j]  = (String)tempArray[j];
        }
        return sectionCharacters;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.playlist_import_menu, menu);
        btnImport = menu.findItem(R.id.playlist_import);
        // Sets the starting state from the list as it stands now; if the library has not loaded
        // yet, import stays disabled until the load callback enables it.
        if (mTrackList.size() > 0)  btnImport.setEnabled(true);
        else btnImport.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.playlist_import) {
            // The clone gives the broadcast its own list object, apart from the adapter's, because
            // local broadcasts are delivered later on the main thread and the selection is cleared
            // right after sending.
            if (mPlaylistImportAdapter.getTrackListChecked().size() > 0) {
                // The action is the SenderName from the starting intent, so the caller decides
                // which receiver gets the tracks.
                Intent intent = new Intent(senderName);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("CheckedTrackList", (ArrayList<? extends Parcelable>) mPlaylistImportAdapter.getTrackListChecked().clone());
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                mPlaylistImportAdapter.clearTrackListChecked();
                onBackPressed();
            } else {
                // With nothing selected the screen stays open and only shows a snackbar in the
                // primary colour.
                Snackbar snackbar = Snackbar.make(rlPlaylistImport, "Please select at least a song to import.", Snackbar.LENGTH_SHORT);
                final View sbView = snackbar.getView();
                sbView.setBackgroundResource(R.color.colorPrimary);

                final TextView tv = sbView.findViewById(R.id.snackbar_text);
                tv.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.background));
                snackbar.show();
            }
            return true;
        } else {
            onBackPressed();
            return true;
        }
    }

    private void setupSearchBar() {
        searchView=findViewById(R.id.my_library_searchview);
        searchView.setIconified(false);

        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(Color.WHITE);
        searchAutoComplete.setTextColor(Color.WHITE);
        btnCloseSearchView = searchView.findViewById(R.id.search_close_btn);
        btnCloseSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onQueryTextChange, which enables this button again, so
                // it is disabled after the text is cleared, not before.
                editTextSearchView.setText("");
                btnCloseSearchView.setEnabled(false);
            }
        });
        // Starts disabled because the query is empty.
        btnCloseSearchView.setEnabled(false);
        editTextSearchView = searchView.findViewById(R.id.search_src_text);
        editTextSearchView.setHint(getResources().getString(R.string.search_all_my_music));
        editTextSearchView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorControlEditText));
        editTextSearchView.setHintTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorControlEditText));
        editTextSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search key is handled: it drops focus and hides the keyboard, and
                // returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editTextSearchView.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editTextSearchView.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            // Sets TextView's private cursor drawable field through reflection; if the field
            // cannot be found or set, the exception is ignored and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.edit_text_search_cursor);
        } catch (Exception e) {

        }
        editTextSearchView.clearFocus();
        searchView.setFocusable(true);
        // The handler and runnable debounce reloads: each change removes the pending reload and
        // posts a new one 300 ms later, so typing "abc" quickly gives one reload 300 ms after the
        // last letter.
        final Handler mHandler = new Handler(getMainLooper());
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                mPlaylistImportAdapter.reloadDataMyLibrary();
            }
        };
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView, since results already
                // follow each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (btnCloseSearchView != null) btnCloseSearchView.setEnabled(true);
                // The trimmed query is stored at once, while the reload that applies it waits for
                // the debounce delay.
                mPlaylistImportAdapter.setTextSearch(newText.trim());
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 300);
                return false;
            }
        });
    }

    private void setupPanGesture() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutOfSearchView.getLayoutParams();
        // A height of 0 starts the search bar hidden until the user pans.
        params.height = 0;
        panViewGesture.addListener(new KeoThaView.PanGestureListener() {
            // Holds the bar height captured when a pan starts, so each offset is applied relative
            // to the start rather than added up.
            int height = 0;
            @Override
            public void onStartPan() {
                height = params.height;
            }
            @Override
            public boolean onChange(float offsetX) {
                // Clamps to the range 0 to the searchView dimension: with a start height of 40, an
                // offset of -60 gives 0, and a large offset stops at that dimension; the return is
                // true only while the bar is visible.
                params.height = (int) Math.min(Math.max(0, offsetX + height), getResources().getDimension(R.dimen.searchView));
                layoutOfSearchView.setLayoutParams(params);
                return params.height > 0;
            }
        });
    }

    private void showNoDataScreen() {
        // An empty library hides the gesture container with its list and shows a welcome text that
        // includes the app name.
        if (mTrackList.size() < 1) {
            panViewGesture.setVisibility(View.GONE);
            tvWelcome.setText(getResources().getString(R.string.welcome, getResources().getString(R.string.app_name)));
            llLibraryEmpty.setVisibility(View.VISIBLE);
        } else {
            panViewGesture.setVisibility(View.VISIBLE);
            llLibraryEmpty.setVisibility(View.GONE);
        }
    }

    private void showNoResult () {
        // Checks the full mTrackList, not a filtered view, so the panel shows only when the
        // library itself has no tracks.
        if (mTrackList.size() < 1) {
            txtTitleNoResult.setText(getResources().getString(R.string.no_result));
            llNoResult.setVisibility(View.VISIBLE);
        } else {
            llNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in setupHeader.
        mPlaylistImportAdapter.unregisterAdapterDataObserver(mObserver);
    }
}
