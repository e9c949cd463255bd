/*
 * Forwards customer-service results to the web page by calling the page's bridge callback function
 * with a handler name and the event data.
 */
package com.didi.sdk.foundation.hybrid.customer;

import com.didi.sdk.foundation.hybrid.view.HybridContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class JsCallbackBridge implements CustomerService.Callback2 {

    public static final String CALLBACK_FUNCTION = "window.didi.bridge._callback";

    public final HybridContainer view;

    public JsCallbackBridge(HybridContainer view) {
        this.view = view;
    }

    /**
     * Builds a javascript: URL from the method and the params' JSON text, e.g.
     * javascript:window.didi.bridge._callback({...}); null params calls it with no arguments.
     */
    public final void callJavascript(String method, JSONObject params) {
        if (params == null) {
            view.getWebView().getJavascriptBridge().executeJavascript("javascript:" + method + "();");
        } else {
            view.getWebView().getJavascriptBridge().executeJavascript("javascript:" + method + "(" + params + ");");
        }
    }

    @Override
    public void onUploadFinish(JSONObject data) {
        Map<String, String> map = new HashMap<>();
        // The data is stored as its JSON string, so the page receives it as a string field rather
        // than a nested object; data must not be null.
        map.put("data", data.toString());
        map.put("handlerName", "voiceUploadFinish");
        callJavascript(CALLBACK_FUNCTION, new JSONObject(map));
    }

    @Override
    public void onLocalFinish(JSONObject data) {
        Map<String, String> map = new HashMap<>();
        map.put("data", data.toString());
        map.put("handlerName", "voiceLocalFinish");
        callJavascript(CALLBACK_FUNCTION, new JSONObject(map));
    }

    @Override
    public void onError(String error) {

    }

}
