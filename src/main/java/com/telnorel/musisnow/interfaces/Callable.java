/*
 * Parameterless callback with no result, unlike java.util.concurrent.Callable, which returns a
 * value.
 */
package com.telnorel.musisnow.interfaces;

public interface Callable {
    void call();
}
