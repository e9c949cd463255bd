// Stand-in for the safety SDK's message listener: a message is either a page url the SDK opened
// or a JSON message.
package config;

import org.json.JSONException;
import org.json.JSONObject;

public interface MessageListener {
    void onJsonMessage(JSONObject jsonObject);

    void onUrl(String url);

    default void onMessage(String message) {
        if (message.trim().startsWith("{")) {
            try {
                onJsonMessage(new JSONObject(message));
            } catch (JSONException e) {
                // not a JSON message: dropped
            }
        } else {
            onUrl(message);
        }
    }
}
