// Stand-in for the map voice-assistant SDK's record config (com.didi.map.sdk.assistant.recordsource):
// the extra wait before the recorder is handed back to the map.
package com.didi.map.sdk.assistant.recordsource;

public final class RecordConfig {
    private RecordConfig() {
    }

    public static long getDelay() {
        return 500L;
    }
}
