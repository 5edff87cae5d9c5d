package com.telnorel.musisnow.utils;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gravity snap helper: after a scroll or fling the list settles with an item aligned to one edge
 * instead of the centre. {@link Gravity#START} (or TOP) aligns to the leading edge of the scroll
 * direction, {@link Gravity#END} (or BOTTOM) to the trailing edge. Once the list is scrolled to
 * its last (or first) item, no further snapping is done toward that end.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * True for START, TOP or LEFT, and false for END, BOTTOM or RIGHT. START and LEFT are treated
     * alike, with no right-to-left mirroring.
     */
    private final boolean mSnapToStart;
    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    public GravitySnapHelper(int gravity) {
        if (gravity == Gravity.START || gravity == Gravity.TOP || gravity == Gravity.LEFT) {
            mSnapToStart = true;
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT) {
            mSnapToStart = false;
        } else {
            // Any other gravity, such as CENTER, is rejected here.
            throw new IllegalArgumentException("Invalid gravity value. Use START, END, TOP or BOTTOM");
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Each axis is filled only if it scrolls; the other entry stays 0.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToEdge(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEdge(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only LinearLayoutManager and its subclasses get edge snapping. Other managers keep
        // LinearSnapHelper's centre snapping.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        // Horizontal wins when a manager scrolls both ways.
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
        return mSnapToStart ? findStartView((LinearLayoutManager) layoutManager, helper)
                : findEndView((LinearLayoutManager) layoutManager, helper);
    }

    private int distanceToEdge(View targetView, OrientationHelper helper) {
        if (mSnapToStart) {
            // An item whose decorated start is 30 px past the padded start yields 30, which
            // scrolls it forward onto the edge.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        // This is negative when the item ends before the padded end, which scrolls the list back.
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * The first visible item, or the next one when less than half of it is showing. Null when the
     * last item is fully shown, so the end of the list stays where it is.
     */
    private View findStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstChild = layoutManager.findFirstVisibleItemPosition();
        if (firstChild == RecyclerView.NO_POSITION) {
            return null;
        }
        // Once the last item is fully shown, no snap happens, even if the first visible item is
        // cut off.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View child = layoutManager.findViewByPosition(firstChild);
        if (child == null) {
            return null;
        }
        int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        // For a 200 px item, 100 px or more visible keeps it. With 99 px the snap moves to the
        // next line. visible > 0 rules out a zero-size item.
        if (visible >= helper.getDecoratedMeasurement(child) / 2 && visible > 0) {
            return child;
        }
        // Returns null when that view is not laid out, and then no snap happens.
        return layoutManager.findViewByPosition(firstChild + spanStep(layoutManager));
    }

    /**
     * Mirror of findStartView for the trailing edge; null when the first item is fully shown.
     */
    private View findEndView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int lastChild = layoutManager.findLastVisibleItemPosition();
        if (lastChild == RecyclerView.NO_POSITION) {
            return null;
        }
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        View child = layoutManager.findViewByPosition(lastChild);
        if (child == null) {
            return null;
        }
        int visible = helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2 && visible > 0) {
            return child;
        }
        return layoutManager.findViewByPosition(lastChild - spanStep(layoutManager));
    }

    /**
     * In a grid the next line starts one span count further on.
     */
    private int spanStep(LinearLayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            // In a 3-span grid, the next line after position 6 starts at position 9.
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Helpers are cached per layout manager and rebuilt when the manager changes.
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
