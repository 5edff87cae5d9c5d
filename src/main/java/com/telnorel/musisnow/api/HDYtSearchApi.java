package com.telnorel.musisnow.api;

import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds the request for a track search on YouTube, or for a later page of one. The base address
 * is the {@code youtube_server} setting (YouTube itself by default).
 */
public class HDYtSearchApi implements HDRequester.HDYtApi {

    private String q;
    private String mNextToken;

    /**
     * A null nextToken asks for the first results page.
     */
    public HDYtSearchApi(String q, String nextToken) {
        this.q = q;
        mNextToken = nextToken;
    }

    @Override
    public void getRequest(ApiListener listener) {
        Exception exception = null;
        Request request = null;

        try {
            // The first page is the results page of the encoded query. A later page uses the
            // next-page URL the parser returned, read against the same base when it is relative.
            String base = HDYTSearchDataParser.getYoutubeServer();
            Request.Builder builder = new Request.Builder();
            if (mNextToken == null) {
                // URLEncoder uses form encoding, so "lo fi" becomes "lo+fi".
                request = builder.url(base + "results?search_query=" + URLEncoder.encode(q == null ? "" : q, "UTF-8")).build();
            } else {
                // An absolute next-page URL replaces the base. One that cannot be resolved makes
                // the builder throw, and that error goes to the listener.
                request = builder.url(HttpUrl.get(base).resolve(mNextToken)).build();
            }
        } catch (Exception e) {
            exception = e;
        }

        // The listener is always called once: either with a request, or with a null request and
        // the error.
        listener.complete(exception, request);
    }
}
