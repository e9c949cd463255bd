// Stand-in for the map voice-assistant SDK's record source (com.didi.map.sdk.assistant.recordsource):
// whether another part of the app owns the microphone, so the speech client must not open it.
package com.didi.map.sdk.assistant.recordsource;

public class RecordSource {
    private static volatile boolean outerRecording;

    public static boolean isOuterRecording() {
        return outerRecording;
    }

    public static void setOuterRecording(boolean recording) {
        outerRecording = recording;
    }
}
