package com.telnorel.musisnow.ui.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the tab bar: pages change only through setCurrentItem (the bottom navigation), never
 * by swiping, so horizontal strips inside the pages get every horizontal drag.
 */
public class NonSwipeViewPager extends ViewPager {

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Arrow and tab keys page a ViewPager too; they are ignored like swipes.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
