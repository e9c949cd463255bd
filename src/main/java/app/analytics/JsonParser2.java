package app.analytics;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON text to objects of a generic type, with Gson. */
public final class JsonParser2 {
    private static final Gson GSON = new Gson();

    private JsonParser2() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
