/*
 * Collects a named event's parameters through chained calls, then sends them to Omega with send().
 */
package pay.tracker;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class EventBuilder {

    public String eventName;

    public Map<String, Object> params = new HashMap<String, Object>();

    public EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public EventBuilder addParam(String key, Object value) {
        // Null keys or values are dropped silently rather than stored.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public EventBuilder setSeParam(String se){
        return addParam("se", se);
    }

    public EventBuilder setPmnParam(String packageName){
        return addParam("pmn", packageName);
    }

    public EventBuilder addBoolParam(String key, boolean value) {
        // Booleans become 1 or 0; unlike addParam, a null key is not filtered here.
        params.put(key, value ? 1 : 0);
        return this;
    }

    public EventBuilder addParams(Map<String, Object> params) {
        if (params != null) {
            // Keys already present are overwritten by the incoming map.
            this.params.putAll(params);
        }
        return this;
    }

    public void send() {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // An uninitialised Omega is only logged; the event is still passed to trackEvent.
        if (!OmegaConfig.IS_INIT) {
            Logger.log("PayBase", "PayTracker", "Omega not init.");
        }
        Omega.trackEvent(eventName, params);
    }
}
