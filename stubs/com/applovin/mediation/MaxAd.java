// Stand-in for the AppLovin MAX SDK (not served here): loads nothing and reports every load as failed.
package com.applovin.mediation;

/** A loaded MAX ad; never handed out here. */
public interface MaxAd {
}
