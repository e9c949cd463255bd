/*
 * Callbacks for a heap dump's start, request and finish, with its reason.
 */
package app.dump;

import com.kwai.koom.javaoom.monitor.TriggerReason;

public interface DumpCallback {
    void onDumpStart();

    void onDumpRequested(TriggerReason.DumpReason reason);

    void onDumpFinished(TriggerReason.DumpReason reason);
}
