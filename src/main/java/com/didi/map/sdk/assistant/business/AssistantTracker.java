package com.didi.map.sdk.assistant.business;

/** Tracking of the voice assistant's requests. */
public final class AssistantTracker {
    private AssistantTracker() {
    }

    /** One failed request of the named api; count is how many failed. */
    public static void trackRequestFailure(String api, int count) {
        EventTracker.event("map_voice_request_fail").addParam("api", api).addParam("count", count).track();
    }
}
