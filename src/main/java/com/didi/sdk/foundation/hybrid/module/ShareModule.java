package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.didi.onehybrid.container.HybridableContainer;

import org.json.JSONException;
import org.json.JSONObject;

import bc.ArgsCallback;

/**
 * Shares a page's link to WeChat through the system share sheet of the WeChat app; answers
 * {"result": 0} when WeChat took it, 1 otherwise.
 */
public class ShareModule extends AbstractHybridModule {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public ShareModule(HybridableContainer container) {
        super(container);
    }

    public void shareToWechat(JSONObject params, ArgsCallback callback) {
        Activity activity = getActivity();
        int result = 1;
        if (activity != null) {
            String text = params.optString("title");
            String url = params.optString("url");
            if (!url.isEmpty()) {
                text = text.isEmpty() ? url : text + " " + url;
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setPackage(WECHAT_PACKAGE)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, params.optString("title"))
                    .putExtra(Intent.EXTRA_TEXT, text);
            try {
                activity.startActivity(intent);
                result = 0;
            } catch (ActivityNotFoundException e) {
                result = 1;
            }
        }
        answer(callback, result);
    }

    static void answer(ArgsCallback callback, int result) {
        if (callback == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("result", result);
        } catch (JSONException ignored) {
        }
        callback.onCallBack(response);
    }
}
