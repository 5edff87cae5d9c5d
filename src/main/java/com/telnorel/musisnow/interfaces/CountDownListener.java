/*
 * Countdown callback: onTick gets the remaining milliseconds, and onFinish signals the end.
 */
package com.telnorel.musisnow.interfaces;

public interface CountDownListener {
    void onTick(long millisUntilFinished);
    void onFinish();
}
