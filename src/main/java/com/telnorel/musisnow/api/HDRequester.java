package com.telnorel.musisnow.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one request at a time: an {@link HDYtApi} builds the request, OkHttp fetches it and an
 * {@link HDYtParser} turns the response into a result. The listener is called on the main thread;
 * a cancelled fetch calls it no more.
 */
public class HDRequester {

    /** Builds the request of one fetch. */
    public interface HDYtApi {
        interface ApiListener {
            void complete(Exception exception, Request request);
        }

        void getRequest(ApiListener listener);
    }

    /** Reads the response of one fetch into its result. */
    public interface HDYtParser {
        interface ParserListener {
            void parserComplete(Exception exception, Object result);
        }

        void parser(Response response, ParserListener listener);
    }

    public interface HDRequesterListener<T> {
        void onResponse(HDRequester requester, Exception exception, T result);
    }

    /**
     * Shared by every requester and created once under the class lock. Each fetch derives a client
     * from it with its own call timeout, and OkHttp's newBuilder keeps the shared connection pool
     * and dispatcher.
     */
    private static OkHttpClient sClient;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Call mCall;
    private boolean mLoading;
    /**
     * Raised by every cancel, so each fetch has its own number. A result posted under an older
     * number is dropped.
     */
    private int mGeneration;

    public HDRequester(Context context) {
        synchronized (HDRequester.class) {
            if (sClient == null) {
                sClient = new OkHttpClient();
            }
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void cancel() {
        // The generation is bumped first, so results the old fetch has already posted find a
        // mismatch and are ignored.
        mGeneration++;
        mLoading = false;
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * Fetches what the api builds, within timeout milliseconds, and hands the response to the
     * parser.
     */
    @SuppressWarnings("unchecked")
    public <T> void fetchData(HDYtApi api, final HDYtParser parser, float timeout, final HDRequesterListener<T> listener) {
        // A fetch in progress is cancelled first, so it can never report after this one starts.
        cancel();
        final int generation = mGeneration;
        mLoading = true;
        api.getRequest((exception, request) -> {
            if (exception != null || request == null) {
                finish(generation, listener, exception != null ? exception : new Exception("No request"), null);
                return;
            }
            // timeout is cut to whole milliseconds, so 1500.7 gives 1500 ms. In OkHttp a zero call
            // timeout means no limit, and a negative one throws.
            OkHttpClient client = sClient.newBuilder().callTimeout((long) timeout, TimeUnit.MILLISECONDS).build();
            mCall = client.newCall(request);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(generation, listener, e, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        // The parser never sees a failed response, so its body is closed here.
                        response.close();
                        finish(generation, listener, new IOException("HTTP " + response.code()), null);
                        return;
                    }
                    // From here the parser owns the response: it must close it and call its
                    // listener exactly once.
                    parser.parser(response, (parserException, result) ->
                            finish(generation, listener, parserException, (T) result));
                }
            });
        });
    }

    private <T> void finish(int generation, HDRequesterListener<T> listener, Exception exception, T result) {
        // The check runs on the main thread just before the listener is called, so a cancel made
        // in between still drops the result.
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            mLoading = false;
            // Cleared so that a later cancel() does not cancel a call that has already finished.
            mCall = null;
            listener.onResponse(HDRequester.this, exception, result);
        });
    }
}
