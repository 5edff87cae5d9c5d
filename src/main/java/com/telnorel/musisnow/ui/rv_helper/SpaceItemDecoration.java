package com.telnorel.musisnow.ui.rv_helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a linear list: the given gap before the first item and after every item, along
 * the list's scroll direction (left/right for the horizontal feed strips).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // GridLayoutManager counts as a LinearLayoutManager here. Any other layout manager falls
        // through to horizontal spacing.
        boolean vertical = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            // A space of 8 gives the first item 8 before and 8 after, and each later item 0 before
            // and 8 after, so neighbours end up 8 apart.
            outRect.top = position == 0 ? mSpace : 0;
            outRect.bottom = mSpace;
        } else {
            outRect.left = position == 0 ? mSpace : 0;
            outRect.right = mSpace;
        }
    }
}
