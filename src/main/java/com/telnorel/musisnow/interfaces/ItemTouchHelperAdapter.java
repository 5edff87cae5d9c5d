/*
 * Drag-and-drop hooks for a list: move an item between positions, plus drag and swipe switches.
 */
package com.telnorel.musisnow.interfaces;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    boolean isLongPressDragEnabled();

    boolean isSwipe();
}
