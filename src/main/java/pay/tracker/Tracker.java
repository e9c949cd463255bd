/*
 * Defines how callers report events, build chained events and create metric events.
 */
package pay.tracker;

import java.util.Map;

public interface Tracker {
    void trackEvent(String eventId, final Map<String, Object> params);

    EventBuilder newEvent(String eventId);

    TrackingEvent createMetric(String eventId, String metric, String metricGroup);
}
