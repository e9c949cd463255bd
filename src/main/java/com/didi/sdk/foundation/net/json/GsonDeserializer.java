package com.didi.sdk.foundation.net.json;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Parses a JSON stream into the given type with {@link GsonAdapter}'s Gson.
 */
public class GsonDeserializer<T> {

    private final Type type;

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    public T deserialize(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GsonAdapter.getGson().fromJson(reader, type);
        }
    }
}
