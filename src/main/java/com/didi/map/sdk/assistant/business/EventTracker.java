/*
 * Small fluent helper for analytics. event(name) starts a builder, addParam collects values in a
 * HashMap, and track sends the name and map to Omega.trackEvent.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static EventBuilder event(String name) {
        return new EventBuilder(name);
    }

    public static class EventBuilder {

        public final String name;
        public final Map<String, Object> params = new HashMap<>();

        public EventBuilder(String name) {
            this.name = name;
        }

        /**
         * A repeated key overwrites the earlier value. The map is not cleared by track, so a
         * second track resends the same params.
         */
        public EventBuilder addParam(String name, Object val) {
            params.put(name, val);
            return this;
        }

        public void track() {
            Omega.trackEvent(name, params);
        }

    }
}
