/*
 * View holder hooks for when an item is selected and then cleared.
 */
package com.telnorel.musisnow.interfaces;

public interface ItemTouchHelperViewHolder {
    
    void onItemSelected();
    
    void onItemClear();
}
