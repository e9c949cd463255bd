package app.drabeno;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

/** Counts the trace records written since start. */
public final class TraceMonitor {
    private static volatile TraceMonitor instance;
    private final AtomicLong added = new AtomicLong();

    public static TraceMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceMonitor.class) {
                if (instance == null) {
                    instance = new TraceMonitor();
                }
            }
        }
        return instance;
    }

    public void onRecordAdded() {
        added.incrementAndGet();
    }

    public long getAddedCount() {
        return added.get();
    }
}
