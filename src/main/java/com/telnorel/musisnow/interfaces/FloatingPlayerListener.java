/*
 * One no-argument callback telling the implementer the floating player was removed.
 */
package com.telnorel.musisnow.interfaces;

public interface FloatingPlayerListener {
    void onRemove();
}
