/*
 * Fetches tracks related to a video through HDYTSearchDataParser, lists them in a RecyclerView
 * behind a LoadMoreAdapter, and then asks the app database which of them are already saved.
 * reloadData starts a request and shows the loading footer. The reply either replaces the list or
 * swaps the list for a message panel. A nested database callback then marks saved tracks and hands
 * the lookup map to SearchOnlineResultAdapter. clearData drops the requester and the results, so
 * the next reloadData starts fresh and any reply still in flight is ignored.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.Exception.NetworkException;
import com.telnorel.musisnow.api.HDYTSearchDataParser;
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

public class RelatedView extends RelativeLayout {
    public RecyclerView rvTracksList;
    public LoadMoreAdapter loadMoreAdapter;
    public LinearLayout llNoResult;
    public TextView txtTitleNoResult;
    /**
     * Maps each track id to its matching playlist entries, as returned by the database check. It
     * is reassigned on every successful check, including one whose size does not match the list.
     */
    public HashMap<String, ArrayList<HDPlaylistDetailItem>> mCheckedTrackList = new HashMap<String, ArrayList<HDPlaylistDetailItem>>();
    /**
     * Shared with mSearchOnlineResultAdapter from construction; the reply handler clears and
     * refills this same list object.
     */
    public ArrayList<HDTrackModel> mSearchedTracksList = new ArrayList<>();
    public RelativeLayout rlRootLayout;
    public HDYTSearchDataParser mApiRequester;
    public SearchOnlineResultAdapter mSearchOnlineResultAdapter = null;
    /**
     * Passed to each requester created in reloadData.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    private ArrayList<View> mTabList = new ArrayList<>();

    private String videoId = "";

    public RelatedView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public void clearData() {
        mApiRequester = null;
        mSearchedTracksList.clear();
        // Every constructor runs initializeView, which creates this adapter, so it is set by the
        // time clearData can be called.
        mSearchOnlineResultAdapter.clearData();
    }

    public RelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_related_view, this, true);
        rlRootLayout = mRootView.findViewById(R.id.rlRootLayout);
        llNoResult = mRootView.findViewById(R.id.llNoResult);
        txtTitleNoResult = mRootView.findViewById(R.id.txtTitleNoResult);

        rvTracksList = mRootView.findViewById(R.id.rvPlaylistDetail);
        mSearchOnlineResultAdapter = new SearchOnlineResultAdapter((HDMainApplication.getInstance()), mSearchedTracksList);
        loadMoreAdapter = new LoadMoreAdapter(mSearchOnlineResultAdapter);

        rvTracksList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTracksList.addItemDecoration(new HDHeaderDecoration(0, DPHelper.dp2px(28, getContext())));
        rvTracksList.setAdapter(loadMoreAdapter);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void reloadData(String videoId) {
        // A new requester is made after construction or clearData. An existing one is reused only
        // while hasMorePart reports more to fetch; otherwise the call returns without doing
        // anything, not even storing videoId, until clearData runs.
        if (mApiRequester == null) {
            mApiRequester = new HDYTSearchDataParser(HDMainApplication.getInstance().getApplicationContext(), compositeDisposable);
        } else if (!mApiRequester.hasMorePart()) {
            return;
        }
        setVideoId(videoId);
        hideError();
        // The loading footer is cleared at the start of the current track's callback, whether
        // the request succeeded or failed.
        loadMoreAdapter.setLoading(true);
        final HDYTSearchDataParser requester = mApiRequester;
        mApiRequester.request(videoId, RequestType.RELATED, (throwable, data) -> {
            // A reply for a track that clearData has since dropped is ignored.
            if (requester != mApiRequester) return;
            loadMoreAdapter.setLoading(false);
            if (throwable != null) {
                // A network failure shows the connection message, and another failure with null
                // data shows the no-result message. Any other failure returns with the list
                // visible, as hideError left it.
                if (throwable instanceof NetworkException) {
                    showError(getResources().getString(R.string.no_internet_network));
                } else if (data == null) {
                    showError(getResources().getString(R.string.no_result_found));
                }
                return;
            }

            // Each successful reply replaces the list rather than adding to it; entries that are
            // not HDTrackModel are dropped.
            if (mSearchedTracksList != null) mSearchedTracksList.clear();
            for (Object obj : data) {
                if (obj instanceof HDTrackModel) {
                    HDTrackModel mHDTrackModel = ((HDTrackModel) obj);
                    mSearchedTracksList.add(mHDTrackModel);
                }
            }
            // An empty result shows the message panel, but the adapter is still reloaded so it
            // does not keep earlier rows.
            if (mSearchedTracksList.size() == 0) {
                showError(getResources().getString(R.string.no_result_found));
            }
            mSearchOnlineResultAdapter.reloadResultList(mSearchedTracksList);

            HDMainApplication.getInstance().getDatabase().checkTracksExist(mSearchedTracksList, (throwable1, data1) -> {
                if (throwable1 != null) return;
                // The first element of the reply is the id-to-entries map. Flags are applied only
                // when its size equals the number of listed tracks; for example, 10 tracks and a
                // 9-key map leave every flag as it was.
                if (data1 != null && (mCheckedTrackList = (HashMap<String, ArrayList<HDPlaylistDetailItem>>) data1.get(0)).size() == mSearchedTracksList.size()) {
                    for (int i = 0; i < mSearchedTracksList.size(); i++) {
                        ArrayList<HDPlaylistDetailItem> mCheckedTrack = mCheckedTrackList.get(mSearchedTracksList.get(i).getTrackId());
                        if (mCheckedTrack == null) {
                            mSearchedTracksList.get(i).setInDatabase(false);
                        } else {
                            mSearchedTracksList.get(i).setInDatabase(true);
                            // A saved track takes the playlist track id of its first matching
                            // entry.
                            mSearchedTracksList.get(i).setId(mCheckedTrack.get(0).getPdTrackId());
                        }
                    }
                    mSearchOnlineResultAdapter.notifyDataSetChanged();
                    mSearchOnlineResultAdapter.setCheckedTrackList(mCheckedTrackList);
                }
            });
        });
    }

    private void showError(String errorMsg) {
        txtTitleNoResult.setText(errorMsg);
        llNoResult.setVisibility(VISIBLE);
        rvTracksList.setVisibility(GONE);
    }

    private void hideError() {
        llNoResult.setVisibility(GONE);
        rvTracksList.setVisibility(VISIBLE);
    }
}
