/*
 * Event record filled through the nested Builder. The builder gathers an id, a label, attributes
 * and an event object, and build() copies those references into a new instance. Each setter
 * returns the builder so calls chain.
 */
package app.tts2;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class OmegaEventData {
    public String eventId;
    public String eventLabel;
    public Map<String, Object> attrs;
    public Event event;

    public OmegaEventData(Builder builder) {
        this.eventId = builder.eventId;
        this.eventLabel = builder.eventLabel;
        // The attribute map is shared by reference, so putAttr calls made on the same builder
        // after build() also appear here.
        this.attrs = builder.attrs;
        this.event = builder.event;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public Event getEvent() {
        return event;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    public String toString() {
        return "OmegaEvent{" +
                "eventId='" + eventId + '\'' +
                ", eventLabel='" + eventLabel + '\'' +
                ", attrs=" + attrs +
                ", event=" + event +
                '}';
    }

    public static class Builder {
        public String eventId;
        public String eventLabel;
        public Map<String, Object> attrs;
        public Event event;

        public Builder() {
            // Label starts empty and attrs starts as a new map, so only the id and event stay null
            // if never set.
            eventLabel = "";
            attrs = new HashMap<>();
        }

        public OmegaEventData build() {
            return new OmegaEventData(this);
        }

        public Builder setEventLabel(String eventLabel) {
            this.eventLabel = eventLabel;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setEvent(Event event) {
            this.event = event;
            return this;
        }

        public Builder putAttr(String key, Object attr) {
            // A repeated key replaces its earlier value.
            this.attrs.put(key, attr);
            return this;
        }
    }
}
