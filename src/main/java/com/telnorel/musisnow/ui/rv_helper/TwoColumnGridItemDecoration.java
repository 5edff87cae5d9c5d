/*
 * Spaces a two-column grid by position parity, treating even positions as the left column and odd
 * ones as the right.
 */
package com.telnorel.musisnow.ui.rv_helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TwoColumnGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;

    public TwoColumnGridItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        // Halve the inner space between the two columns
        outRect.left = mHorizontalSpace;
        // With a space of 16, an even item gets 16 left and 8 right and an odd one 8 left, so the
        // gap between columns is 16; an odd space such as 15 rounds down to 7 per side.
        if (itemPosition % 2 == 0) {
            outRect.right = mHorizontalSpace / 2;
        } else {
            outRect.left = mHorizontalSpace / 2;
        }

        outRect.bottom = mVerticalSpace;
    }
}
