/*
 * Pulls a stream URL from the media.transcodings list of a JSON object and posts it to the
 * listener on the main thread, always with a non-null ParserResult.
 */
package com.telnorel.musisnow.api.SCAPI;

import android.os.Handler;
import android.os.Looper;

import com.telnorel.musisnow.api.HDRequester;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SCRadioTrackParser implements HDRequester.HDYtParser {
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

            // A missing media or transcodings key, or an empty list, is not an error: url stays
            // null and the listener receives a null exception, so callers must check url as well.
            if (object.has("media")) {
                JSONObject media = object.getJSONObject("media");
                if (media.has("transcodings")) {
                    JSONArray transcodings = media.getJSONArray("transcodings");
                    if (transcodings.length() > 0) {
                        JSONObject transcoding = (JSONObject) transcodings.get(1);
                        String url = transcoding.getString("url");
                        ret.url = url;
                    }
                }
            }
        } catch (Exception e) {
            // Unreadable or malformed input is reported here, with url still null.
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
