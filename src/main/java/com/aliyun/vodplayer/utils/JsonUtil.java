/*
 * Every getter first runs findKey over its keys, then reads the chosen key with the matching opt
 * method of JSONObject.
 */
package com.aliyun.vodplayer.utils;

import org.json.JSONObject;

/**
 * Reads a value under the first of the given keys that the object has. A missing value gives
 * null, 0 or 0.0.
 */
public class JsonUtil {

    public static String getString(JSONObject jsonObject, String... keys) {
        String key = findKey(jsonObject, keys);
        // optString turns a non-string value into text, so 5 becomes "5".
        return key == null ? null : jsonObject.optString(key);
    }

    public static int getInt(JSONObject jsonObject, String... keys) {
        String key = findKey(jsonObject, keys);
        return key == null ? 0 : jsonObject.optInt(key);
    }

    public static double getDouble(JSONObject jsonObject, String... keys) {
        String key = findKey(jsonObject, keys);
        return key == null ? 0 : jsonObject.optDouble(key, 0);
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String... keys) {
        String key = findKey(jsonObject, keys);
        // A value that exists but is not an object also gives null here.
        return key == null ? null : jsonObject.optJSONObject(key);
    }

    /**
     * Keys are tried in order, and a key holding JSON null counts as absent: for ("A", "B") with
     * {"A": null, "B": "x"} the result is "B". Passing no keys gives null.
     */
    private static String findKey(JSONObject jsonObject, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                return key;
            }
        }
        return null;
    }
}
