/*
 * Hosts a ViewPager whose pages come from mTabList through TabViewAdapter. The list is filled
 * before the adapter is built, so the up-next view is there when the pager receives the adapter.
 * getTabUpNextView lets the owner reach that page to update it.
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

public class TabView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    private ArrayList<View> mTabList = new ArrayList<>();
    private BaiTiepTheoView mTabUpNextView;
    private LoiNhacView mTabLyricView;

    private TabViewAdapter mTabViewAdapter;
    private ViewPager mViewPager;

    public TabView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_tab_view, this, true);
        mTabUpNextView = new BaiTiepTheoView(getContext());
        mTabLyricView = new LoiNhacView(getContext());
        mTabList.add(mTabUpNextView);
        // The list already holds the up-next view when it is passed here, so the adapter sees that
        // page from the start.
        mTabViewAdapter = new TabViewAdapter(getContext(), mTabList);
        mViewPager = mRootView.findViewById(R.id.viewPager);
        mViewPager.setAdapter(mTabViewAdapter);
    }

    public BaiTiepTheoView getTabUpNextView() {
        return mTabUpNextView;
    }
}
