/*
 * Passes objects between components through a static map. put keys an object by its hash code as a
 * string, and get returns it once and removes it, so a repeated get gives null.
 */
package com.telnorel.musisnow.utils;

import java.util.HashMap;

public class HDappsDuLieuQuanTrong {
    static final HashMap<String, Object> maps = new HashMap<String, Object>();

    public static String put(Object o) {
        String key = "" + o.hashCode();
        maps.put(key, o);
        return key;
    }

    public static Object get(String key) {
        if (maps.containsKey(key)) {
            Object object = maps.get(key);
            maps.remove(key);
            return object;
        }
        return null;
    }
}
