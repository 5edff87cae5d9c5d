/*
 * Builds the OkHttp request for one page of playlist search results and passes it, or the error
 * that stopped it, to the listener synchronously.
 */
package com.telnorel.musisnow.api;

import java.net.URLEncoder;

import okhttp3.Request;

public class HDYtSearchPlaylistApi implements HDRequester.HDYtApi {

    private String q;
    private String mNextToken;

    public HDYtSearchPlaylistApi(String q, String nextToken) {
        this.q = q;
        mNextToken = nextToken;
    }

    @Override
    public void getRequest(ApiListener listener) {
        Exception exception = null;
        Request request = null;

        try {
            // A null token means the first page: the query is UTF-8 URL-encoded and a suffix
            // appended, so "lofi beats" becomes lofi+beats%2C+playlist; otherwise the token is the
            // whole URL.
            if (mNextToken == null) {
                Request.Builder builder = new Request.Builder();
                request = builder.url("https://www.youtube.com/results?search_query=" + URLEncoder.encode(q, "UTF-8") + "%2C+playlist").build();
            }
            else {
                Request.Builder builder = new Request.Builder();
                request = builder.url(mNextToken).build();
            }
        } catch (Exception e) {
            // An invalid URL reaches the listener as this exception, with a null request.
            exception = e;
        }

        listener.complete(exception, request);
    }
}
