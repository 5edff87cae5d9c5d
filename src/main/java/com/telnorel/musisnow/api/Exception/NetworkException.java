/*
 * Checked exception that carries only a message string.
 */
package com.telnorel.musisnow.api.Exception;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
