// Stand-in for the performance SDK's LaunchTracker: records when each launch Activity was created
// and destroyed (elapsed-realtime ms), readable through getCreateTime/getDestroyTime.
package com.didi.tools.performance.launch;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LaunchTracker {

    private static final Map<String, Long> CREATED = new ConcurrentHashMap<>();
    private static final Map<String, Long> DESTROYED = new ConcurrentHashMap<>();

    private LaunchTracker() {
    }

    public static void onActivityCreate(String name) {
        CREATED.put(name, SystemClock.elapsedRealtime());
    }

    public static void onActivityDestroy(String name) {
        DESTROYED.put(name, SystemClock.elapsedRealtime());
    }

    public static Long getCreateTime(String name) {
        return CREATED.get(name);
    }

    public static Long getDestroyTime(String name) {
        return DESTROYED.get(name);
    }
}
