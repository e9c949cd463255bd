/*
 * Implements Tracker by building an EventBuilder per call and sending it through Omega.
 */
package pay.tracker;

import android.text.TextUtils;

import java.util.Map;

public class OmegaTracker implements Tracker {

    public static final String TRACKER_NAME = "PayOmegaTracker";

    @Override
    public void trackEvent(String eventId, Map<String, Object> params) {
        // Events with an empty id or null params are dropped; an empty map is still sent.
        if (!TextUtils.isEmpty(eventId) && params != null) {
            newEvent(eventId).addParams(params).send();
        }
    }

    @Override
    public EventBuilder newEvent(String eventId) {
        return new EventBuilder(eventId);
    }

    @Override
    public TrackingEvent createMetric(String eventId, String metricId, String metricGroup) {
        return new TrackingEvent(eventId, metricId, metricGroup);
    }
}
