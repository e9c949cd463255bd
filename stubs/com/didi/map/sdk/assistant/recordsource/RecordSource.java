// Stand-in for the map voice-assistant SDK's record source (com.didi.map.sdk.assistant.recordsource):
// whether another part of the app owns the microphone, so the speech client must not open it; and
// one record source the assistant starts and stops (no audio is captured: the speech stand-in
// listens itself), its state kept in RecordState.
package com.didi.map.sdk.assistant.recordsource;

import android.content.Context;

import java.util.Map;

public class RecordSource {
    private static volatile boolean outerRecording;

    public static boolean isOuterRecording() {
        return outerRecording;
    }

    public static void setOuterRecording(boolean recording) {
        outerRecording = recording;
        RecordState.isOuterUseRecord = recording;
    }

    public void init(Context context) {
    }

    public void start(Map properties) {
        RecordState.recording = !outerRecording;
    }

    public void startWakeUp(Map properties) {
        start(properties);
    }

    public void pause() {
        RecordState.recording = false;
    }

    public void stop() {
        RecordState.recording = false;
    }

    public void stopRecording() {
        RecordState.recording = false;
    }

    public void release() {
        RecordState.recording = false;
    }

    public void destroy() {
        RecordState.recording = false;
    }

    public boolean isFree() {
        return !RecordState.recording;
    }
}
