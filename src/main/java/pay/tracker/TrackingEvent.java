package pay.tracker;

/** A metric of an event: the event id, the metric id and the group it is counted in. */
public class TrackingEvent {
    public final String eventId;
    public final String metricId;
    public final String metricGroup;

    public TrackingEvent(String eventId, String metricId, String metricGroup) {
        this.eventId = eventId;
        this.metricId = metricId;
        this.metricGroup = metricGroup;
    }
}
