// Stands in for the push SDK's log switch (com.didi.sdk.push.PushLog): the SDK logs at or above
// the level set (android.util.Log levels; 8 is above every level, i.e. off).
package com.didi.sdk.push;

public final class PushLog {
    private static volatile int level = 8;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static int getLevel() {
        return level;
    }
}
