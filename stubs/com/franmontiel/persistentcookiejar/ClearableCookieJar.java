// Stand-in for the PersistentCookieJar library (not served here): a small working cookie jar kept in memory and in SharedPreferences.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A cookie jar the app holds by this type; it adds nothing to okhttp3.CookieJar here. */
public interface ClearableCookieJar extends CookieJar {
}
