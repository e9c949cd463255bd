/*
 * Callback that receives configuration entries, a map of string keys to string values, through
 * onConfigUpdated.
 */
package app.callback2;

import java.util.Map;

public interface ConfigCallback {
    void onConfigUpdated(Map<String, String> configs);
}
