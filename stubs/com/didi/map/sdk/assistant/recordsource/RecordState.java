// Stand-in for the map voice-assistant SDK's record state (com.didi.map.sdk.assistant.recordsource):
// whether the assistant's record source is recording, and whether another part of the app uses the mic.
package com.didi.map.sdk.assistant.recordsource;

public final class RecordState {
    public static volatile boolean isOuterUseRecord;
    static volatile boolean recording;

    private RecordState() {
    }

    public static boolean isRecording() {
        return recording;
    }
}
