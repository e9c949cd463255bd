package app.eid.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.security.eid.report.EidLogParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.AppServer;
import server.SafetyHandlers;

@RunWith(RobolectricTestRunner.class)
public class EidLogReporterTest {

    @Test
    public void reportUploadsTheLogToTheRiskGateway() throws Exception {
        AppServer.useLocal();
        int before = SafetyHandlers.EID_REPORTS.size();
        EidLogReporter.getInstance().report(new EidLogParam("eid_read", "s9", 7, 0, "ok"));
        for (int i = 0; i < 250 && SafetyHandlers.EID_REPORTS.size() == before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before + 1, SafetyHandlers.EID_REPORTS.size());
        Map<String, Object> sent = SafetyHandlers.EID_REPORTS.get(before);
        assertEquals("eid_read", sent.get("eventId"));
        assertEquals("s9", sent.get("sessionId"));
        assertTrue(LogUploader.publicKeyOf(EidLogReporter.baseUrl + EidLogReporter.reportDataName) != null);
    }
}
