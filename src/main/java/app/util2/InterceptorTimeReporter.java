package app.util2;

import fusion.log.FusionLog;

public class InterceptorTimeReporter {

    /** Logs how long one resource interceptor took for a URL. */
    public static void report(String url, String interceptor, long costMs) {
        FusionLog.logWithTag("InterceptorTimeReporter", interceptor + " cost " + costMs + "ms, url = " + url);
    }
}
