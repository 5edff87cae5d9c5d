/*
 * Builds the OkHttp request for the trending feed, using a fixed address for the first page and
 * the token as the full URL after that, and passes it to the listener synchronously.
 */
package com.telnorel.musisnow.api;

import okhttp3.Request;

public class HDYtSearchTrendingApi implements HDRequester.HDYtApi {

    private String mNextToken;

    public HDYtSearchTrendingApi(String nextToken) {
        mNextToken = nextToken;
    }

    @Override
    public void getRequest(ApiListener listener) {
        Exception exception = null;
        Request request = null;

        try {
            if (mNextToken == null) {
                Request.Builder builder = new Request.Builder();
                request = builder.url("https://www.youtube.com/feed/trending").build();
            }
            else {
                Request.Builder builder = new Request.Builder();
                request = builder.url(mNextToken).build();
            }
        } catch (Exception e) {
            // A token that is not a valid HTTP URL ends here, and the listener receives the
            // exception with a null request.
            exception = e;
        }

        listener.complete(exception, request);
    }
}
