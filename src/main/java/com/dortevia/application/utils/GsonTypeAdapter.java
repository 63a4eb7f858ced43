/*
 * Walks a Gson tree recursively: objects become HashMaps, arrays become ArrayLists, JSON null
 * becomes null, and primitives become Boolean, Long, Double or String. GsonUtils registers it for
 * HashMap, so its map parsing goes through here.
 */
package com.dortevia.application.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into a HashMap, keeping whole numbers as Long (plain Gson makes every
 * number a Double, so "Ret":0 would read back as "0.0").
 */
public class GsonTypeAdapter implements JsonDeserializer<HashMap<String, Object>> {

    @Override
    public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws Gson's IllegalStateException when the top-level element is not an
        // object, such as an array or a string.
        return toMap(json.getAsJsonObject());
    }

    private static HashMap<String, Object> toMap(JsonObject object) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toValue(item));
            }
            return list;
        }
        // The key is still put into the map, with a null value, so containsKey is true for fields
        // that are JSON null.
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            // Only plain integer text becomes Long: "42" gives 42L and "-7" gives -7L, while "4.0"
            // and "1e3" become the Doubles 4.0 and 1000.0. Integer text beyond the long range
            // makes parseLong throw NumberFormatException.
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
