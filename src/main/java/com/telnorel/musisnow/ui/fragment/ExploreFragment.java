/*
 * Shows a list of sections in a RecyclerView and lets the user open a search screen over it.
 * Creation starts a GET request through ATRequester, and its completion, whatever the outcome,
 * loads the section list from a bundled JSON asset. A background thread then hands that list to
 * the adapter on the UI thread. On resume, a non-blank pending track ID held by the application is
 * used as a search query, and every page of results is collected and passed to the application's
 * player. Playback-state hooks from the base class show or hide ads in the adapter.
 */
package com.telnorel.musisnow.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.api.HDYtSearchApi;
import com.telnorel.musisnow.api.HDYtSearchParser;
import com.telnorel.musisnow.api.api.ATRequester;
import com.telnorel.musisnow.api.api.ATRequester.Listener;
import com.telnorel.musisnow.listener.SearchFragmentListener;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.adapter.ExploreAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ExploreFragment extends HDFragment implements ATRequester.Listener, SearchFragmentListener {

    private ExploreAdapter exploreAdapter;
    private RecyclerView rv;
    private FrameLayout containerView;
    /**
     * Tracks collected across search-result pages; it is cleared only when a response arrives
     * while mResult is null, i.e. on a fresh search.
     */
    public ArrayList<HDTrackModel> mOpenTrackList = new ArrayList<>();
    public HDRequester mRequester;
    /**
     * Last received search page: null means the next fetch starts at the first page, while a
     * non-null page with a null nextPageToken makes reloadData return without fetching.
     */
    public HDYtSearchParser.SearchResult mResult;
    /**
     * Shared with the adapter at construction and cleared in onDestroy.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Toolbar toolbar;
    /**
     * Passed to the adapter when it is built; loadDataLocal later replaces this reference, so the
     * adapter only sees the parsed list through setmSectionList.
     */
    private ArrayList<SectionModel> mSectionList = new ArrayList<>();
    private String mQuery = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The completion callback is this fragment's onComplete, which ignores both the error and
        // the response and always falls back to the asset data.
        loadDataServer(this::onComplete);
        exploreAdapter = new ExploreAdapter(mSectionList, compositeDisposable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explore_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
        rv.setAdapter(exploreAdapter);

        containerView = view.findViewById(R.id.container);
        // The search container stays hidden until the search background is tapped.
        containerView.setVisibility(View.GONE);

        View bgSearch = view.findViewById(R.id.bgSearch);
        bgSearch.setOnClickListener((view1 -> {
            containerView.setVisibility(View.VISIBLE);
            // Replaces the child fragment with no back-stack entry (isFinishing false) and no
            // transition (-1); passing this as the listener lets the search fragment call
            // cancelSearchFragment to hide the container again.
            replaceChildFragment(R.id.container, new NewSearchFragment(this), null, false, -1);
        }));

    }

    private void loadDataLocal() {
        try {
            // The TypeToken keeps the generic element type so Gson builds SectionModel objects
            // rather than maps; on IOException mSectionList keeps its previous value.
            InputStream inputStream = HDMainApplication.getInstance().getAssets().open("forumetadata.json");
            mSectionList = new Gson().fromJson(new InputStreamReader(inputStream), new TypeToken<ArrayList<SectionModel>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMusicPlay() {
        super.onMusicPlay();
        if (exploreAdapter != null) {
            // Ads are hidden while music plays and shown again on pause.
            exploreAdapter.showAd(false);
        }
    }

    @Override
    protected void onMusicPause() {
        super.onMusicPause();
        if (exploreAdapter != null) {
            exploreAdapter.showAd(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String openTrackID = HDMainApplication.getInstance().openTrackID;
        // A non-blank pending ID starts a fresh search: clearing mResult makes the fetch begin at
        // the first page and empties the old track list. The ID is then reset so later resumes do
        // not repeat it.
        if (openTrackID.trim().length() > 0) {
            mResult = null;
            reloadData(openTrackID);
            HDMainApplication.getInstance().openTrackID = "";
        }
    }

    private void loadDataServer(Listener listener) {
        ATRequester requester = new ATRequester(getContext());
        String link_playlist = getContext().getResources().getString(R.string.link_playlist);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36");
        headers.put("key", getContext().getResources().getString(R.string.server_key));
        // The server answer is only forwarded; nothing here reads it.
        requester.request(link_playlist, "GET", null, headers, new Listener() {
            @Override
            public void onComplete(Exception e, Object object) {
                listener.onComplete(e, object);
            }
        });
    }

    public void reloadData(String query) {
        mQuery = query;
        mRequester = new HDRequester(getContext());
        if (mRequester.isLoading()) {
            return;
        }
        // Stops paging once the previous page reported no next-page token.
        if (mResult != null && mResult.nextPageToken == null) {
            return;
        }
        // A null page token requests the first page; otherwise the token from the last response
        // continues the same query.
        HDYtSearchApi api = new HDYtSearchApi(mQuery, mResult != null ? mResult.nextPageToken : null);
        mRequester.fetchData(api, new HDYtSearchParser(HDMainApplication.getInstance().getBaseContext(), 0), 1000f, new HDRequester.HDRequesterListener<HDYtSearchParser.SearchResult>() {
            @Override
            public void onResponse(HDRequester requester, Exception e, HDYtSearchParser.SearchResult response) {
                if (e != null) {
                    // Failed and canceled requests are ignored
                } else {
                    if (mResult == null) {
                        // Only the first page of a new search clears the old tracks; later pages
                        // append to them.
                        mOpenTrackList.clear();
                    }
                    mResult = response;
                    for (HDTrackModel item : response.array) {
                        mOpenTrackList.add(item);
                    }
                    if (mOpenTrackList != null && mOpenTrackList.size() > 0) {
                        // After each page, the whole accumulated list is handed to the player
                        // starting at index 0.
                        HDMainApplication.getInstance().playTracks(mOpenTrackList, 0, false, "");
                    }
                }
            }
        });

    }

    @Override
    public void onComplete(Exception e, Object object) {
        loadDataLocal();
        // One-element array so the thread's lambda can change the loop flag.
        final boolean[] finish = {true};
        Thread thread = new Thread(() -> {
            while (finish[0]) {
                // With no activity attached, the thread waits 100 ms and then exits, leaving the
                // adapter unchanged.
                if (getActivity() == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    return;
                }
                // Clearing the flag means the adapter update is posted at most once.
                finish[0] = false;
                getActivity().runOnUiThread(() -> {
                    exploreAdapter.setmSectionList(mSectionList);
                });
            }
        });
        thread.start();
    }

    @Override
    public void cancelSearchFragment() {
        // INVISIBLE keeps the container's layout space, unlike the GONE state set in initView.
        containerView.setVisibility(View.INVISIBLE);

    }
}
