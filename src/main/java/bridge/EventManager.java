/*
 * Forwards event reports to an EventReporter found through ServiceFinder, using one process-wide
 * instance that is created when Holder is first used. The lookup runs once, in the constructor, so
 * a reporter registered later is not picked up.
 */
package bridge;

import android.content.Context;

import java.util.Map;

import spi.ServiceFinder;

public class EventManager {

    public EventManager() {
        Iterable<EventReporter> reporters = ServiceFinder.find(EventReporter.class);
        // If several reporters are found, the last one iterated is kept; if none, reporter stays
        // null.
        for (EventReporter reporter : reporters) {
            this.reporter = reporter;
        }
    }

    public static final class Holder {
        public static EventManager instance = new EventManager();

        public static EventManager getInstance() {
            return instance;
        }
    }

    public static EventManager getInstance() {
        return Holder.getInstance();
    }

    public EventReporter reporter;

    public void report(Context context, int requestId, String eventId, int level, String moduleName, Map attrs) {
        // The report is skipped without error when no reporter was found or context is null.
        if (reporter != null && context != null) {
            reporter.report(context, requestId, eventId, level, moduleName, attrs);
        }
    }
}
