/*
 * Runs a paged playlist search through HDYTSearchDataParser and shows the HDPlaylistModel results
 * in a RecyclerView wrapped by LoadMoreAdapter, which calls back for the next page. The query
 * comes from the SEARCH_QUERY argument in onCreate, and the first page is requested at the end of
 * onCreateView, once the views used by hideError and showError exist. mApiRequester holds the
 * paging state: a new requester starts a search, an existing one fetches further pages until it
 * reports none left, and clearData drops it so the next reloadData starts over. The requester is
 * given compositeDisposable, which onDestroy clears.
 */
package com.telnorel.musisnow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.Exception.NetworkException;
import com.telnorel.musisnow.api.HDYTSearchDataParser;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.adapter.LoadMoreAdapter;
import com.telnorel.musisnow.ui.adapter.SearchOnlinePlaylistResultAdapter;
import com.telnorel.musisnow.ui.rv_helper.HDHeaderDecoration;
import com.telnorel.musisnow.utils.DPHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * This fragment is used for displaying playlist search results
 */
public class SearchPlaylistFragment extends Fragment {
    private RelativeLayout rlRootLayout;
    private RecyclerView rvTracksList;
    private LinearLayout llNoResult;
    private TextView txtTitleNoResult;

    private LoadMoreAdapter loadMoreAdapter;
    private ArrayList<HDPlaylistModel> mPlaylistList = new ArrayList<>();
    private SearchOnlinePlaylistResultAdapter mSearchOnlineResultAdapter = null;
    /**
     * Null means no search has started; reloadData creates one when needed.
     */
    public HDYTSearchDataParser mApiRequester;

    private String mQuery = "";
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }


    /**
     * Dropping the requester makes any pending reply be ignored and the next reloadData start from
     * the first page. mSearchOnlineResultAdapter is created in onCreate, so this must not be
     * called before it.
     */
    public void clearData() {
        mApiRequester = null;
        mPlaylistList.clear();
        mSearchOnlineResultAdapter.clearData();
    }

    /**
     * Serves both the first page and load-more: with no requester it creates one and requests,
     * otherwise it returns early once hasMorePart is false. The query is stored before that check,
     * and results are appended to mPlaylistList, so a different query needs clearData first.
     */
    public void reloadData(String query) {
        this.mQuery = query;

        if (mApiRequester == null) {
            mApiRequester = new HDYTSearchDataParser(HDMainApplication.getInstance().getApplicationContext(), compositeDisposable);
        } else if (!mApiRequester.hasMorePart()) {
            return;
        }

        hideError();
        loadMoreAdapter.setLoading(true);
        final HDYTSearchDataParser requester = mApiRequester;

        // The loading indicator is turned off before any error check, so it clears on every
        // outcome of the current search.
        mApiRequester.request(this.mQuery, RequestType.SEARCH_PLAY_LIST, (err, data) -> {
            // A reply for a search that clearData has since dropped is ignored.
            if (requester != mApiRequester) return;
            loadMoreAdapter.setLoading(false);
            // A network failure shows the no-internet text; any other error with null data shows
            // the no-result text; any other error leaves the list as it was.
            if (err != null) {
                if (err instanceof NetworkException) {
                    showError(getResources().getString(R.string.no_internet_network));
                } else if (data == null) {

                    showError(getResources().getString(R.string.no_result_found));
                }
                return;
            }
            // If data is null here, the list is cleared, so the "no result" message below shows.
            if (data == null) {
                // Clear all old items
                mPlaylistList.clear();
            } else {
                // Only HDPlaylistModel entries are kept; any other object in the page is skipped.
                for (Object obj : data) {
                    if (obj instanceof HDPlaylistModel) {
                        HDPlaylistModel item = (HDPlaylistModel) obj;
                        mPlaylistList.add(item);
                    }
                }
            }
            // Checks the whole list, so when earlier pages are loaded an empty new page leaves
            // their items visible.
            if (mPlaylistList.size() == 0) {
                showError(getResources().getString(R.string.no_result_found));
            }
            mSearchOnlineResultAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get arguments passed to this fragment
        Bundle args = getArguments();
        if (args != null) {
            // getString returns null when the key is missing, so mQuery can become null here.
            mQuery = args.getString("SEARCH_QUERY");
        }

        mSearchOnlineResultAdapter = new SearchOnlinePlaylistResultAdapter(this, mPlaylistList);
        // The RecyclerView is given this wrapper, while list changes are signalled on the inner
        // result adapter.
        loadMoreAdapter = new LoadMoreAdapter(mSearchOnlineResultAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_online_playlist_tab_fragment, container, false);
        rlRootLayout = view.findViewById(R.id.rlRootLayout);
        llNoResult = view.findViewById(R.id.llNoResult);
        txtTitleNoResult = view.findViewById(R.id.txtTitleNoResult);
        rvTracksList = view.findViewById(R.id.rvPlaylistDetail);

        // Setup callback for load more


        loadMoreAdapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                reloadData(mQuery);
            }
        });

        rvTracksList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Setup decoration for header
        rvTracksList.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(28, getContext())));

        rvTracksList.setAdapter(loadMoreAdapter);
        // Must come after the views are found, since hideError touches llNoResult and rvTracksList
        // without a null check.
        reloadData(mQuery);


        return view;
    }

    public String getCurrentQuery() {

        return mQuery;
    }


    public RelativeLayout getRootLayout() {
        return rlRootLayout;
    }

    /**
     * Does nothing unless the fragment is currently added to an activity.
     */
    private void showError(String message) {
        if (isAdded()) {
            txtTitleNoResult.setText(message);
            llNoResult.setVisibility(View.VISIBLE);
            rvTracksList.setVisibility(View.GONE);
        }
    }

    private void hideError() {
        llNoResult.setVisibility(View.GONE);
        rvTracksList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the same list the adapter displays, not a copy.
     */
    public ArrayList<HDPlaylistModel> getPlaylistList() {
        return mPlaylistList;
    }

}
