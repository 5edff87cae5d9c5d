/*
 * Gives every item the horizontal space on its left and the vertical space below, adding right
 * space only to the last two positions counted from state.getItemCount().
 */
package com.telnorel.musisnow.ui.rv_helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TwoRowGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;

    public TwoRowGridItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // Right margin only for the last two items
        outRect.left = mHorizontalSpace;
        // With 10 items, positions 8 and 9 get right space; with a single item, only position 0
        // matches, through the first branch.
        if (itemPosition == itemCount - 1) {
            outRect.right = mHorizontalSpace;
        } else if (itemPosition == itemCount - 2) {
            outRect.right = mHorizontalSpace;
        }
        outRect.bottom = mVerticalSpace;
    }
}
