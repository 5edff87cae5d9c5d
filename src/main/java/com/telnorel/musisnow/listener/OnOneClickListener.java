/*
 * Ignores clicks that arrive within 350 ms of the last accepted click and passes the rest to
 * onSingleClick.
 */
package com.telnorel.musisnow.listener;

import android.view.View;

public abstract class OnOneClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 350;
    private long mLastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;

        // For example, with a click accepted at 1000 ms, one at 1200 ms is ignored, and ignored
        // clicks do not restart the timer.
        if (elapsedTime < MIN_CLICK_INTERVAL) {
            return;
        }

        mLastClickTime = currentClickTime;
        onSingleClick(v);
    }
}
