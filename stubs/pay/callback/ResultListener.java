// Stand-in for the onesdk capture result listener.
package pay.callback;

import org.json.JSONObject;

public interface ResultListener {
    void onResult(int code, JSONObject data);
}
