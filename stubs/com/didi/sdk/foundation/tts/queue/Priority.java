// Stand-in for the TTS queue library's task priority (com.didi.sdk.foundation.tts.queue.Priority).
package com.didi.sdk.foundation.tts.queue;

public enum Priority {
    INVALID(0), LOW(1), NORMAL(2), HIGH(3), URGENT(4);

    private final int level;

    Priority(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
