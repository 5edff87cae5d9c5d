/*
 * Connects ItemTouchHelper to an adapter so list items can be reordered by dragging. Grid layouts
 * allow dragging in all four directions and other layouts only up and down, with no swipe
 * directions in either case. A move between different view types is refused; any other move passes
 * both positions to the adapter. Drag start and end tint the row and notify holders that implement
 * ItemTouchHelperViewHolder.
 */
package com.telnorel.musisnow.listener;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.interfaces.ItemTouchHelperAdapter;
import com.telnorel.musisnow.interfaces.ItemTouchHelperViewHolder;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;
    private final ItemTouchHelperAdapter mAdapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * A null adapter falls back to enabling long-press drag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return mAdapter != null ? mAdapter.isLongPressDragEnabled() : true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // The adapter decides this, but getMovementFlags returns no swipe directions, so no swipe
        // starts.
        return mAdapter != null ? mAdapter.isSwipe() : true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        // Returning false tells ItemTouchHelper not to move the item, which keeps it out of rows
        // of another view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Passes the adapter positions at the moment of the move; the adapter must update its data
        // and notify the change.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }



    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity fades in proportion to the swipe distance: with a width of 400 and dX of
            // -100, alpha is 0.75, reaching 0 at the full width.
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The highlight is applied only when a drag or swipe starts, not when the state returns to
        // idle.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#1C1C27"));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is reset after super because the swipe drawing in onChildDraw changed it.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#28293D"));
        }
    }


}
