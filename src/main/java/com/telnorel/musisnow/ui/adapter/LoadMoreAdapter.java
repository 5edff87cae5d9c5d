/*
 * Wraps another adapter and appends one footer row holding a progress bar. Positions below the
 * wrapped adapter's count pass straight through to it. Because the footer sits last, the wrapped
 * adapter's change notifications are forwarded unchanged through mObserver. A load is requested
 * when the footer row is bound and no load is running. The request is posted to the main looper.
 * setLoading shows or hides the footer through its alpha. The scroll listener holds a second
 * bottom check based on the layout manager's last visible positions.
 */
package com.telnorel.musisnow.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telnorel.musisnow.R;

import java.util.Objects;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnLoadMoreListener loadMoreListener;
    private boolean isLoading;
    private View loadMoreView;
    /**
     * onCreateViewHolder picks the footer by this view type alone, so if the wrapped adapter also
     * returned 100, its rows would get footer holders.
     */
    final int LOADMORE = 100;
    private RecyclerView.Adapter originalAdapter;
    /**
     * Records whether mObserver is registered on the wrapped adapter, so reattaching does not
     * register it twice.
     */
    private boolean observerRegistered;

    private RecyclerView.AdapterDataObserver mObserver =  new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only a single-item move is forwarded; itemCount is not passed on.
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progessView);
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // While a load is running no second request is made.
            if(isLoading)
                return;

            // 0 is the idle scroll state, so the check runs only after scrolling stops.
            if (newState == 0 && loadMoreListener != null) {
                boolean isBottom = false;
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();


                if (layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

                    // The count includes the footer. With 20 data rows plus the footer, the count
                    // is 21, so bottom means last visible position at least 20.
                    isBottom = llm.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;

                } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                    StaggeredGridLayoutManager llm = (StaggeredGridLayoutManager) layoutManager;
                    int []lastItems = new int[llm.getSpanCount()];

                    llm.findLastVisibleItemPositions(lastItems);

                    // Staggered grids report one last position per span, and the largest one is
                    // compared.
                    isBottom = last(lastItems)
                            >= layoutManager.getItemCount() - 1;

                } else {

                    GridLayoutManager llm = (GridLayoutManager) layoutManager;

                    isBottom = llm.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;

                }

                if (isBottom) {
                    loadMoreListener.onLoadMore();
                }
            }
        }

        private int last(int[] lastPositions) {
            // Starts from the first entry, so the array must have at least one span. For example,
            // [18, 20] yields 20.
            int last = lastPositions[0];
            for (int value : lastPositions) {
                if (value > last) {
                    last = value;
                }
            }
            return last;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        originalAdapter = adapter;
        registerAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated footer view is reused while it has no parent, and its alpha shows it only
        // while loading.
        if (viewType == LOADMORE) {
            if (loadMoreView == null || loadMoreView.getParent() != null) {
                loadMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore, parent, false);
            }
            if(isLoading)
                loadMoreView.setAlpha(1);
            else
                loadMoreView.setAlpha(0);
            return new LoadMoreViewHolder(loadMoreView);
        } else {
            return originalAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The last position is always the footer, so the wrapped adapter is never asked to bind
        // it.
        if ((position + 1) == getItemCount()) {
            if (loadMoreListener != null && !isLoading) {
                Handler handler = new Handler(Looper.getMainLooper());
                // The listener runs after the current bind, so data it changes and notifies is not
                // reported while RecyclerView is still laying out.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
        } else {
            originalAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty wrapped adapter still yields one row at
        // position 0, and binding it triggers a load request.
        return originalAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 wrapped items, positions 0 to 9 are delegated and position 10 is the footer.
        if (position == originalAdapter.getItemCount()) {
            return LOADMORE;
        }
        return originalAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registers again only if an earlier detach dropped the observer.
        if (!observerRegistered) {
            registerAdapter(originalAdapter);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mOnScrollListener);
        originalAdapter.unregisterAdapterDataObserver(mObserver);
        observerRegistered = false;
    }

    private void registerAdapter(RecyclerView.Adapter adapter) {
        Objects.requireNonNull(adapter, "adapter can not be null!");
        adapter.registerAdapterDataObserver(mObserver);
        observerRegistered = true;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }
    public RecyclerView.Adapter getOriginalAdapter() {
        return originalAdapter;
    }


    /**
     * Swapping the wrapped adapter moves the data observer from the old one to the new one.
     */
    public void setOriginalAdapter(RecyclerView.Adapter originalAdapter) {
        // When no observer is registered, only the reference changes; registration then happens on
        // the next attach.
        if (observerRegistered) {
            this.originalAdapter.unregisterAdapterDataObserver(mObserver);
            registerAdapter(originalAdapter);
        }
        this.originalAdapter = originalAdapter;
    }

    /**
     * Alpha hides the footer without removing its row. If the footer is not inflated yet,
     * onCreateViewHolder applies isLoading when it creates it.
     */
    public void setLoading(boolean isLoading){
        this.isLoading = isLoading;
        if(loadMoreView != null){
            if(isLoading) {
                loadMoreView.setAlpha(1);
            }
            else {
                loadMoreView.setAlpha(0);
            }
        }
    }
}
