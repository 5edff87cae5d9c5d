/*
 * Turns a JSON array of chart sections into SectionModel objects, each with its nested
 * selection_items turned into SectionItemModel entries, and posts the result to the listener on
 * the main thread. Field reads default to empty strings and item parsing swallows its own errors,
 * so only an unreadable body or a top-level element that is not an object produces an exception.
 */
package com.telnorel.musisnow.api.SCAPI;

import android.os.Handler;
import android.os.Looper;

import com.telnorel.musisnow.api.HDRequester;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SCNewHotParser implements HDRequester.HDYtParser {

    Response cacheResponse;

    public class ParserResult {
        public ArrayList<SectionModel> array = new ArrayList<>();
        public String title;
    }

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
     * Never throws: it returns the items read before any failure, and a section without
     * selection_items gets an empty list.
     */
    private ArrayList<SectionItemModel> parseItems(JSONObject object) {
        final ArrayList<SectionItemModel> ret = new ArrayList<>();

        try {
            if (object.has("selection_items")) {
                JSONArray array = object.getJSONArray("selection_items");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SectionItemModel model = new SectionItemModel();
                    model.setTitle(parseString(obj, "title"));
                    model.setSubTitle(parseString(obj, "subtitle"));
                    model.setDetailsLink(parseString(obj, "detail_link"));
                    model.setArtworkStringURL(parseString(obj, "artwork_url"));
                    model.setSourceType(1);
                    model.setPlaylistID(parseString(obj, "id"));
                    ret.add(model);
                }
            }
        } catch (Exception e) {}

        return ret;
    }

    @Override
    public void parser(Response response, final ParserListener listener) {
        cacheResponse = response;

        final ParserResult ret = new ParserResult();
        Exception exception = null;

        try {
            // The body must be a top-level JSON array; an object here throws before any section is
            // added.
            String input = response.body().string();
            JSONArray jsonArray = new JSONArray(input);

            for (int i = 0; i < jsonArray.length(); i ++) {
                JSONObject object = jsonArray.getJSONObject(i);
                SectionModel model = new SectionModel();
                model.setTitle(parseString(object, "title"));
                model.setSubTitle(parseString(object, "description"));
                model.setUrn(parseString(object, "urn"));
                model.setItems(parseItems(object));
                // Sections go straight into ret.array, so if the third element is not an object,
                // the listener receives the first two sections along with the exception.
                ret.array.add(model);
            }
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
