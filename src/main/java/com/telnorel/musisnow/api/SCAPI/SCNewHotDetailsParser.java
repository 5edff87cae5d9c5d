/*
 * Parses a JSON array of track objects into HDTrackModel entries and posts them to the listener on
 * the main thread. Small helpers read each field with a default instead of throwing, so a track
 * with missing keys still becomes a model with empty strings and zero numbers. An exception is
 * reported only when the body cannot be read or is not an array of objects, and the result then
 * holds an empty list.
 */
package com.telnorel.musisnow.api.SCAPI;

import android.os.Handler;
import android.os.Looper;

import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.model.HDTrackModel;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SCNewHotDetailsParser implements HDRequester.HDYtParser {

    Response cacheResponse;

    public class ParserResult {
        public ArrayList<HDTrackModel> array = new ArrayList<>();
        public String title;
    }

    /**
     * Returns the empty string when the key is absent, JSON null or unreadable.
     */
    private String parseString(JSONObject obj, String key) {
        String ret = "";

        if (obj.has(key) && !obj.isNull(key)) {
            try {
                ret = obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns a new empty object when the key is absent or its value is null or not an object, so
     * a chained parseString falls back to an empty string.
     */
    private JSONObject parseJsonObj(JSONObject obj, String key) {
        JSONObject ret = new JSONObject();

        if (obj.has(key)) {
            try {
                ret = obj.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns 0 when the key is absent or its value is not numeric.
     */
    private long parseLong(JSONObject obj, String key) {
        long ret = 0;

        if (obj.has(key)) {
            try {
                ret = obj.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    private HDTrackModel parseTrackModel(JSONObject object) {
        HDTrackModel ret = null;

        try {
            String id = parseString(object, "id");
            // Integer division truncates, so 215400 becomes 215.
            long duration = parseLong(object, "duration")/1000;
            String title = parseString(object, "title");
            // The description is used first, and user.username is read only when it is missing or
            // empty; for example, an empty description with username dj gives dj.
            String author = parseString(object, "description");
            if (author.length() == 0) {
                author = parseString(parseJsonObj(object, "user"), "username");
            }
            String artwork = parseString(object, "artwork_url");
            String streamURL = parseString(object, "stream_url");

            ret = new HDTrackModel(id,duration,title,author,artwork,streamURL);
        } catch (Exception e) {
            // a track that cannot be built is returned as null
        }

        return ret;
    }

    @Override
    public void parser(Response response, final ParserListener listener) {
        cacheResponse = response;

        final ParserResult ret = new ParserResult();
        Exception exception = null;

        try {
            String input = response.body().string();
            JSONArray jsonArray = new JSONArray(input);

            ArrayList<HDTrackModel> array = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i ++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // A null from parseTrackModel is still added, so list positions match positions in
                // the JSON array.
                array.add(parseTrackModel(object));
            }

            // Assigned only after the whole loop, so a failure partway discards the tracks already
            // parsed and ret keeps its empty list.
            ret.array = array;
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
