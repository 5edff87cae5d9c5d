// Stand-in for the AppLovin MAX SDK (not served here): loads nothing and reports every load as failed.
package com.applovin.sdk;

/** Configuration handed to the initialization listener; the stand-in has none to give. */
public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
