// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing and reports every load as failed.
package com.google.android.gms.ads;

/** An ad request; it carries nothing since nothing is requested. */
public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
