/*
 * Wraps a caller-supplied URL in an OkHttp request and passes it to the listener synchronously.
 */
package com.telnorel.musisnow.api.SCAPI;

import com.telnorel.musisnow.api.HDRequester;

import okhttp3.Request;

public class SCNewHotDetailsAPI implements HDRequester.HDYtApi {

    private String url;

    public SCNewHotDetailsAPI(String url) {
        this.url = url;
    }

    @Override
    public void getRequest(ApiListener listener) {
        Exception exception = null;
        Request request = null;

        try {
            Request.Builder builder = new Request.Builder();
            // The URL is used unchanged; a malformed one makes the builder throw, and the listener
            // then gets that exception with a null request.
            request = builder.url(url).build();
        } catch (Exception e) {
            exception = e;
        }

        listener.complete(exception, request);
    }
}
