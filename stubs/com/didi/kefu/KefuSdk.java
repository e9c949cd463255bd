// Stand-in for the Kefu (customer service) SDK: keeps its page's lifecycle state and the current
// order, and answers the page's messages ("voiceLocal" / "voiceUpload" with data) through its
// callback; any other message is an error.
package com.didi.kefu;

import android.app.Activity;

import org.json.JSONObject;

import kefu.KefuCallback;

public class KefuSdk {
    private final KefuCallback callback;
    private final Activity activity;
    private boolean started;
    private boolean resumed;
    private JSONObject order;

    public KefuSdk(KefuCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public void onStart() { started = true; }
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
    public void onDestroy() { started = false; resumed = false; }

    public boolean isResumed() {
        return resumed;
    }

    public void onOrderUpdate(JSONObject data) {
        order = data;
    }

    public JSONObject getOrder() {
        return order;
    }

    public void handleMessage(JSONObject message) {
        String type = message.optString("type");
        JSONObject data = message.optJSONObject("data");
        if ("voiceLocal".equals(type)) {
            callback.onLocalFinish(data == null ? new JSONObject() : data);
        } else if ("voiceUpload".equals(type)) {
            callback.onUploadFinish(data == null ? new JSONObject() : data);
        } else {
            callback.onError("unknown message " + type);
        }
    }
}
