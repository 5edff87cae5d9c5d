/*
 * Completion callback returning an Error and an int named codeCountries.
 */
package com.telnorel.musisnow.interfaces;

public interface HDLoaderListener {
     void onComplete(Error error, int codeCountries);
}
