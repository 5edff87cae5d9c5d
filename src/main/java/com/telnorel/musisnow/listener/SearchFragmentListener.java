/*
 * Callback contract for dismissing the search fragment through one cancel method.
 */
package com.telnorel.musisnow.listener;

public interface SearchFragmentListener {

    void cancelSearchFragment();
}
