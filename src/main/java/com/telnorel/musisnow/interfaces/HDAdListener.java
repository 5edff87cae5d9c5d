/*
 * Ad completion callback carrying two boolean flags, the second named reward.
 */
package com.telnorel.musisnow.interfaces;

public interface HDAdListener {
    void onDone(boolean b, boolean reward);
}
