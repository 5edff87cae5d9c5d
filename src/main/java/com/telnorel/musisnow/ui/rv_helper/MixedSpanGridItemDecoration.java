package com.telnorel.musisnow.ui.rv_helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This is the two-column spacing rule with full-width items mixed in. Its counter is recomputed
 * from the span sizes of earlier items, so results do not depend on layout order.
 */
public class MixedSpanGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;
    private boolean mHasAds;
    /**
     * Keeps the last computed offset between calls. Full-width items increment it, but the next
     * half-width item always overwrites it.
     */
    private int mSpanCount = 0;


    public MixedSpanGridItemDecoration(int horizontalSpace, int verticalSpace, boolean hasAds) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mHasAds = hasAds;
        mSpanCount = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // This assumes a GridLayoutManager; any other layout manager fails this cast.
        int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(itemPosition);

        // Full-width items shift the column parity of the following items when ads are present
        outRect.left = mHorizontalSpace;
        // Span size 2 counts as full width, so this expects a two-span grid.
        if (span == 2) {
            outRect.right = mHorizontalSpace;
            // The parity offset for half-width items is recomputed from the full-width items
            // before them, but only while ads are enabled.
            mSpanCount++;
        } else {
            if (!mHasAds) {
                // Without ads, the offset is reset so that parity comes from the position alone.
                mSpanCount = 0;
            } else {
                mSpanCount = countFullWidthBefore(
                        ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup(), itemPosition);
            }
            // With ads, position 3 after one full-width item has an offset of 1. Since 3 + 1 is
            // even, the item gets the full left space and half on the right.
            if ((itemPosition + mSpanCount) % 2 == 0) {
                // Integer division: a space of 15 gives halves of 7.
                outRect.right = mHorizontalSpace / 2;
            } else {
                outRect.left = mHorizontalSpace / 2;
            }
        }

        outRect.bottom = mVerticalSpace;
    }

    /**
     * Walks every earlier position on each call, so the cost grows with the position. Returns 0
     * for position 0.
     */
    private static int countFullWidthBefore(GridLayoutManager.SpanSizeLookup lookup, int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            if (lookup.getSpanSize(i) == 2) {
                count++;
            }
        }
        return count;
    }
}
