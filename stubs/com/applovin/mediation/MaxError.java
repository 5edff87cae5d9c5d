// Stand-in for the AppLovin MAX SDK (not served here): loads nothing and reports every load as failed.
package com.applovin.mediation;

/** Error passed to MaxAdListener.onAdLoadFailed. */
public class MaxError {
}
