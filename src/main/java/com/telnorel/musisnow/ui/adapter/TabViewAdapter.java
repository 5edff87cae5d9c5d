/*
 * Pages a ViewPager through a list of views that the caller has already built. Each page is the
 * view at its position: it is added to the container when the page is created and removed when the
 * page is destroyed. The key object returned for a page is the view itself, so matching a page to
 * its key is an identity check.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class TabViewAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<View> mTabList = new ArrayList<>();

    public TabViewAdapter(Context context, ArrayList<View> tabList){
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTabList = tabList;
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mTabList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        // Removes the view by position from the list, which is the same view that instantiateItem
        // returned for that page.
        container.removeView(mTabList.get(position));
    }

    @Override
    public boolean isViewFromObject(View v, Object object){

        // Works because instantiateItem returns the page view itself as its key.
        return v == object;
    }
}
