// Stand-in for the Omega SDK's event record (com.didichuxing.omega.sdk.common.record.Event).
package com.didichuxing.omega.sdk.common.record;

import java.util.LinkedHashMap;
import java.util.Map;

/** One tracked event: its id and attributes. */
public class Event {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** Records the kind of network the device is on (no device here: "unknown"). */
    public void putNetType() {
        attrs.put("net_type", "unknown");
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    @Override
    public String toString() {
        return eventId + " " + attrs;
    }
}
