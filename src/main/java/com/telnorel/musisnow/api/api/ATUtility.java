/*
 * Helpers for reading values out of loosely typed maps, for UTF-8 URL encoding and decoding, and
 * for converting between JSON text and plain Java maps. parseJson turns a JSON object string into
 * nested HashMaps and ArrayLists through jsonToMap, toMap and toList. Callers can then walk the
 * result without org.json types.
 */
package com.telnorel.musisnow.api.api;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ATUtility {


    /**
     * Returns def only when the key is absent, so a key mapped to null yields null. The cast is
     * unchecked, so a wrong type fails only where the caller uses the value.
     */
    public static <T> T value(Map<String, Object> data, String key, T def) {
        T ret;
        if (!data.containsKey(key))
            return def;
        ret = (T) data.get(key);
        return ret;
    }

    /**
     * Accepts a Number, or any value whose text parses as a double, and converts it to the
     * default's type. For example, "3.7" with default 0 gives Integer 3. A missing or unparseable
     * value returns the default.
     */
    public static <T extends Number> T getAsNumber(Map data, String key, T defaultNumber) {
        Object item = data.containsKey(key) ? data.get(key) : null;
        Number number = null;
        if (item instanceof Number) number = (Number) item;
        else {
            try {
                number = (item != null) ? Double.valueOf(item.toString()) : null;
            } catch (Exception e) {
            }
        }
        if(number != null) {
            if (defaultNumber instanceof Integer) number = number.intValue();
            else if (defaultNumber instanceof Long) number = number.longValue();
            else if (defaultNumber instanceof Float) number = number.floatValue();
            else if (defaultNumber instanceof Double) number = number.doubleValue();
        }
        return (T)((number != null) ? number : defaultNumber);
    }

    /**
     * Decodes again and again until the text stops changing, so nested encoding is fully removed;
     * for example, "a%2520b" becomes "a%20b" and then "a b". A malformed escape ends the loop and
     * returns the text decoded so far.
     */
    public static String URLDecode(String URL) {
        try {
            String precoded = "";
            while (!precoded.equals(URL)) {
                precoded = URL;
                URL = URLDecoder.decode(URL, "UTF-8");
            }
        } catch (UnsupportedEncodingException ex) {
            return "Issue while decoding" + ex.getMessage();
        } catch (IllegalArgumentException ex) {
            return URL;
        }
        return URL;
    }

    public static String URLEncode(String URL) {
        String encodedUrl = null;
        try {
            encodedUrl = URLEncoder.encode(URL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedUrl = "Issue while encoding" + e.getMessage();
        }
        return encodedUrl;
    }

    public static String jsonFromMap(Map<String, Object> dict) {
        JSONObject jsonObject = new JSONObject(dict);
        return jsonObject.toString();
    }

    /**
     * Returns null for invalid JSON or for text that is not a JSON object, because every error is
     * caught here.
     */
    public static Map<String, Object> parseJson(String json) {
        Map<String, Object> data;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject == JSONObject.NULL) data = null;
            else data = (Map<String, Object>) ATUtility.jsonToMap(jsonObject);
        } catch (Throwable e) {
            data = null;
        }
        return data;
    }

    public static Map<String, Object> jsonToMap(JSONObject object) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();
        if (object != JSONObject.NULL)
            retMap = toMap(object);
        return retMap;
    }

    /**
     * Recurses through nested objects and arrays. JSON null values stay as the JSONObject.NULL
     * sentinel and do not become Java null.
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

}
