/*
 * Shows "For You" sections in a RecyclerView, with a header image chosen by the "DARK" preference
 * and, on API 21 and up, a transparent status bar. Every resume reads the section list from a
 * bundled JSON asset on the UI thread and gives it to the adapter. If the application holds a
 * non-blank pending track ID, it is used as a search query, and the results are collected page by
 * page and passed to the application's player. Playback-state hooks from the base class toggle ads
 * in the adapter. The onComplete callback also triggers the asset load.
 */
package com.telnorel.musisnow.ui.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.api.HDYtSearchApi;
import com.telnorel.musisnow.api.HDYtSearchParser;
import com.telnorel.musisnow.api.api.ATRequester;
import com.telnorel.musisnow.api.api.ATRequester.Listener;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.adapter.ForYouAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class FoUFragment extends HDFragment implements ATRequester.Listener {
    private ForYouAdapter mForYouAdapter;
    private RecyclerView rvForYou;

    /**
     * Tracks collected across search-result pages; cleared only when the first page of a new
     * search arrives.
     */
    public ArrayList<HDTrackModel> mOpenTrackList = new ArrayList<>();
    public HDRequester mRequester;
    /**
     * Last search page: null restarts paging from the first page, while a non-null page without
     * nextPageToken ends paging.
     */
    public HDYtSearchParser.SearchResult mResult;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts empty; loadDataLocal replaces the reference with the parsed list and pushes it to the
     * adapter.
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
        // The adapter starts with the empty list and receives real data later through
        // setmSectionList.
        mForYouAdapter = new ForYouAdapter(mSectionList, compositeDisposable, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.foryou_fragment, container, false);
        initView(view);
        // Lets the window draw its own system-bar backgrounds and drops the translucent-status
        // flag, so that the transparent color set next takes effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        return view;
    }

    private void initView(View view) {
        // Preference defaults to false, so the light background is used until "DARK" is stored as
        // true.
        boolean isDarkTheme = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("DARK", false);
        ImageView img = view.findViewById(R.id.img);
        if (isDarkTheme) {
            img.setImageResource(R.drawable.ic_home_backgroud_night);
        } else img.setImageResource(R.drawable.ic_home_backgroud);

        rvForYou = view.findViewById(R.id.rvForYou);
        rvForYou.setLayoutManager(new LinearLayoutManager(getContext()));
        rvForYou.setHasFixedSize(true);
        rvForYou.setAdapter(mForYouAdapter);
    }

    private void loadDataLocal() {
        // One-element array so the lambda can clear the loop flag.
        final boolean[] finish = {true};
        Thread thread = new Thread(() -> {
            while (finish[0]) {
                // With no activity attached, the thread waits 100 ms and then exits without
                // loading anything.
                if (getActivity() == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    return;
                }
                // Clearing the flag limits the loop to one posted update.
                finish[0] = false;
                getActivity().runOnUiThread(() -> {
                    try {
                        // The asset read and Gson parse run inside the runnable posted to the UI
                        // thread; any exception is printed and the adapter keeps its previous
                        // list.
                        InputStream inputStream = getActivity().getAssets().open("forumetadata.json");
                        mSectionList = new Gson().fromJson(new InputStreamReader(inputStream), new TypeToken<ArrayList<SectionModel>>() {
                        }.getType());
                        mForYouAdapter.setmSectionList(mSectionList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMusicPlay() {
        super.onMusicPlay();
        if (mForYouAdapter != null) {
            mForYouAdapter.showAd(false);
        }
    }

    @Override
    protected void onMusicPause() {
        super.onMusicPause();
        if (mForYouAdapter != null) {
            mForYouAdapter.showAd(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String openTrackID = HDMainApplication.getInstance().openTrackID;
        // A non-blank pending ID starts a fresh search from the first page and is then reset so it
        // runs only once.
        if (openTrackID.trim().length() > 0) {
            mResult = null;
            reloadData(openTrackID);
            HDMainApplication.getInstance().openTrackID = "";
        }
        // Sections are reloaded from the asset on every resume, not only once.
        loadDataLocal();
    }

    private void loadDataServer(Listener listener) {
        ATRequester requester = new ATRequester(getContext());
        String link_playlist = getContext().getResources().getString(R.string.link_playlist);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36");
        headers.put("key", getContext().getResources().getString(R.string.server_key));
        // The response is only forwarded to the given listener, unchanged.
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
        // Stops once the previous page carried no next-page token.
        if (mResult != null && mResult.nextPageToken == null) {
            return;
        }
        // A null token requests the first page; otherwise the query continues from the last page.
        HDYtSearchApi api = new HDYtSearchApi(mQuery, mResult != null ? mResult.nextPageToken : null);
        mRequester.fetchData(api, new HDYtSearchParser(HDMainApplication.getInstance().getBaseContext(), 0), 1000f, new HDRequester.HDRequesterListener<HDYtSearchParser.SearchResult>() {
            @Override
            public void onResponse(HDRequester requester, Exception e, HDYtSearchParser.SearchResult response) {
                if (e != null) {
                    // Failed and canceled requests are ignored
                } else {
                    if (mResult == null) {
                        // Only the first page of a new search clears the earlier tracks.
                        mOpenTrackList.clear();
                    }
                    mResult = response;
                    for (HDTrackModel item : response.array) {
                        mOpenTrackList.add(item);
                    }
                    if (mOpenTrackList != null && mOpenTrackList.size() > 0) {
                        // After each page, the full accumulated list is played from index 0.
                        HDMainApplication.getInstance().playTracks(mOpenTrackList, 0, false, "");
                    }
                }
            }
        });

    }

    @Override
    public void onComplete(Exception e, Object object) {
        // Both arguments are ignored; completion only triggers the asset load.
        loadDataLocal();
    }
}
