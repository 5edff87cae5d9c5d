/*
 * Completion callback returning an Error and a country code as a String.
 */
package com.telnorel.musisnow.interfaces;

public interface HDInhouseListener {
    void onComplete(Error error, String codeCountry);
}
