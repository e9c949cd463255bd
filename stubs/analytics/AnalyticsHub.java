// Stand-in for the share SDK's tracker hub (analytics.AnalyticsHub): keeps the trackers handed in.
package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsHub {

    private static final List<Object> TRACKERS = new CopyOnWriteArrayList<>();

    private AnalyticsHub() {
    }

    public static void register(Object tracker) {
        TRACKERS.add(tracker);
    }

    public static void report(Object tracker) {
        register(tracker);
    }

    public static List<Object> getTrackers() {
        return TRACKERS;
    }
}
