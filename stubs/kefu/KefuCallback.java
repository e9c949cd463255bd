// Stand-in for the Kefu (customer service) SDK's callback: voice messages recorded and uploaded.
package kefu;

import org.json.JSONObject;

public interface KefuCallback {
    void onLocalFinish(JSONObject data);

    void onError(String error);

    void onUploadFinish(JSONObject data);
}
