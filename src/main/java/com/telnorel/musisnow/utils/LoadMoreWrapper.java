/*
 * Fluent helper around a LoadMoreAdapter. with wraps an existing RecyclerView adapter, setListener
 * attaches the load-more listener, and into installs the wrapper on the RecyclerView.
 * startAnimation and endAnimation switch the wrapper's loading flag on and off.
 */
package com.telnorel.musisnow.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.ui.adapter.LoadMoreAdapter;

public class LoadMoreWrapper {

    private final LoadMoreAdapter mLoadMoreAdapter;

    public LoadMoreWrapper(LoadMoreAdapter loadMoreAdapter) {
        this.mLoadMoreAdapter = loadMoreAdapter;
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter);
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(loadMoreAdapter);
        return loadMoreWrapper;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        mLoadMoreAdapter.setLoadMoreListener(listener);
        return this;
    }

    public void startAnimation() {
        mLoadMoreAdapter.setLoading(true);
    }

    public void endAnimation() {
        mLoadMoreAdapter.setLoading(false);
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        // The RecyclerView gets the wrapping adapter, not the one passed to with.
        recyclerView.setAdapter(mLoadMoreAdapter);
        return mLoadMoreAdapter;
    }


}
