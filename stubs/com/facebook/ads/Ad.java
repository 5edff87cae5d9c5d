// Stand-in for the Facebook Audience Network SDK (not served here): loads nothing and reports every load as failed.
package com.facebook.ads;

/** Any Audience Network ad, as passed back to listeners. */
public interface Ad {
}
