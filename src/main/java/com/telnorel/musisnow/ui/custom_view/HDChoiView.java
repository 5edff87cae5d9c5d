/*
 * Wraps an embedded web-based player in a frame and defers its initialization until the device is
 * online. initialize optionally registers a connectivity receiver, stores a callable that starts
 * the player and forwards its success to the caller, and runs it at once only when connected;
 * otherwise onNetworkAvailable runs it later. The player's onReady clears the stored callable so
 * later connectivity events do nothing, and release tears down the player and unregisters the
 * receiver.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.telnorel.musisnow.interfaces.Callable;
import com.telnorel.musisnow.interfaces.HDappsInitChoiLi;
import com.telnorel.musisnow.interfaces.HDappsTrinhQuanLy;
import com.telnorel.musisnow.listener.AbstractYouTubePlayerListener;
import com.telnorel.musisnow.listener.HDChoiNhac;
import com.telnorel.musisnow.service.NetworkReceiver;
import com.telnorel.musisnow.utils.HDTienIch;

public class HDChoiView extends FrameLayout implements NetworkReceiver.NetworkListener {

    private HDChoiNhac mYtWebPlayer;
    /**
     * Pending start-up action shared by initialize, onNetworkAvailable and onReady; null means
     * there is nothing to run.
     */
    private Callable asyncInitialization;
    /**
     * Created with this view as its listener; its isRegister flag records whether it is currently
     * registered, keeping registration and unregistration paired.
     */
    private NetworkReceiver mNetworkReceiver;

    public HDChoiView(final Context context) {
        this(context, null);
    }

    public HDChoiView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDChoiView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mNetworkReceiver = new NetworkReceiver(this);

        mYtWebPlayer =  new HDChoiNhac(context);

        // Field initializers run before this constructor body, so the listener is already built
        // when it is added here.
        mYtWebPlayer.addListener(mAbstractYtPlayerListener);

        addView(mYtWebPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes and destroys the player first, then unregisters the receiver only if its flag says
     * it was registered.
     */
    public void release() {
        removeView(mYtWebPlayer);
        mYtWebPlayer.removeAllViews();
        mYtWebPlayer.destroy();
        if (mNetworkReceiver != null && mNetworkReceiver.isRegister()) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver.setRegister(false);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // A wrap_content height becomes an exact 16:9 height derived from the width. Example:
            // width 1080 gives 1080 * 9 / 16 = 607 after integer division.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // Keeps touches from reaching the embedded player
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return true;
    }

    /**
     * Initializes the player with a {@link HDappsInitChoiLi}
     *
     * @param ytPlayerInitListener listener notified when the player is initialized
     */
    public void initialize(final HDappsInitChoiLi ytPlayerInitListener, boolean networkReceiver) {
        // Registering only when not already registered keeps repeat initialize calls from adding
        // the receiver twice.
        if (networkReceiver && mNetworkReceiver != null && !mNetworkReceiver.isRegister()) {
            getContext().registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            mNetworkReceiver.setRegister(true);
        }
        asyncInitialization = new Callable() {
            @Override
            public void call() {
                mYtWebPlayer.initialize(new HDappsInitChoiLi() {
                    @Override
                    public void onInitSuccess(HDappsTrinhQuanLy player) {
                        // Success is forwarded to the caller's listener with the player object
                        // passed through.
                        ytPlayerInitListener.onInitSuccess(player);
                    }
                });
            }
        };

        // When offline here, the callable is kept and runs once the receiver reports the network
        // available.
        if (HDTienIch.getInstance(getContext()).isInternetConnected())
            asyncInitialization.call();
    }

    @Override
    public void onNetworkAvailable() {
        // Null before initialize or after onReady has fired, so connectivity changes then have no
        // effect.
        if (asyncInitialization != null)
            asyncInitialization.call();
    }

    @Override
    public void onNetworkUnavailable() {

    }

    /**
     * Listener for the web player; drops the pending initialization once it is ready
     */
    private AbstractYouTubePlayerListener mAbstractYtPlayerListener = new AbstractYouTubePlayerListener() {
        @Override
        public void onReady() {
            // Clearing here stops later onNetworkAvailable calls from initializing the player
            // again.
            asyncInitialization = null;
        }
    };

}
