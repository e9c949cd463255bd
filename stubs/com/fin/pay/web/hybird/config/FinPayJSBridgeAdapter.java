// Stand-in for the FinPay SDK's JS bridge adapter: answers the old prompt-style bridge calls
// ("module.method" or JSON {"module","method","params"}) from the handlers registered by name.
package com.fin.pay.web.hybird.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FinPayJSBridgeAdapter {

    public interface Handler {
        String handle(JSONObject params);
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    public void register(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** The handler's answer; throws when the message names no registered handler. */
    public String handleInvokeFromAncientJS(String message) throws JSONException {
        JSONObject call = new JSONObject(message);
        String name = call.optString("module") + "." + call.optString("method");
        Handler handler = handlers.get(name);
        if (handler == null) {
            throw new IllegalArgumentException("no bridge handler " + name);
        }
        JSONObject params = call.optJSONObject("params");
        return handler.handle(params == null ? new JSONObject() : params);
    }
}
