// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing and reports every load as failed.
package com.google.android.gms.ads;

import java.util.List;

/** Global request settings; nothing is requested, so it carries nothing. */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            // The IDs are dropped here, unlike the real builder, which keeps them.
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
