// Stand-in for KOOM v1 (com.kwai.koom.javaoom.monitor.TriggerReason): why a monitor fired, and for a
// heap dump, which dump it asks for.
package com.kwai.koom.javaoom.monitor;

public class TriggerReason {

    public enum DumpReason {
        MANUAL_TRIGGER,
        HEAP_OVER_THRESHOLD,
        HEAP_THRASHING,
        FD_OVER_THRESHOLD,
        THREAD_OVER_THRESHOLD
    }

    public final DumpReason dumpReason;

    public TriggerReason(DumpReason dumpReason) {
        this.dumpReason = dumpReason;
    }
}
