/*
 * Completion callback pairing an Error with an untyped List<Object> of results, used throughout
 * the database interfaces.
 */
package com.telnorel.musisnow.interfaces;

import java.util.List;

public interface HDBackRefillListener {
    void onComplete(Error error, List<Object> list);
}
