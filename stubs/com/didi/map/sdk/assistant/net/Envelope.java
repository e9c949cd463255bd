// Stand-in for the map voice-assistant SDK's answer reading (com.didi.map.sdk.assistant.net): the
// server wraps each answer as {errno, errmsg, data}; the answer's fields are read from data (from
// the whole body when there is no data, as for an error).
package com.didi.map.sdk.assistant.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Envelope {
    private static final Gson GSON = new Gson();

    private Envelope() {
    }

    public static JsonObject data(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
    }

    public static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static <T> List<T> list(JsonObject o, String name, TypeToken<List<T>> type) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : GSON.fromJson(e, type.getType());
    }
}
