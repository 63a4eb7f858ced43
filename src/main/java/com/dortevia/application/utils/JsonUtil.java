package com.dortevia.application.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain Gson conversions for the TCP provisioning messages and the asset configs: numbers come
 * back as Double.
 */
public class JsonUtil {

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> jsonStringToHashMap(String json) {
        // Every number is a Double here: "Ret":0 reads back as 0.0, so read numbers through
        // Number.
        return new Gson().fromJson(json, HashMap.class);
    }

    public static String hashMapToJsonString(Map<String, ?> map) {
        // Plain Gson leaves keys with null values out of the JSON.
        return new Gson().toJson(map);
    }
}
