/*
 * Callback asked to start dragging a given RecyclerView view holder.
 */
package com.telnorel.musisnow.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
