// Stand-in for the SDK's jsonutil.JsonSerializer: Gson serialization, nulls kept when asked.
package jsonutil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonSerializer {
    public static String toJson(Object data, boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        Gson gson = builder.create();
        return gson.toJson(data);
    }
}
