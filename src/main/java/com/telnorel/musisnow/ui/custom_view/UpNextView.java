/*
 * Hosts a ViewPager whose single page is a BaiTiepTheoView created in initializeView. The page
 * list is built once per instance and handed to TabViewAdapter. getTabUpNextView returns that same
 * page instance, so callers can reach it without going through the pager.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.adapter.TabViewAdapter;

import java.util.ArrayList;

public class UpNextView extends RelativeLayout {
    private View mRootView;
    private BaiTiepTheoView mTabUpNextView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Pages for the pager; initializeView adds exactly one entry before the adapter is created.
     */
    private ArrayList<View> mTabList = new ArrayList<>();
    private TabViewAdapter mTabViewAdapter;
    private ViewPager mViewPager;

    public UpNextView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public UpNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public UpNextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }


    private void initializeView() {
        // Inflate
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_tab_view, this, true);
        // Created with this view's context and added to the list before TabViewAdapter is built,
        // so the adapter has the page from the start.
        mTabUpNextView = new BaiTiepTheoView(getContext());
        mTabList.add(mTabUpNextView);
        mTabViewAdapter = new TabViewAdapter(getContext(), mTabList);
        mViewPager = mRootView.findViewById(R.id.viewPager);
        mViewPager.setAdapter(mTabViewAdapter);
    }

    /**
     * Returns the page created in initializeView, which is never null once any constructor has
     * finished.
     */
    public BaiTiepTheoView getTabUpNextView() {
        return mTabUpNextView;
    }
}
