// Stand-in for the Facebook Audience Network SDK (not served here): loads nothing and reports every load as failed.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /** Accepted and ignored: no data is processed. */
    public static void setDataProcessingOptions(String[] options) {
    }
}
