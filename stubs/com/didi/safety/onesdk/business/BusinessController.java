// Stand-in for the onesdk flow controller: the flow's config (portrait or landscape capture) and
// the result it ends with, handed to its result listener.
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

import result.ResultCode;

public class BusinessController {

    public interface ResultListener {
        void onResult(ResultCode code, JSONObject params);
    }

    public static class Config {
        private final boolean vertical;

        public Config(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isVertical() {
            return vertical;
        }
    }

    private final Config config;
    private final ResultListener listener;

    public BusinessController(Config config, ResultListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public Config getConfig() {
        return config;
    }

    public void handleResult(ResultCode code, JSONObject params) {
        if (listener != null) {
            listener.onResult(code, params);
        }
    }
}
