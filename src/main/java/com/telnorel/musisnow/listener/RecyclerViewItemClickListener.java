package com.telnorel.musisnow.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener that turns taps and long presses on a RecyclerView row into item callbacks with
 * the row's adapter position, so feed strips need no click handling in their adapters.
 */
public class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Positions passed to both callbacks are adapter positions and are never
     * RecyclerView.NO_POSITION, so they can index the adapter's data directly.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerViewItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap is reported from onInterceptTouchEvent, where the row under it is known.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is handled here, not in onInterceptTouchEvent, because the detector
                // fires it from a timer while the finger is still down. A press on a gap between
                // rows finds no child and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null || mListener == null) {
                    return;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Every event goes to the detector, so it sees the down event a long press needs.
        boolean isTap = mGestureDetector.onTouchEvent(e);
        // The row under the finger is looked up for every event but used only on a tap; the up
        // event's coordinates pick the row.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (isTap && child != null && mListener != null) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
                // True claims the gesture, so RecyclerView does not also hand the tap to the row's
                // own views as a click.
                return true;
            }
        }
        // False leaves scrolling, flings and the row's own touch handling to RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
