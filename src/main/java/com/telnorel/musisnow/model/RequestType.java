/*
 * Kinds of request, naming the sort of content being fetched.
 */
package com.telnorel.musisnow.model;

public enum RequestType {
    SEARCH,
    SEARCH_PLAY_LIST,
    PLAY_LIST,
    TRENDING,
    RELATED,
    VIDEO;
}
