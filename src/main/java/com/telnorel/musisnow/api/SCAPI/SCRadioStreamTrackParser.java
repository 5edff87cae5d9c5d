/*
 * Reads the url field of a JSON object body and posts it to the listener on the main thread.
 */
package com.telnorel.musisnow.api.SCAPI;

import android.os.Handler;
import android.os.Looper;

import com.telnorel.musisnow.api.HDRequester;

import okhttp3.Response;

import org.json.JSONObject;

public class SCRadioStreamTrackParser implements HDRequester.HDYtParser {

    public class ParserResult {
        public String url;
    }

    @Override
    public void parser(Response response, final ParserListener listener) {
        final ParserResult ret = new ParserResult();
        Exception exception = null;

        try {
            String input = response.body().string();
            JSONObject object = new JSONObject(input);
            // A missing url throws, leaving ret.url null and passing the exception on; ret itself
            // is never null.
            ret.url = object.getString("url");
        } catch (Exception e) {
            exception = e;
            e.printStackTrace();
        }

        Exception finalException = exception;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.parserComplete(finalException, ret);
        });
    }
}
