/*
 * Callback that hands back one integer result when an action sheet completes.
 */
package com.telnorel.musisnow.interfaces;

public interface ActionSheetCompleteListener {
    void onComplete(int result);
}
