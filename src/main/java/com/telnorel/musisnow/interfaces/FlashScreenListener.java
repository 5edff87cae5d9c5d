/*
 * One no-argument callback, goToMain, for leaving the flash screen.
 */
package com.telnorel.musisnow.interfaces;

public interface FlashScreenListener {
    void goToMain();
}
