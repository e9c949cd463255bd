// Stand-in for the map SDK's event tracker (tracking.Tracker): events go to the Omega stand-in.
package tracking;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private Tracker() {
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static final class Event {
        private final String eventId;
        private final Map<String, Object> attrs = new HashMap<>();

        Event(String eventId) {
            this.eventId = eventId;
        }

        public Event put(String key, Object value) {
            attrs.put(key, value);
            return this;
        }

        public void send() {
            Omega.trackEvent(eventId, attrs);
        }
    }
}
