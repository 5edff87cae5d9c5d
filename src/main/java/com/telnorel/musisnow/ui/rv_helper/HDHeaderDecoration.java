/*
 * Offsets only the ends of a list: the first adapter position gets headerHeight above it, the last
 * gets footerHeight below it, and every other item gets no offset.
 */
package com.telnorel.musisnow.ui.rv_helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HDHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final int footerHeight;

    public HDHeaderDecoration(int headerHeight, int footerHeight) {
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);

        if (childPosition == 0) {
            outRect.top = headerHeight;
        } else if (childPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = footerHeight;
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
