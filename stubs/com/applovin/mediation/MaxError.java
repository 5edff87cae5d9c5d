// Stand-in for the AppLovin MAX SDK (not served here): loads nothing and reports every load as failed.
package com.applovin.mediation;

/** Error passed to MaxAdListener.onAdLoadFailed. */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError{" + message + "}";
    }
}
