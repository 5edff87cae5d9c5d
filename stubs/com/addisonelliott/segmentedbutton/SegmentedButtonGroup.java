// Stand-in for the SegmentedButton library's SegmentedButtonGroup (not served here): a small working LinearLayout that keeps a selected position.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the selected position (0 at start) and tells the listener whenever it changes; a tap on a
 * child button selects it.
 */
public class SegmentedButtonGroup extends LinearLayout {
    private int position;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        super(context);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on a button selects it, as the library's buttons do. */
    @Override
    public void onViewAdded(android.view.View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setPosition(indexOfChild(v), true));
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }

    /**
     * Selects the given position and, when it differs from the current one, calls the listener.
     * There is no animation, so animate is ignored.
     */
    public void setPosition(int position, boolean animate) {
        if (position < 0) {
            throw new IllegalArgumentException("position < 0: " + position);
        }
        if (position == this.position) {
            return;
        }
        this.position = position;
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
