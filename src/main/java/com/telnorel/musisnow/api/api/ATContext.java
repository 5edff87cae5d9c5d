package com.telnorel.musisnow.api.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * JavaScript context of the remote API: runs a function of a downloaded script in a WebView with
 * one JSON argument (the parameter map) and hands back the JSON object it returns as a Map. The
 * script may return the object itself or its JSON text. Only the latest run reports: cancel(), or
 * a newer run, drops the answer of the one before.
 */
public class ATContext {

    public interface Listener {
        void onComplete(Exception e, Map data);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;
    /**
     * Volatile because execode raises it on the caller's thread while the main thread compares it.
     */
    private volatile int mGeneration;

    public ATContext(Context context) {
        mContext = context;
    }

    /**
     * Stops reporting the run in progress; the context can run again afterwards.
     */
    public void cancel() {
        mGeneration++;
        // A WebView may only be touched on the main thread, so stopping it is posted there.
        mHandler.post(() -> {
            if (mWebView != null) {
                mWebView.stopLoading();
            }
        });
    }

    /**
     * Runs {@code functionName(parameter)} after the script js, on the main thread (a WebView
     * lives there); the listener is called on the main thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void execode(final String functionName, HashMap<String, Object> parameter, final String js, final Listener listener) {
        // The number is taken before posting, so a run queued behind a newer one is skipped
        // without evaluating its script.
        final int generation = ++mGeneration;
        final String argument = new JSONObject(parameter).toString();
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            if (js == null || js.length() == 0) {
                listener.onComplete(new Exception("No script for " + functionName), null);
                return;
            }
            if (mWebView == null) {
                // Created on the first run and reused by every later run.
                mWebView = new WebView(mContext);
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
            }
            // The argument is a JSON literal, so quotes or newlines in the values cannot break
            // out of the call.
            mWebView.evaluateJavascript(js + ";\n" + functionName + "(" + argument + ");", value -> {
                // Checked again, because a cancel or a newer run can come while the script is
                // evaluating.
                if (generation != mGeneration) {
                    return;
                }
                Map data = null;
                Exception exception = null;
                try {
                    // The value comes back JSON-encoded: an object, or a string holding JSON.
                    Object result = value != null ? new JSONTokener(value).nextValue() : null;
                    if (result instanceof String) {
                        data = ATUtility.parseJson((String) result);
                    } else if (result instanceof JSONObject) {
                        data = ATUtility.jsonToMap((JSONObject) result);
                    }
                    if (data == null) {
                        exception = new Exception(functionName + " returned no JSON object");
                    }
                } catch (Exception e) {
                    exception = e;
                }
                // A run that is still current calls the listener exactly once, with either data or
                // an error.
                listener.onComplete(exception, data);
            });
        });
    }
}
