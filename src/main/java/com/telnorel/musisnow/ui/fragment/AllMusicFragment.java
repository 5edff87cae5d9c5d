/*
 * Shows the user's music library as a list grouped by the first letter of each title, with play,
 * shuffle, search and per-track add, edit and delete. reloadDataMyMusic fills mTrackList from the
 * app database, and the AllMyMusicAdapter reads that list. Each notifyDataSetChanged on that
 * adapter triggers mObserver, which rebuilds the letter sections on the wrapping sectioned
 * adapter. onTrackActionChanged records the acted-on track and position, and edit and delete
 * results come back as local broadcasts to mMessageReceiver. A pan gesture reveals the search bar,
 * and typing filters through the adapter after a 300 ms pause.
 */
package com.telnorel.musisnow.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.BaiNhacSoanThaoActivity;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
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
import java.util.Random;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class AllMusicFragment extends HDFragment {
    private RecyclerView rvMyMusicTrackList;
    private AllMyMusicAdapter mAllMyMusicAdapter;
    /**
     * Passed to the adapter at construction, so reloads clear and refill this list in place rather
     * than assigning a new one.
     */
    private ArrayList<HDTrackModel> mTrackList = new ArrayList<>();
    /**
     * Playlist memberships keyed by getTrackId(), so reopening the add-to-playlist sheet skips the
     * database query. An entry is dropped when the sheet reports an HDTrackModel result.
     */
    private HashMap<String, List<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();
    /**
     * Holds the last track passed to onTrackActionChanged; the delete broadcast acts on whatever
     * this holds when it arrives.
     */
    private HDTrackModel mHDTrackModel;
    private KeoThaView panViewGesture;
    private ImageView imgPlay;
    private ImageView imgShuffle;
    private LinearLayout llLibraryEmpty;
    private LinearLayout llNoResult;
    private RelativeLayout rlMyLibrary;
    private Handler mHandler;
    private SearchView searchView;
    /**
     * Position passed with the last track action, used as the base offset when the delete path
     * notifies the sectioned adapter.
     */
    private int currentPosition;
    private RelativeLayout layoutOfSearchView;
    private TextView tvWelcome;
    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;
    private TextView txtTitleNoResult;
    /**
     * Rebuilt by mObserver on every change to the inner adapter and pushed to mSectionedAdapter.
     */
    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections;
    private EditText editTextSearchView;
    private ImageView btnCloseSearchView;

    public static AllMusicFragment newInstance() {
        AllMusicFragment fragment = new AllMusicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and observer registrations made in initView and setupHeader, so
        // later broadcasts and adapter changes no longer reach this fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        mAllMyMusicAdapter.unregisterAdapterDataObserver(mObserver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The library is reloaded on every resume, so edits made in other screens show up.
        reloadDataMyMusic();
        // Submitting an empty query fires onQueryTextChange, which resets the adapter's search
        // text and schedules a filtered reload.
        if (searchView.getQuery().length() > 0){
            searchView.setQuery("", true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_music, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The "DARK" preference, false when absent, picks the night or day background image.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("DARK", false))
            ((ImageView)view.findViewById(R.id.img)).setImageResource(R.drawable.ic_allmymusic_background_night);
        else
            ((ImageView)view.findViewById(R.id.img)).setImageResource(R.drawable.ic_allmymusic_background);

        imgPlay = view.findViewById(R.id.imgPlay);
        imgShuffle = view.findViewById(R.id.imgSuffle);
        llLibraryEmpty = view.findViewById(R.id.llLibraryEmpty);
        tvWelcome = view.findViewById(R.id.tvEmptyScreenTitle);
        llNoResult = view.findViewById(R.id.llNoResult);
        txtTitleNoResult = view.findViewById(R.id.txtTitleNoResult);
        rlMyLibrary = view.findViewById(R.id.rlMyLibrary);
        panViewGesture = view.findViewById(R.id.refreshLayout);
        rvMyMusicTrackList = view.findViewById(R.id.rvMyLiraryTrackList);
        // The search bar is set up before the adapter exists; its listeners only touch
        // mAllMyMusicAdapter when they fire later.
        setupSearchBar(view);
        layoutOfSearchView = view.findViewById(R.id.rlParentSearchView);
        mAllMyMusicAdapter = new AllMyMusicAdapter(this, mTrackList);
        rvMyMusicTrackList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyMusicTrackList.setItemAnimator(new SlideInLeftAnimator());
        rvMyMusicTrackList.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(76, getContext())));
        rvMyMusicTrackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the user starts dragging the list, every item of the adapter is closed
                // through closeAllItems.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAllMyMusicAdapter.closeAllItems();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // setupHeader needs the adapter from above, and setupPanGesture needs layoutOfSearchView,
        // so these calls must stay after those assignments.
        setupHeader();
        setupPanGesture();
        // One receiver is registered under two filters; onReceive tells the edit and delete
        // actions apart by the action string.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.TrackEditListener_AllMyMusic));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.TrackDeleteListener_AllMyMusic));
    }

    private void setupPanGesture() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutOfSearchView.getLayoutParams();
        // The search bar starts collapsed. The same params object is changed and set again on each
        // pan step.
        params.height = 0;
        panViewGesture.addListener(new KeoThaView.PanGestureListener() {
            int h = 0;

            @Override
            public void onStartPan() {
                // The height is captured at the start of the pan, so each yOffset is measured from
                // the height the bar had when the pan began.
                h = params.height;
            }

            @Override
            public boolean onChange(float yOffset) {
                // Height is clamped to [0, searchView dimension]. If the dimension is 56 px, h=0
                // and yOffset=30 give 30; h=30 and yOffset=-50 give max(0,-20)=0. The listener
                // reports true while any part of the bar is showing.
                params.height = (int) Math.min(Math.max(0, h + yOffset), getContext().getResources().getDimension(R.dimen.searchView));
                layoutOfSearchView.setLayoutParams(params);
                return params.height > 0;
            }
        });
    }

    private void setupHeader() {
        sections = new ArrayList<>();
        // The RecyclerView shows the sectioned wrapper, and the observer on the inner adapter
        // keeps the wrapper's headers in step with mTrackList.
        mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(getContext(),
                R.layout.view_header, R.id.txtSectionHeader, mAllMyMusicAdapter);
        rvMyMusicTrackList.setAdapter(mSectionedAdapter);
        mAllMyMusicAdapter.registerAdapterDataObserver(mObserver);
    }

    private void showNoDataScreen() {
        // An empty library hides the whole list area and shows the welcome text with the app name
        // filled in.
        if (mTrackList.size() < 1) {
            panViewGesture.setVisibility(View.GONE);
            tvWelcome.setText(HDMainApplication.getInstance().getResources().getString(R.string.welcome, getResources().getString(R.string.app_name)));
            llLibraryEmpty.setVisibility(View.VISIBLE);
        } else {
            panViewGesture.setVisibility(View.VISIBLE);
            llLibraryEmpty.setVisibility(View.GONE);
        }
    }

    private void showNoResult() {
        // Checked after each inner-adapter change, so the no-result panel follows the size of
        // mTrackList.
        if (mTrackList.size() < 1) {
            txtTitleNoResult.setText(getResources().getString(R.string.no_result));
            llNoResult.setVisibility(View.VISIBLE);
        } else
            llNoResult.setVisibility(View.GONE);
    }

    public RelativeLayout getRootLayout() {
        return rlMyLibrary;
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // compareTo returning 0 means the action strings are equal. The intent must carry an
            // action, because getAction() is dereferenced here.
            if (intent.getAction().compareTo(HDParamDefault.TrackEditListener_AllMyMusic) == 0) {
                Bundle mBundle = intent.getExtras();
                // The edited track arrives whole in the "TrackModel" extra and is written back as
                // a one-item update.
                HDTrackModel hdTrackModel = mBundle.getParcelable("TrackModel");
                ArrayList<HDTrackModel> list = new ArrayList<>();
                list.add(hdTrackModel);
                HDMainApplication.getInstance().getDatabase().updateTracks(list, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> data) {
                        // On a database error the handler returns without a toast or a reload, so
                        // the list keeps its previous contents.
                        if (error != null)
                            return;
                        Toast.makeText(getContext(), R.string.update_successfully, Toast.LENGTH_SHORT).show();
                        reloadDataMyMusic();
                    }
                });
            } else if (intent.getAction().compareTo(HDParamDefault.TrackDeleteListener_AllMyMusic) == 0) {
                // The id defaults to -1 when the "TrackID" extra is missing. It is written into
                // the stored track before the delete request is made.
                long trackID = intent.getLongExtra("TrackID", -1);
                // If no track action has been recorded yet, the delete broadcast does nothing.
                if (mHDTrackModel != null) {
                    ArrayList<HDTrackModel> list = new ArrayList<>();
                    mHDTrackModel.setId(trackID);
                    list.add(mHDTrackModel);
                    HDMainApplication.getInstance().getDatabase().deleteTracks(list, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> data) {
                            if (error != null)
                                return;
                            Toast.makeText(getContext(), "Delete successfully", Toast.LENGTH_SHORT).show();
                            // The section index is taken before the track leaves mTrackList,
                            // because itemInSection rebuilds the labels from that list. For a
                            // track in section 1 with currentPosition 4, tmpPosition is 2 and item
                            // 6 is removed. When no section matches, -1 gives tmpPosition 0.
                            int tmpPosition = itemInSection(mHDTrackModel) + 1;
                            mTrackList.remove(mHDTrackModel);
                            mSectionedAdapter.notifyItemRemoved(currentPosition + tmpPosition);
                            if (mTrackList != null && mTrackList.size() > 0)
                                mSectionedAdapter.notifyItemRangeChanged(currentPosition + tmpPosition, mTrackList.size());
                            // This notify triggers mObserver, which rebuilds the letter sections
                            // after the removal.
                            mAllMyMusicAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

    private void reloadDataMyMusic() {
        // The result comes back through the callback. On error the empty-screen check runs against
        // the list as it already stands.
        HDMainApplication.getInstance().getDatabase().getAllTracks(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> data) {
                if (error != null) {
                    showNoDataScreen();
                    return;
                }
                mTrackList.clear();
                // The unchecked double cast only fails when the loop reads an element, so data
                // must hold HDTrackModel items.
                List<HDTrackModel> trackList = (List<HDTrackModel>) (Object) data;
                for (HDTrackModel track : trackList) {
                    mTrackList.add(track);
                }
                // This triggers mObserver before the empty-screen check runs.
                mAllMyMusicAdapter.notifyDataSetChanged();
                showNoDataScreen();

                // The click listeners are assigned again on each reload and read mTrackList when
                // clicked, so they play the current list.
                imgPlay.setOnClickListener(v -> {
                    if (mTrackList.size() > 0)
                        HDMainApplication.getInstance().playTracks(mTrackList, 0, false, getString(R.string.myMusic));
                });

                imgShuffle.setOnClickListener(v -> {
                    if (mTrackList.size() > 0)
                        HDMainApplication.getInstance().playTracks(mTrackList, new Random().nextInt(mTrackList.size()), true, getString(R.string.myMusic));
                });
            }
        });
    }

    /**
     * Stores the track and position before branching, because the asynchronous callbacks and the
     * delete broadcast read these fields later.
     */
    public void onTrackActionChanged(int action, HDTrackModel track, int currentPosition) {
        mHDTrackModel = track;
        this.currentPosition = currentPosition;
        switch (action) {
            // add track to playlist
            case AllMyMusicAdapter.TYPE_TRACK_ADD_ITEM_CLICKED:
                ImportSongBottomSheet acImportSong = new ImportSongBottomSheet();
                // The cache is keyed by getTrackId(), but the playlist query uses getId().
                if (!mCheckedTrackList.containsKey(mHDTrackModel.getTrackId())) {
                    HDMainApplication.getInstance().getDatabase().getAllPlaylistOfTrack(mHDTrackModel.getId(), new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> data) {
                            if (error != null)
                                return;
                            List<HDPlaylistDetailItem> playlistDetailsList = (List<HDPlaylistDetailItem>) (Object) data;
                            ArrayList<HDPlaylistDetailItem> itemArrayList = new ArrayList<>();
                            for (HDPlaylistDetailItem item : playlistDetailsList) {
                                itemArrayList.add(item);
                            }
                            mCheckedTrackList.put(mHDTrackModel.getTrackId(), itemArrayList);
                            acImportSong.setCheckedTrackList(mCheckedTrackList);
                            // The listener is only attached on the query path; the cached path
                            // below shows the sheet without one.
                            acImportSong.setListener(new ActionSheetListener() {
                                @Override
                                public void onActionSheetResult(int code, HDModel response, int action) {
                                    // instanceof already rejects null. Dropping the entry makes
                                    // the next open query the database again.
                                    if (response != null && response instanceof HDTrackModel) {
                                        mCheckedTrackList.remove(mHDTrackModel.getTrackId());
                                    }
                                }
                            });
                            ActionSheetHelper.showActionSheet(getActivity(), acImportSong, mHDTrackModel);
                        }
                    });
                } else {
                    acImportSong.setCheckedTrackList(mCheckedTrackList);
                    ActionSheetHelper.showActionSheet(getActivity(), acImportSong, mHDTrackModel);
                }
                break;

            // edit track
            case AllMyMusicAdapter.TYPE_TRACK_EDIT_ITEM_CLICKED:
                Intent intent = new Intent(getContext(), BaiNhacSoanThaoActivity.class);
                intent.putExtra("EditHDTrackModel", mHDTrackModel);
                // SenderName carries the same action that mMessageReceiver listens for.
                intent.putExtra("SenderName", HDParamDefault.TrackEditListener_AllMyMusic);
                startActivity(intent);
                break;

            // delete track
            case AllMyMusicAdapter.TYPE_TRACK_DELETE_ITEM_CLICKED:
                DeleteSongDialog dsd = new DeleteSongDialog();
                Bundle b = new Bundle();
                // The dialog gets the database id under "DeleteTrackId" and the delete action as
                // SenderName; mMessageReceiver handles that action and reads "TrackID".
                b.putLong("DeleteTrackId", mHDTrackModel.getId());
                b.putString("SenderName", HDParamDefault.TrackDeleteListener_AllMyMusic);
                dsd.setArguments(b);
                ActionSheetHelper.showActionSheet(getActivity(), dsd);
                break;

            default:
                break;
        }
    }

    public ArrayList<HDTrackModel> getTrackList() {
        return mTrackList;
    }

    public ArrayList<String> getSections() {
        // Labels come in order of first appearance: titles "beta","Alpha","9 Lives","bravo" give
        // [B, A, #]. Every title must be non-empty, since its first character is read.
        ArrayList<String> sectionsList = new ArrayList<>();
        int sizeTrackList = mTrackList.size();
        for (int i = 0; i < sizeTrackList; i++) {
            String firstChar = String.valueOf(mTrackList.get(i).getTitle().charAt(0)).toUpperCase();
            if (Character.isLetter(firstChar.charAt(0))) {
                if (!sectionsList.contains(firstChar))
                    sectionsList.add(firstChar);
            } else {
                if (!sectionsList.contains("#"))
                    sectionsList.add("#");
            }
        }
        Object[] objectsArray = sectionsList.toArray();
        int sizeArray = sectionsList.size();
        String[] sections = new String[sizeArray];
        for (int i = 0; i < sizeArray; i++) {
            sections[i] = (String) objectsArray[i];
        }
        return sectionsList;
    }

    /**
     * Returns the index of the section the title belongs to, using the same labels as getSections,
     * or -1 when there are no sections or no match.
     */
    public int itemInSection(HDTrackModel trackModel) {
        // Labels are rebuilt from mTrackList on every call, so the result depends on the list as
        // it stands at that moment.
        ArrayList<String> listSection = getSections();
        for (int i = 0; i < listSection.size(); i++) {
            String titleChar = String.valueOf(trackModel.getTitle().charAt(0)).toUpperCase();
            if (Character.isLetter(titleChar.charAt(0))) {
                if (listSection.get(i).equals(titleChar))
                    return i;
            } else if (listSection.get(i).equals("#"))
                return i;
        }
        return -1;
    }

    /**
     * Only onChanged is overridden, so sections are rebuilt only by notifyDataSetChanged on the
     * inner adapter, not by item-range notifications.
     */
    RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            sections.clear();
            ArrayList<String> sectionsList = new ArrayList<>();
            int sizeTrackList = mTrackList.size();
            for (int i = 0; i < sizeTrackList; i++) {
                String firstChar = String.valueOf(mTrackList.get(i).getTitle().charAt(0)).toUpperCase();
                if (Character.isLetter(firstChar.charAt(0))) {
                    if (!sectionsList.contains(firstChar)) {
                        // Each Section records the list index where its label first appears:
                        // "apple","Avocado","2Pac","banana" give (0,A), (2,#), (3,B).
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, firstChar));
                        sectionsList.add(firstChar);
                    }
                } else {
                    if (!sectionsList.contains("#")) {
                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, "#"));
                        sectionsList.add("#");
                    }
                }
            }
            // When there are no sections, setSections is not called, and the wrapper keeps what it
            // had.
            if (sections != null && sections.size() > 0) {
                SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                mSectionedAdapter.setSections(sections.toArray(dummy));
            }

            showNoResult();
        }
    };


    private void setupSearchBar(View view) {
        searchView = view.findViewById(R.id.my_library_searchview);
        searchView.setIconified(true);
        // Three lookups below read the same search_src_text view; it is styled white, then given
        // its own hint and colors.
        AutoCompleteTextView theTextArea = searchView.findViewById(R.id.search_src_text);
        theTextArea.setHintTextColor(Color.WHITE);
        theTextArea.setTextColor(Color.WHITE);
        btnCloseSearchView = searchView.findViewById(R.id.search_close_btn);
        btnCloseSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires onQueryTextChange, which enables the button, so disabling it
                // afterwards leaves it off until the next edit.
                editTextSearchView.setText("");
                btnCloseSearchView.setEnabled(false);
            }
        });
        // The close button stays disabled until the first query change.
        btnCloseSearchView.setEnabled(false);

        editTextSearchView = searchView.findViewById(R.id.search_src_text);
        editTextSearchView.setHint(getResources().getString(R.string.search_all_my_music));
        editTextSearchView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorControlEditText));
        editTextSearchView.setHintTextColor(ContextCompat.getColor(getContext(), R.color.colorControlEditText));
        editTextSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the search action is consumed: focus is cleared and the keyboard hidden.
                // Other actions return false and keep the default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editTextSearchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextSearchView.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });
        final AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            // The cursor drawable is set through a private TextView field. Any failure is ignored
            // and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.edit_text_search_cursor); // custom cursor drawable via reflection
        } catch (Exception e) {
        }
        searchView.setFocusable(true);
        // Created once on the main looper, so the delayed reload runs on the UI thread.
        if (mHandler == null)
            mHandler = new Handler(getActivity().getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mAllMyMusicAdapter.reloadDataMyMusic();
            }
        };
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (btnCloseSearchView != null) {
                    btnCloseSearchView.setEnabled(true);
                }
                // The trimmed text goes to the adapter at once, but the reload is delayed. Typing
                // "r","o","c" less than 300 ms apart cancels each pending run, so only one reload
                // happens, 300 ms after "c".
                mAllMyMusicAdapter.setTextSearch(newText.trim());
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 300);
                return false;
            }
        });
        searchView.clearFocus();
    }
}
