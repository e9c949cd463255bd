// Stand-in for the greatwall flow SDK's report manager: step reports are kept in order (the SDK
// sends them to its own server).
package report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    /** One sent report: the step id and its fields. */
    public static final class Report {
        public final String stepId;
        public final Map<String, Object> params;

        Report(String stepId, Map<String, Object> params) {
            this.stepId = stepId;
            this.params = params;
        }
    }

    private final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(String stepId, Map<String, ?> params) {
        reports.add(new Report(stepId, new LinkedHashMap<>(params)));
    }

    /** The reports sent so far, oldest first. */
    public List<Report> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
