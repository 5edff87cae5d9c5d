/*
 * Completion callback delivering an Error together with a String named audioNumber.
 */
package com.telnorel.musisnow.interfaces;

public interface HDCallManager {
    void onComplete(Error error, String audioNumber);
}
