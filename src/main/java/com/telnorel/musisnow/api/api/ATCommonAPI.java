/*
 * Runs a "COMMON_API" script call through an ATContext, passing the method name, the parameter map
 * and the previous response. The listener then gets the result on the main thread. The ATContext
 * is created on the first call and reused, and each later call cancels it first so the new run
 * replaces the earlier one.
 */
package com.telnorel.musisnow.api.api;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class ATCommonAPI extends ATDefaultAPI {
    public ATContext mzContext;

    public String methodName;
    public HashMap<String, Object> parameter;

    public ATCommonAPI(Context con) {
        super(con);
        parameter = new HashMap<>();
        methodName = "";
    }

    @Override
    public void executeAPI(final APIListener listener) {
        if (mzContext == null) {
            mzContext = new ATContext(context);
        } else {
            mzContext.cancel();
        }

        // The previous response is forwarded under "oldApiResponse" only when it holds a response
        // object, so the script can read what the earlier call returned.
        if (oldResponse != null && oldResponse.response != null) {
            parameter.put("oldApiResponse", oldResponse.response);
        }
        parameter.put("method", methodName);

        mzContext.execode("COMMON_API", parameter, js, new ATContext.Listener() {

            @Override
            public void onComplete(Exception e, final Map data) {
                try {
                    // Errors are not sent to listener.onError here; they arrive inside the
                    // response as a non-null exception with error set to 1.
                    ATAPIResponse response = new ATAPIResponse(data, e);
                    // Posting with zero delay moves the listener call onto the main looper,
                    // whatever thread the script completion arrives on.
                    new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(response);
                        }
                    }, 0);
                } catch (Exception err) {
                    new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ATAPIResponse response = new ATAPIResponse(null, new Exception("error"));
                            listener.onComplete(response);
                        }
                    }, 0);
                }
            }
        });
    }
}
