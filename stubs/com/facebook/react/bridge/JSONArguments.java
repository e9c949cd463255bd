// Stand-in for React Native's JSONArguments: turns a JSONObject into a (stand-in) native map.
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.Iterator;

public final class JSONArguments {
    private JSONArguments() {
    }

    public static WritableNativeMap fromJSONObject(JSONObject json) {
        WritableNativeMap map = new WritableNativeMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                value = fromJSONObject((JSONObject) value);
            } else if (value == JSONObject.NULL) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }
}
