/*
 * A RelativeLayout that forwards system-dialog-close notices and key events to an optional
 * listener. Key events are reported to the listener first and then handled normally. Close-dialog
 * notices go only to the listener.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class FloView extends RelativeLayout {
    /**
     * Optional and may stay null; every callback checks it before forwarding.
     */
    private FloatingViewKeyEventListener mListener;

    public void setFloatingViewKeyEventListener(FloatingViewKeyEventListener listener) {
        this.mListener = listener;
    }

    public FloView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloView(Context context) {
        super(context);
    }

    @Override
    public void onCloseSystemDialogs(String reason) {
        // Does not call super, so the only response to a system dialog close is the listener's.
        if (mListener != null) {
            mListener.onMyCloseSystemDialogs(reason);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The listener observes the event but cannot consume it; its result is ignored, and super
        // still dispatches and decides the return value.
        if (mListener != null) {
            mListener.onMyDispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Delegates unchanged to RelativeLayout's layout.
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Callbacks named apart from the View methods they mirror, so implementers can receive both
     * events without overriding View.
     */
    public interface FloatingViewKeyEventListener {
        void onMyCloseSystemDialogs(String reason);

        void onMyDispatchKeyEvent(KeyEvent event);
    }

}
