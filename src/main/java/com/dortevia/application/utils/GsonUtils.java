package com.dortevia.application.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * Gson helpers shared by the screens, the network layer and the local stores.
 */
public class GsonUtils {

    /** Maps come back with whole JSON numbers as Long and the others as Double. */
    private static final Gson mapGson = new GsonBuilder()
            .registerTypeAdapter(HashMap.class, new GsonTypeAdapter())
            .create();

    /** Parses json into cls; an empty or null string gives null. */
    public static <T> T toBean(Class<T> cls, String json) {
        return new Gson().fromJson(json, cls);
    }

    public static String toJsonString(Object object) {
        // Plain Gson leaves fields that are null out of the JSON.
        return new Gson().toJson(object);
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> jsonStrToHashMap(String json) {
        // Unlike JsonUtil, whole numbers come back as Long, so they read back without a ".0".
        return mapGson.fromJson(json, HashMap.class);
    }

    /**
     * Same parse as jsonStrToHashMap, with whole numbers as Long.
     */
    public static HashMap<String, Object> jsonStringToHashMap(String json) {
        return jsonStrToHashMap(json);
    }
}
