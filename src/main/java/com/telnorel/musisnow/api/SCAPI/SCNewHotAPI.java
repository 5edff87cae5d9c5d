/*
 * Builds a GET request for one country's chart listing by appending the URL-encoded country to a
 * fixed base address; any error reaches the listener with a null request.
 */
package com.telnorel.musisnow.api.SCAPI;

import com.telnorel.musisnow.api.HDRequester;

import java.net.URLEncoder;

import okhttp3.Request;

public class SCNewHotAPI implements HDRequester.HDYtApi {

    private String country;

    public SCNewHotAPI(String country) {
        this.country = country;
    }

    @Override
    public void getRequest(ApiListener listener) {
        Exception exception = null;
        Request request = null;

        String baseURL = "https://cdn.charts.example/soundcloud/";
        try {
            Request.Builder builder = new Request.Builder();
            // Encoding keeps spaces and reserved characters from breaking the path, and a null
            // country throws and is reported.
            request = builder.url(baseURL + URLEncoder.encode(country, "UTF-8")).build();
        } catch (Exception e) {
            exception = e;
        }

        listener.complete(exception, request);
    }
}
