package com.telnorel.musisnow.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.ActivitySearchResultBinding;
import com.telnorel.musisnow.model.HDHopDong;
import com.telnorel.musisnow.ui.fragment.SearchPlaylistFragment;
import com.telnorel.musisnow.ui.fragment.SearchTrackFragment;
import com.telnorel.musisnow.utils.HDSetting;

/**
 * Online search results for one query, in two tabs: songs (SearchTrackFragment) and playlists
 * (SearchPlaylistFragment). It is the app's searchable activity, so the search box submits
 * ACTION_SEARCH here, and a tapped recent search arrives the same way. Every query received is
 * recorded at the front of the RECENT_SEARCH setting that NewSearchFragment lists.
 */
public class SearchResultActivity extends HDappsActionActivity {
    /**
     * Pager position of the songs tab; position 1, the only other one, is the playlists tab.
     */
    private static final int TAB_TRACKS = 0;

    private ActivitySearchResultBinding binding;
    private SearchTrackFragment mSearchTrackFragment;
    private SearchPlaylistFragment mSearchPlaylistFragment;

    /**
     * Never null: readQuery turns a missing query into "".
     */
    private String mQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        readQuery(getIntent());
        // A recreated screen shows the same query again, so it is recorded only the first time.
        if (savedInstanceState == null) {
            saveRecentSearch(mQuery);
        }

        // Set after readQuery, so the arguments getItem gives each new fragment already carry the
        // query.
        binding.viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * A new query while this screen is on top (SINGLE_TOP) replaces the results of both tabs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so later getIntent calls see this query, not the first one.
        setIntent(intent);
        readQuery(intent);
        saveRecentSearch(mQuery);
        // Either reference is null until the pager has instantiated that tab; reloadFragment then
        // does nothing for it.
        reloadFragment(mSearchTrackFragment);
        reloadFragment(mSearchPlaylistFragment);
    }

    /**
     * The query is the SearchManager.QUERY extra; a tapped suggestion carries no QUERY, only its
     * text as the intent data (suggest_intent_data in SearchProvider).
     */
    private void readQuery(Intent intent) {
        String query = intent.getStringExtra(SearchManager.QUERY);
        if (query == null && intent.getData() != null) {
            query = intent.getDataString();
        }
        // Trimmed, so "  jazz " is searched, shown as the title and recorded as "jazz".
        mQuery = query == null ? "" : query.trim();
        setTitle(mQuery);
    }

    /**
     * RECENT_SEARCH is one comma-separated string, newest first; NewSearchFragment drops the
     * repeats when it reads it. A comma inside a query would split it there, so it becomes a
     * space; a blank query is not recorded.
     */
    private void saveRecentSearch(String query) {
        String item = query.replace(",", " ").trim();
        if (item.length() == 0) {
            return;
        }
        HDSetting setting = HDMainApplication.getInstance().getSetting();
        String recent = setting.getString("RECENT_SEARCH", "");
        // With "rock,jazz" stored and "pop" searched, the setting becomes "pop,rock,jazz". A blank
        // stored value is replaced by the item alone rather than leaving "pop," with a trailing
        // comma.
        setting.writeString("RECENT_SEARCH", recent.trim().length() > 0 ? item + "," + recent : item);
    }

    /**
     * A fragment whose view exists searches again at once; one not created yet reads the new
     * query from its arguments in onCreate.
     */
    private void reloadFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getView() != null) {
            if (fragment instanceof SearchTrackFragment) {
                ((SearchTrackFragment) fragment).clearData();
                ((SearchTrackFragment) fragment).reloadData(mQuery);
            } else if (fragment instanceof SearchPlaylistFragment) {
                ((SearchPlaylistFragment) fragment).clearData();
                ((SearchPlaylistFragment) fragment).reloadData(mQuery);
            }
        } else if (fragment.getArguments() != null) {
            // Changes the bundle set in getItem in place, so the fragment's onCreate reads the
            // newest query.
            fragment.getArguments().putString(HDHopDong.SEARCH_QUERY, mQuery);
        }
    }

    private Bundle queryArguments() {
        Bundle args = new Bundle();
        args.putString(HDHopDong.SEARCH_QUERY, mQuery);
        return args;
    }

    private class SearchPagerAdapter extends FragmentPagerAdapter {
        SearchPagerAdapter(FragmentManager fm) {
            // Only the tab on screen is resumed; the other one stays started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = position == TAB_TRACKS ? new SearchTrackFragment() : new SearchPlaylistFragment();
            fragment.setArguments(queryArguments());
            return fragment;
        }

        /**
         * Keeps the fragments actually shown, including the ones the fragment manager restores
         * after a recreation instead of calling getItem.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof SearchTrackFragment) {
                mSearchTrackFragment = (SearchTrackFragment) fragment;
            } else if (fragment instanceof SearchPlaylistFragment) {
                mSearchPlaylistFragment = (SearchPlaylistFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the two kinds that getItem and getPageTitle know.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == TAB_TRACKS ? R.string.search_tab_songs : R.string.playists);
        }
    }
}
