package cq;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApolloReporterTest {

    private static long count(String what) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(what)).count();
    }

    @Test
    public void errorsAndLogsBecomeEvents() {
        ApolloReporter.reportError(new ApolloErrorLog("toggle_x", "timeout"));
        assertEquals(1, count("apollo_error"));
        assertEquals(1, count("toggle_x=timeout"));
        ApolloReporter.reportError(new ApolloErrorLog(null, "timeout"));
        assertEquals(1, count("apollo_error"));
        ApolloReporter.reportLog(new ApolloLog().put("k", "v"));
        assertEquals(1, count("apollo_log"));
    }
}
