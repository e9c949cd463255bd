/*
 * Builds analytics events with a fluent builder and sends them through Omega, and offers percent
 * and per-mille random sampling. newEvent returns an EventBuilder that collects attributes in a
 * map. track copies them into an Omega Event together with the network type and sends it. Both
 * sampling methods share one static Random.
 */
package app.navi3;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class EventTracker {

    public static final Random random = new Random();

    public static EventBuilder newEvent(String eventId) {
        return new EventBuilder(eventId);
    }

    public static class EventBuilder {
        public final String eventId;
        public final Map<String, Object> attrs = new HashMap<>();

        public EventBuilder(String eventId) {
            this.eventId = eventId;
        }

        /**
         * A later put with the same key replaces the earlier value; returning this allows
         * chaining.
         */
        public EventBuilder putAttr(String key, Object value) {
            attrs.put(key, value);
            return this;
        }

        public EventBuilder putAttrs(Map<String, Object> map) {
            attrs.putAll(map);
            return this;
        }

        /**
         * Returns the live map, so changes made through it show up in the next track.
         */
        public Map<String, Object> getAttrs() {
            return attrs;
        }

        /**
         * May be called more than once; each call sends a new Event with the attributes present at
         * that moment.
         */
        public void track() {
            Event event = new Event(eventId);
            event.putNetType();
            event.putAllAttrs(attrs);
            Omega.trackEvent(event);
        }
    }

    /**
     * Rates of 100 or more always hit and rates of 0 or less never hit, with no random draw. For
     * 30, nextInt(100) yields 0..99 and the values 0..29 hit, a 30 in 100 chance.
     */
    public static boolean isPercentHit(int successRate) {
        if (successRate >= 100) {
            return true;
        } else if (successRate <= 0) {
            return false;
        } else {
            return random.nextInt(100) < successRate;
        }
    }

    /**
     * Same rule on a 0..999 scale: a rate of 5 hits when the draw is 0..4, a 5 in 1000 chance.
     */
    public static boolean isPermilleHit(int successRate) {
        if (successRate >= 1000) {
            return true;
        } else if (successRate <= 0) {
            return false;
        } else {
            return random.nextInt(1000) < successRate;
        }
    }
}
