/*
 * Callback interface with one no-argument method for an ad-closed notification.
 */
package com.telnorel.musisnow.interfaces;

public interface AdCloseListener {
    void onAdClosed();
}
