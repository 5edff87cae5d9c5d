/*
 * One no-argument callback, onChange, for a next or previous switch.
 */
package com.telnorel.musisnow.interfaces;

public interface NextPreviousListener {
    void onChange();
}
