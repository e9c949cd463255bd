/*
 * Turns any object into a JSON structure by serializing it to a string with JsonSerializer and
 * parsing that string again. The result is either an org.json JSONObject or a map of the top-level
 * keys.
 */
package ag;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonSerializer;

public class JsonUtils {

    public static JSONObject convertToJSONObject(Object data) {
        String jsonString = JsonSerializer.toJson(data, true);
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A parse failure is printed and an empty JSONObject is returned instead, so callers never
        // get null.
        return jsonObject == null ? new JSONObject() : jsonObject;
    }

    public static Map<String, Object> toJsonMap(Object input) {
        String jsonString = JsonSerializer.toJson(input, true);
        // Gson's getAsJsonObject throws if the serialized value is not a JSON object, for example
        // an array.
        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
        Map<String, Object> map = new HashMap<>();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> next = iterator.next();
            // Values stay Gson JsonElements rather than Java primitives, so nested objects are not
            // unwrapped.
            map.put(next.getKey(), next.getValue());
        }
        return map;
    }
}
