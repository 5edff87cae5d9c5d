package com.telnorel.musisnow.interfaces;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class JSInterface {
    private Context context;
    /** Instantiate the interface and set the context */
    public JSInterface(Context c) {
        context = c;
    }

    /** Broadcast a close request from the web page */
    @JavascriptInterface
    public void onClose() {
        // Local broadcast stays inside this app; receivers must register the exact action
        // "__onClose".
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("__onClose"));
    }

    /** Open the given URL from the web page */
    @JavascriptInterface
    public void onInstall(String appUrl) {
        // Zero delay still defers the launch to the Looper of the calling thread.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK is required because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }, 0L);
    }
}
