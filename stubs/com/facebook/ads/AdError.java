// Stand-in for the Facebook Audience Network SDK (not served here): loads nothing and reports every load as failed.
package com.facebook.ads;

/** Error passed to NativeAdListener.onError. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
