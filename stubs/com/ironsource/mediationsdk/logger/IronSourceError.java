// Stand-in for the ironSource mediation SDK (not served here): loads nothing and reports every load as failed.
package com.ironsource.mediationsdk.logger;

/** Error passed to the interstitial listener. */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
