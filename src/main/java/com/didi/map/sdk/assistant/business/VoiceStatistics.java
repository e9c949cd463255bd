package com.didi.map.sdk.assistant.business;

/** Statistics of the voice assistant: failures by code, recorder events and states. */
public final class VoiceStatistics {
    private VoiceStatistics() {
    }

    /** code: 1 empty text, 2 request failed, 3 empty action, else the speech engine's error code. */
    public static void reportFailure(int code, String driverId) {
        EventTracker.event("map_voice_assistant_fail").addParam("code", code).addParam("uid", driverId).track();
    }

    public static void reportEvent(int type, String msg) {
        EventTracker.event("map_voice_assistant_event").addParam("type", type).addParam("msg", msg).track();
    }

    public static void reportRecordState(String from, boolean outerRecording) {
        EventTracker.event("map_voice_record_state").addParam("from", from).addParam("outer", outerRecording).track();
    }
}
