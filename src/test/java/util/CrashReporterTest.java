package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    @Test
    public void crashIsReportedAndRethrownOnlyWhenTheSwitchIsOn() throws Exception {
        CrashReporter.reportCrash(new IllegalStateException("boom"));
        List<Event> events = Omega.getTrackedEvents();
        Event last = events.get(events.size() - 1);
        assertEquals(CrashReporter.OMEGA_CRASH, last.getEventId());
        assertTrue(String.valueOf(last.getAllAttrs().get("content")).contains("boom"));

        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), "{\"hawaii_log_crash_open\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
        try {
            CrashReporter.reportCrash(new IllegalStateException("again"));
            fail("expected the crash to be rethrown");
        } catch (RuntimeException expected) {
            assertEquals("again", expected.getCause().getMessage());
        }

        // JvmtiManager's check: API 28..34 on arm64-v8a only
        assertFalse(draretia.AbiUtilsKt.isAbiUsable(28, 34, "arm64-v8a", RuntimeEnvironment.getApplication()));
    }
}
