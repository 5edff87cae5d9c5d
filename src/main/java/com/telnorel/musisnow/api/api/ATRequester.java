/*
 * Sends HTTP GET and POST requests with OkHttp and reports either the body string or an error
 * through one Listener. The client keeps cookies in a persistent jar backed by shared preferences
 * and bypasses any proxy. Each instance tracks one call at a time, and a new request cancels the
 * one still in flight. POST bodies are built by Content-Type as raw bytes from Base64, as JSON, or
 * as form text; GET parameters go into the query string. Any other method string sends nothing and
 * never calls the listener.
 */
package com.telnorel.musisnow.api.api;

import android.content.Context;
import android.util.Base64;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ATRequester {
    public OkHttpClient client;
    public Context context;
    public Call currentCall;

    public ATRequester(Context con) {
        context = con;
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        // One cookie jar serves every request of this client, so cookies set by a response are
        // sent with later requests and persist across restarts through shared preferences.
        client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    /**
     * Replaces each response's Cache-Control header with a two-day max-age, which CacheControl
     * renders as "max-age=172800" seconds, whatever the server sent.
     */
    Interceptor provideCacheInterceptor() {
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                Response response = chain.proceed(chain.request());

                CacheControl cacheControl = new CacheControl.Builder()
                        .maxAge(2, TimeUnit.DAYS)
                        .build();


                return response.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .build();
            }
        };
    }


    public void request(String url, final String Method, Map<String, String> nameValuePairs, Map<String, String> header, final Listener listener) {
        Request request;
        // Only the latest request on this instance can deliver a body; OkHttp reports the
        // cancelled call to its own listener through onFailure with an IOException.
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
        if ("POST".equals(Method)) {
            Request.Builder reqBuilder = new Request.Builder();
            // POST adds headers with addHeader, while GET below uses header, which replaces an
            // earlier value of the same name.
            if (header != null) {
                Iterator iter = header.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry pairs = (Map.Entry) iter.next();
                    reqBuilder.addHeader((String) pairs.getKey(), (String) pairs.getValue());
                }
            }

            HttpUrl httpurl = HttpUrl.parse(url);
            HttpUrl.Builder builder = httpurl.newBuilder();
            final RequestBody requestBody;

            // For POST the header map must be non-null, because Content-Type is read from it here
            // without a check.
            String contentType = header.get("Content-Type");

            // A non-empty type without "urlencoded" gets a raw or JSON body, for example
            // "application/json". A null or empty type, or any urlencoded type, falls to the form
            // branch.
            if (contentType != null && !contentType.contains("urlencoded") && !contentType.equals("")) {
                if (contentType.equals("application/octet-stream")) {
                    // octet-stream expects the payload Base64-encoded under the "value" key and
                    // sends the decoded bytes. A decode failure is reported to the listener at
                    // once, on the calling thread, and nothing is sent.
                    String str = nameValuePairs.get("value");
                    byte[] decodedBytes;
                    try {

                        decodedBytes = Base64.decode(str.getBytes("US-ASCII"), Base64.DEFAULT);
                        requestBody = RequestBody.create(MediaType.get(contentType), decodedBytes);
                    } catch (Exception e) {
                        listener.onComplete(e, null);
                        return;
                    }
                } else {

                    // Every other non-form type sends all pairs as one flat JSON object of
                    // strings.
                    Map<String, Object> jsonMap = new HashMap<String, Object>();
                    jsonMap.putAll(nameValuePairs);
                    String jsonStr = ATUtility.jsonFromMap(jsonMap);
                    requestBody = RequestBody.create(MediaType.get(contentType), jsonStr);
                }

            } else {

                // Form body: each key and value is URL-encoded and the pairs are joined with "&";
                // the flag adds a separator before every pair after the first. For example, {a: "x
                // y"} gives "a=x+y".
                StringBuffer result = new StringBuffer();
                Boolean first = false;
                Iterator iter = nameValuePairs.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry pairs = (Map.Entry) iter.next();
                    if (first)
                        result.append("&");
                    first = true;
                    result.append(ATUtility.URLEncode((String) pairs.getKey())).append("=").append(ATUtility.URLEncode((String) pairs.getValue()));
                }
                String query = result.toString();
                // A given type is kept as is, so a urlencoded type with a charset parameter
                // survives; without one the default form type is used.
                MediaType formType = (contentType != null && !contentType.equals("")) ? MediaType.get(contentType) : MediaType.get("application/x-www-form-urlencoded");
                requestBody = RequestBody.create(formType, query);

            }
            request = reqBuilder.url(builder.build()).post(requestBody).build();
            currentCall = client.newCall(request);
            // Enqueued calls finish asynchronously, so the listener runs on OkHttp's callback
            // thread, not the caller's thread.
            FirebasePerfOkHttpClient.enqueue(currentCall, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onComplete(e, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only 2xx codes count as success; other codes report a generic exception and
                    // the body is not read.
                    if (response.code() >= 200 && response.code() < 300) {
                        String resp = response.body().string();

                        listener.onComplete(null, resp);
                    } else {
                        listener.onComplete(new Exception("error"), null);
                    }
                }
            });
        } else if ("GET".equals(Method)) {
            Request.Builder reqBuilder = new Request.Builder();

            if (header != null) {
                Iterator iter = header.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry pairs = (Map.Entry) iter.next();
                    reqBuilder.header((String) pairs.getKey(), (String) pairs.getValue());
                }
            }
            HttpUrl httpurl = HttpUrl.parse(url);
            HttpUrl.Builder builder = httpurl.newBuilder();
            // GET parameters are added to any query the URL already has, and HttpUrl encodes each
            // key and value.
            if (nameValuePairs != null) {
                Iterator iter = nameValuePairs.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry pairs = (Map.Entry) iter.next();
                    builder.addQueryParameter((String) pairs.getKey(), (String) pairs.getValue());

                }
            }

            request = reqBuilder.url(builder.build()).build();
            currentCall = client.newCall(request);
            FirebasePerfOkHttpClient.enqueue(currentCall, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onComplete(e, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() >= 200 && response.code() < 300) {
                        String resp = response.body().string();
                        listener.onComplete(null, resp);
                    } else {
                        listener.onComplete(new Exception("error"), null);

                    }
                }
            });
        }
    }


    /**
     * Receives either an exception with a null response, or a null exception with the body as a
     * String.
     */
    public interface Listener {
        void onComplete(Exception e, Object response);
    }
}
