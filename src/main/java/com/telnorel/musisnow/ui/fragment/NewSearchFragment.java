/*
 * Builds a search screen with two lists: recent search terms read from a comma-separated setting,
 * and countries loaded from a bundled JSON asset, with the device's country held apart and given
 * to the search adapter separately. onCreate must run before onCreateView, because it fills mList,
 * the country list and the selected country that the adapters are built over. onCreateView wires
 * the toolbar, the SearchView (suggestion dropdown widened to the display, keyboard requested at
 * start) and a cancel button that reaches a SearchFragmentListener stored on the instance or on
 * the application singleton. A layout listener hides or shows the floating player as the root
 * view's height changes, and onStop copies the query text into a static field.
 */
package com.telnorel.musisnow.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.listener.SearchFragmentListener;
import com.telnorel.musisnow.model.CountryModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.ui.adapter.RecentSearchAdapter;
import com.telnorel.musisnow.ui.adapter.SearchAdapter;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class NewSearchFragment extends HDFragment{
    private RecyclerView rvRecentSearch;
    private Toolbar mToolbar;
    private AppCompatActivity mParentActivity;
    private SearchAdapter mSearchAdapter;
    private List<CountryModel> mCountryList = new ArrayList<>();
    private CountryModel mCountryModel;

    private String mQuery = "";
    /**
     * Upper-cased ISO country code from getCountryCode, compared with each CountryModel's code in
     * getCountryInList.
     */
    private String mCountryCode = "";

    private List<String> mList = new ArrayList<>();
    private RecentSearchAdapter mRecentSearchAdapter;

    private TextView txtRecentSearch;

    private RelativeLayout rlBtnClearRecentSearch;


    private SearchView searchView;
    private SearchManager searchManager;
    private SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Set only by the one-argument constructor; when it is null, the cancel handler falls back to
     * the listener the constructor also stored on the application instance, so a fragment built
     * with the no-argument constructor can still reach it.
     */
    private com.telnorel.musisnow.listener.SearchFragmentListener listener;
    private MenuItem searchItem;



    public NewSearchFragment() {
    }

    public NewSearchFragment(SearchFragmentListener listener1) {

        HDMainApplication.getInstance().setSearchFragmentListener(listener1);
        this.listener = listener1;
    }


    /**
     * Prefers the SIM's country ISO code and falls back to the default locale's country, both
     * upper-cased; for example, an empty SIM value with locale en_GB gives "GB". The result is
     * empty if the locale has no country either.
     */
    private String getCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) HDMainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String countrycodevalue = "";
        String countryCode = telephonyManager.getSimCountryIso().toUpperCase();
        String country = Locale.getDefault().getCountry().toUpperCase();
        if (!countryCode.isEmpty()) {
            countrycodevalue = countryCode;
        } else {
            countrycodevalue = country;
        }
        return countrycodevalue;
    }


    /**
     * Replaces mCountryList with what Gson parses from the searchcountry.json asset; on an
     * IOException the stack trace is printed and the list keeps its earlier, initially empty,
     * contents. Must run before getCountryInList, which searches and shrinks this list.
     */
    private void loadData() {
        try {
            InputStream inputStream = getContext().getAssets().open("searchcountry.json");
            InputStreamReader reader = new InputStreamReader(inputStream);
            Type listType = new TypeToken<ArrayList<CountryModel>>() {
            }.getType();
            mCountryList = new Gson().fromJson(reader, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the entry whose code equals mCountryCode, else the "US" entry, else null, and
     * removes the returned entry from mCountryList so it is passed to SearchAdapter apart from the
     * rest. Each removal inside a for-each loop is followed at once by break, so the iterator is
     * never advanced after the list changes.
     */
    private CountryModel getCountryInList() {
        CountryModel countryResult = null;
        for (CountryModel country : mCountryList) {
            if (country.getCountryCode().equals(mCountryCode)) {
                countryResult = country;
                mCountryList.remove(country);
                break;
            }
        }
        if (countryResult == null) {
            for (CountryModel country : mCountryList) {
                if (country.getCountryCode().equals("US")) {
                    countryResult = country;
                    mCountryList.remove(country);
                    break;
                }
            }
        }
        Collections.sort(mCountryList, new Comparator<CountryModel>() {
            @Override
            public int compare(CountryModel o1, CountryModel o2) {
                String fileName1 = o1.getCountryName();
                String fileName2 = o2.getCountryName();
                if (fileName1.equals(fileName2)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return countryResult;
    }

    /**
     * Splits the RECENT_SEARCH setting on commas and keeps only the first occurrence of each term,
     * in order; for example "rock,jazz,rock" gives [rock, jazz]. A blank or whitespace-only
     * setting yields an empty list, and every call returns a new list.
     */
    public List<String> getRecentSearchList() {
        String mListString = HDMainApplication.getInstance().getSetting().getString("RECENT_SEARCH", "");
        if (mListString.trim().length() > 0) {
            List<String> mListResult = new ArrayList<>();
            String[] items = mListString.split(",");
            for (String item : items) {
                if (!mListResult.contains(item))
                    mListResult.add(item);
            }
            return mListResult;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This list object is the one the RecentSearchAdapter below is built over;
        // reloadRecentSearch later clears and refills it in place instead of reassigning it, so
        // the adapter keeps seeing its contents.
        mList = getRecentSearchList();

        this.mRecentSearchAdapter = new RecentSearchAdapter(getContext(), mList);
        // Order matters: the code must be known and the asset parsed before the lookup, and the
        // lookup removes the chosen country before mCountryList goes to SearchAdapter.
        mCountryCode = getCountryCode();
        loadData();
        mCountryModel = getCountryInList();
        mSearchAdapter = new SearchAdapter(getContext(), mCountryList, mCountryModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_fragment, container, false);

        mToolbar = view.findViewById(R.id.toolBar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        rvRecentSearch = view.findViewById(R.id.rvRecentSearch);
        rvRecentSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecentSearch.setHasFixedSize(true);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        RecyclerView rvSearch = view.findViewById(R.id.rvSearch);
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setAdapter(mSearchAdapter);

        txtRecentSearch = view.findViewById(R.id.tvTitleRecent);
        rlBtnClearRecentSearch = view.findViewById(R.id.btnClearRecentSearch);

        // An empty RECENT_SEARCH string reads back as no entries, so the reload that follows hides
        // the whole recent section.
        rlBtnClearRecentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDMainApplication.getInstance().getSetting().writeString("RECENT_SEARCH", "");
                reloadRecentSearch();
            }
        });
        // Runs after the title and clear button are found, so their visibility is set on this
        // first pass.
        reloadRecentSearch();

        searchView = view.findViewById(R.id.searchView);
        searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.clearFocus();
        final AutoCompleteTextView searchEditText = searchView.findViewById(R.id.search_src_text);
        // The dropdown is anchored to a view whose id the text field reports; whenever that anchor
        // is laid out again, the dropdown width is reset to the full display width.
        View dropdownAnchor = searchView.findViewById(searchEditText.getDropDownAnchor());

        if (dropdownAnchor != null) {
            dropdownAnchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect outRect = new Rect();
                    getActivity().getWindowManager().getDefaultDisplay().getRectSize(outRect);
                    int screenWidth = outRect.width();
                    searchEditText.setDropDownWidth(screenWidth);
                }
            });
        }

        searchView.requestFocus();
        // Posting delays the keyboard request until the main thread has finished the view setup
        // still running here, after requestFocus.
        searchView.post(this::showSoftInputUnchecked);
        // Uses the instance listener if one was set, otherwise the one kept on the application
        // instance; if both are null the tap does nothing.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            if (listener == null){
                listener = HDMainApplication.getInstance().getSearchFragmentListener();
                if (listener != null){
                    listener.cancelSearchFragment();
                }
            } else {
                listener.cancelSearchFragment();
            }
        });
        final View contentView = view.findViewById(R.id.root);
        // Compares the root view's height between layout passes; mPreviousHeight starts at 0, so
        // the first pass only records the height.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mPreviousHeight;
            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                if (mPreviousHeight != 0) {
                    // A shrinking root hides the floating player unless the full_screen_player
                    // config is true.
                    if (mPreviousHeight > newHeight) {
                        if (!PreferencesHelper.getInstance().getConfig("full_screen_player", false)) {
                            if (HDappsDataServiceHelper.get().getFloatPlayer()!= null && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()) {
                                HDappsDataServiceHelper.get().getFloatPlayer().hideFloatingView();
                            }
                        }
                    } else if (mPreviousHeight < newHeight) {
                        // A growing root calls showFloatingView only while playback is running and
                        // the float player reports it is showing.
                        if(HDappsDataServiceHelper.get().isPlaying()) {
                            if (HDappsDataServiceHelper.get().getFloatPlayer() != null && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView()) {
                                HDappsDataServiceHelper.get().getFloatPlayer().showFloatingView();
                            }
                        }
                    }
                }
                mPreviousHeight = newHeight;
            }
        });

        return view;
    }
    /**
     * Finds InputMethodManager's public showSoftInputUnchecked(int, ResultReceiver) by reflection
     * and calls it with flags 0 and no receiver; if the method is missing or the call throws, the
     * exception is swallowed and no keyboard request is made.
     */
    private void showSoftInputUnchecked() {

        InputMethodManager imm = (InputMethodManager) HDMainApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            Method method = null;
            try {
                method = imm.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
            } catch (NoSuchMethodException e) {
                // Ignore
            }
            if (method != null) {
                try {
                    method.invoke(imm, 0, null);
                } catch (IllegalAccessException e) {
                    // Ignore
                } catch (InvocationTargetException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * The host is cast to TabBarActivity, so another host type throws a ClassCastException here;
     * the toolbar found in onCreateView is then set as the action bar again, with its title
     * hidden.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mParentActivity == null) {

            mParentActivity = (TabBarActivity) getActivity();
        }

        if (mToolbar != null) {
            mParentActivity.setSupportActionBar(mToolbar);
            mParentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Re-reads the stored terms each time the fragment resumes, so terms written to the setting
     * while it was paused appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadRecentSearch();
    }

    /**
     * Refills mList in place, then shows or hides the title, clear button and list together. It is
     * called from onCreateView, onResume and the clear button, and the null checks cover calls
     * made before the views are found.
     */
    private void reloadRecentSearch() {
        mList.clear();
        mList.addAll(getRecentSearchList());
        if (mList.size() <= 0) {
            if (txtRecentSearch != null)
                txtRecentSearch.setVisibility(View.GONE);
            if (rlBtnClearRecentSearch != null)
                rlBtnClearRecentSearch.setVisibility(View.GONE);
            if (rvRecentSearch != null)
                rvRecentSearch.setVisibility(View.GONE);
        } else {
            // When entries exist, the adapter is notified and the views are shown only once
            // txtRecentSearch has been found.
            if (txtRecentSearch != null) {
                mRecentSearchAdapter.notifyDataSetChanged();
                txtRecentSearch.setVisibility(View.VISIBLE);
                if (rlBtnClearRecentSearch != null)
                    rlBtnClearRecentSearch.setVisibility(View.VISIBLE);
                if (rvRecentSearch != null)
                    rvRecentSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the typed query in the static HDTienIch.searchText when the fragment stops, so it
     * outlives this view.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (searchView != null){
            HDTienIch.searchText = searchView.getQuery().toString();
        }
    }
}
