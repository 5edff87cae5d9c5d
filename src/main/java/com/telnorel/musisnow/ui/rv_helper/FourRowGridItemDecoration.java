/*
 * Adds spacing around grid items: every item gets the horizontal space on its left and the
 * vertical space below, and only the last four positions, counted from state.getItemCount(), also
 * get it on their right.
 */
package com.telnorel.musisnow.ui.rv_helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FourRowGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;

    public FourRowGridItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // Right margin only for the last four items
        outRect.left = mHorizontalSpace;
        // With 10 items, positions 6 to 9 match one of the four branches; with 3 items, positions
        // 0 to 2 all do.
        if (itemPosition == itemCount - 1) {
            outRect.right = mHorizontalSpace;
        } else if (itemPosition == itemCount - 2) {
            outRect.right = mHorizontalSpace;
        } else if (itemPosition == itemCount - 3) {
            outRect.right = mHorizontalSpace;
        } else if (itemPosition == itemCount - 4) {
            outRect.right = mHorizontalSpace;
        }
        outRect.bottom = mVerticalSpace;
    }
}
