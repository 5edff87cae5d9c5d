/*
 * Shows the up-next queue of the floating player in a RecyclerView. mUpNextTrackList is shared by
 * reference with LenTiepAdapter: reloadDataUpNext refills it from HDappsDataServiceHelper and
 * notifies the adapter, and drag moves made through ItemTouchHelper send the reordered list back
 * with updateUpNext. Rows with an open swipe layout are closed before a scroll drag or a reload.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.listener.ItemTouchHelperCallback;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.adapter.LenTiepAdapter;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class BaiTiepTheoView extends RelativeLayout {

    private RecyclerView rvUpNext;
    private ItemTouchHelper mItemTouchHelper;
    private View mRootView;
    /**
     * This is the same list instance the adapter displays, so it must be changed in place and not
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<HDTrackModel> mUpNextTrackList = new ArrayList<>();
    private Context mContext;
    private LenTiepAdapter mTabUpNextAdapter;
    /**
     * A convenience helper to provide LayoutInflater.
     */
    private LayoutInflater mLayoutInflater;

    public BaiTiepTheoView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public BaiTiepTheoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public BaiTiepTheoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_tab_view_tab_up_next_view, this, true);
        mTabUpNextAdapter = new LenTiepAdapter(getContext(), mUpNextTrackList);
        // After each move, the whole list in its new order is sent to the service helper as the
        // up-next queue.
        mTabUpNextAdapter.moveCallback = new LenTiepAdapter.MoveCallback() {
            @Override
            public void onMove() {
                HDappsDataServiceHelper.get().updateUpNext(mUpNextTrackList);
            }
        };
        rvUpNext = mRootView.findViewById(R.id.rvUpNext);
        rvUpNext.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUpNext.setItemAnimator(new SlideInLeftAnimator());
        rvUpNext.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the user starts dragging the list, any row whose swipe layout is open is
                // closed first.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mTabUpNextAdapter.isOpeningSwipeLayout()) {
                        mTabUpNextAdapter.closeAllItems();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        rvUpNext.setAdapter(mTabUpNextAdapter);
        // The callback is built on the adapter, so gestures detected by ItemTouchHelper are routed
        // to it.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mTabUpNextAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvUpNext);
    }

    public void reloadDataUpNext() {
        // While no play service exists, this does nothing and the previous list stays shown.
        if (HDappsDataServiceHelper.get().getVideoPlayService() != null) {
            if (isOpeningSwipeLayout()) {
                closeAllItems();
            }
            ArrayList<MediaModel> mListTrackLenTiep = HDappsDataServiceHelper.get().getUpNext();
            mUpNextTrackList.clear();
            for (MediaModel item : mListTrackLenTiep
            ) {
                // Each MediaModel's track model is cast to HDTrackModel, so the list keeps the
                // service's order.
                mUpNextTrackList.add((HDTrackModel) item.getTrackModel());
            }
            mTabUpNextAdapter.notifyDataSetChanged();
        }


    }

    public boolean isOpeningSwipeLayout() {
        // Returns false when no adapter exists yet.
        if (mTabUpNextAdapter == null) return false;
        return mTabUpNextAdapter.isOpeningSwipeLayout();
    }

    public void closeAllItems() {
        if (mTabUpNextAdapter != null)
            mTabUpNextAdapter.closeAllItems();
    }
}
