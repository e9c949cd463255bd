package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PerfPrefsTest {

    @Test
    public void valuesAreStoredInThePerformanceSchemeFileAndEmptyRemoves() {
        Context app = RuntimeEnvironment.getApplication();
        PerfPrefs.instance = null;
        PerfPrefs prefs = PerfPrefs.getInstance(app);
        prefs.putString(PerfPrefs.JOB_ID, "job-7");
        assertEquals("job-7", app.getSharedPreferences("performance_scheme", 0).getString("job_id", null));

        prefs.putString(PerfPrefs.JOB_ID, "");
        assertFalse(prefs.contains(PerfPrefs.JOB_ID));
        assertEquals("none", prefs.getString(PerfPrefs.JOB_ID, "none"));
    }

    @Test
    public void perfLoggerWritesToThePerformanceLogWithTheErrorStack() {
        PerfLogger.setInstance(null);
        PerfLogger.getInstance().warn("ignored-tag", "slow page", new IllegalStateException("boom"));
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("performanceSpeed")) {
            if (item.msg.startsWith("slow page error:") && item.msg.contains("boom")) {
                found = true;
            }
        }
        assertTrue(found);
    }
}
