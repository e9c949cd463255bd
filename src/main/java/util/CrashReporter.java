/*
 * Records an exception's stack trace to the error log and to RouteEventReporter under one tag,
 * then rethrows it wrapped in a RuntimeException when the crash switch is open.
 */
package util;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

import annotation.ConstantMarker;
import annotation.ClassMarker;
import report.RouteEventReporter;

@ClassMarker
public class CrashReporter {

    @ConstantMarker
    public static final String OMEGA_CRASH = "hawaii_crash";

    public static void reportCrash(Exception e) {
        // A null exception is replaced by a fresh one so that the trace still shows this call
        // site.
        String string = Log.getStackTraceString(e == null ? new Exception() : e);
        HWLog.logError(OMEGA_CRASH, string);
        RouteEventReporter.report(OMEGA_CRASH, string);
        // rethrow when the crash switch is enabled
        if (ApolloHawaii.isHawaiiLogCrashOpen())
            throw new RuntimeException(e);
    }
}
