/*
 * Shows paged track results for one search query. onCreate takes the query from the "SEARCH_QUERY"
 * argument and wraps a SearchOnlineResultAdapter in a LoadMoreAdapter, and onCreateView binds the
 * views, installs that wrapper and starts the first load. Each reloadData call, whether the first
 * one or one from the load-more listener, asks HDYTSearchDataParser for the next page and appends
 * the track models to mSearchedTracksList. It then asks the app database which of those tracks it
 * already holds and marks them. clearData drops the requester, so the next reloadData begins a new
 * search. onCreate must run before onCreateView, and views must be bound before reloadData, since
 * it shows and hides them.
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
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.adapter.LoadMoreAdapter;
import com.telnorel.musisnow.ui.adapter.SearchOnlineResultAdapter;
import com.telnorel.musisnow.ui.rv_helper.HDHeaderDecoration;
import com.telnorel.musisnow.utils.DPHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchTrackFragment extends Fragment {
    public SearchOnlineResultAdapter mSearchOnlineResultAdapter = null;
    /**
     * Handed to every requester built in reloadData and cleared in onDestroy, which disposes
     * whatever those requesters added to it.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The adapter actually installed on the RecyclerView; it wraps the result adapter, shows the
     * loading state and triggers reloadData through its load-more listener.
     */
    public LoadMoreAdapter loadMoreAdapter;
    public ArrayList<HDTrackModel> mSearchedTracksList = new ArrayList<>();
    /**
     * Maps a track id to its playlist-detail rows; it is replaced wholesale by each database check
     * in reloadData.
     */
    public HashMap<String, ArrayList<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<>();
    /**
     * While null, the next reloadData starts a fresh search; once set, it carries the paging state
     * that hasMorePart reports.
     */
    public HDYTSearchDataParser mApiRequester;

    /**
     * Kept so the load-more listener can request further pages of the same query.
     */
    private String mQuery = "";
    public RelativeLayout rlRootLayout;
    public LinearLayout llNoResult;
    public TextView txtTitleNoResult;
    public RecyclerView rvTracksList;

    /**
     * Dropping the requester makes the next reloadData start from the first page, and it also
     * makes pending callbacks from the old requester fail the identity check in reloadData.
     */
    public void clearData() {
        mApiRequester = null;
        mSearchedTracksList.clear();
        if (mSearchOnlineResultAdapter != null) {
            mSearchOnlineResultAdapter.clearData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    public void reloadData(String query) {
        mQuery = query;
        // The first call creates a requester; later calls return early, leaving the loading state
        // untouched, once the requester reports no more parts.
        if (mApiRequester == null) {
            mApiRequester = new HDYTSearchDataParser(HDMainApplication.getInstance().getApplicationContext(), compositeDisposable);
        } else if (!mApiRequester.hasMorePart()) {
            return;
        }
        hideError();
        loadMoreAdapter.setLoading(true);
        final HDYTSearchDataParser requester = mApiRequester;

        mApiRequester.request(mQuery, RequestType.SEARCH, (error, results) -> {
            // A reply for a search that clearData has since dropped is ignored.
            if (requester != mApiRequester) return;
            loadMoreAdapter.setLoading(false);
            // An error with non-null results shows no message at all, and in every error case the
            // tracks already listed are kept.
            if (error != null) {
                if (error instanceof NetworkException) {
                    showError(getResources().getString(R.string.no_internet_network));
                } else if (results == null) {
                    showError(getResources().getString(R.string.no_result_found));
                }
                return;
            }
            // Null results without an error empty the list, while otherwise only HDTrackModel
            // entries are appended, so a page of [track, other, track] adds two.
            if (results == null) mSearchedTracksList.clear();
            else for (Object o : results) {
                if (o instanceof HDTrackModel) {
                    HDTrackModel sr = (HDTrackModel) o;
                    mSearchedTracksList.add(sr);
                }
            }

            // The adapter is still notified after the message is shown, so it reflects the
            // now-empty list.
            if (mSearchedTracksList.size() == 0) {
                showError(getResources().getString(R.string.no_result_found));
            }
            mSearchOnlineResultAdapter.notifyDataSetChanged();

            // The whole accumulated list is checked, not just the page that just arrived.
            HDMainApplication.getInstance().getDatabase().checkTracksExist(mSearchedTracksList, new HDBackRefillListener() {
                @Override
                public void onComplete(Error error, List<Object> results) {
                    if (error != null) return;
                    if (results != null) {
                        //update check array
                        mCheckedTrackList = (HashMap<String, ArrayList<HDPlaylistDetailItem>>) results.get(0);
                        // Flags are applied only when the sizes match: with 20 tracks and 19 map
                        // entries, nothing is updated.
                        if (mCheckedTrackList.size() == mSearchedTracksList.size()) {
                            for (int k = 0; k < mSearchedTracksList.size(); k++) {
                                ArrayList<HDPlaylistDetailItem> checkedPDTracks = mCheckedTrackList.get(mSearchedTracksList.get(k).getTrackId());
                                if (checkedPDTracks == null) {
                                    mSearchedTracksList.get(k).setInDatabase(false);
                                } else {
                                    mSearchedTracksList.get(k).setInDatabase(true);
                                    // Relies on a non-empty row list for every id found in the
                                    // map.
                                    mSearchedTracksList.get(k).setId(checkedPDTracks.get(0).getPdTrackId());
                                }
                            }
                            //notify
                            mSearchOnlineResultAdapter.notifyDataSetChanged();
                            mSearchOnlineResultAdapter.setCheckedTrackList(mCheckedTrackList);
                        }
                    }
                }
            });
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key makes Bundle.getString return null, so mQuery can be null.
        final Bundle args = getArguments();
        if (args != null) {
            mQuery = args.getString("SEARCH_QUERY");
        }
        // Both adapters must exist before onCreateView, which installs the wrapper and uses it.
        mSearchOnlineResultAdapter = new SearchOnlineResultAdapter(HDMainApplication.getInstance().getApplicationContext(), mSearchedTracksList);
        loadMoreAdapter = new LoadMoreAdapter(mSearchOnlineResultAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_online_song_tab_fragment, container, false);
        rlRootLayout = view.findViewById(R.id.rlRootLayout);
        llNoResult = view.findViewById(R.id.llNoResult);
        txtTitleNoResult = view.findViewById(R.id.txtTitleNoResult);
        rvTracksList = view.findViewById(R.id.rvPlaylistDetail);
        loadMoreAdapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                reloadData(mQuery);
            }
        });
        rvTracksList.setLayoutManager(new LinearLayoutManager(getContext()));
        // No header space, and 28 dp converted to pixels below the last adapter position.
        rvTracksList.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(28, getContext())));
        // Installed before the first reloadData, which calls setLoading on this wrapper.
        rvTracksList.setAdapter(loadMoreAdapter);

        //load data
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
     * Swaps the list for the message panel, so it needs the views bound in onCreateView.
     */
    private void showError(String message) {
        txtTitleNoResult.setText(message);
        llNoResult.setVisibility(View.VISIBLE);
        rvTracksList.setVisibility(View.GONE);
    }

    private void hideError() {
        llNoResult.setVisibility(View.GONE);
        rvTracksList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the same list instance that reloadData appends to.
     */
    public ArrayList<HDTrackModel> getSearchedTrackList() {
        return mSearchedTracksList;
    }
}
