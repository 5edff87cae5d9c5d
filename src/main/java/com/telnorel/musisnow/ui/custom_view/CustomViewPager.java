package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off, so the expanded player's pages change only through
 * its segmented buttons while the lists inside the pages still get every touch.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Swiping is on until setPagingEnabled(false).
     */
    private boolean mPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the drag to the page's own views.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off the pager takes no touches itself, so dragging cannot change the page.
        // setCurrentItem still can.
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
