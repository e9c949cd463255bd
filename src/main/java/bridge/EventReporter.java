/*
 * Service contract that receives event reports; EventManager calls it only when a context is
 * present.
 */
package bridge;

import android.content.Context;

import java.util.Map;

import serviceapi.ApiMarker;

@ApiMarker
public interface EventReporter {
    void report(Context context, int requestId, String eventId, int level, String moduleName, Map attrs);
}
