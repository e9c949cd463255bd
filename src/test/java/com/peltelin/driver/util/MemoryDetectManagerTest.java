package com.peltelin.driver.util;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MemoryDetectManagerTest {

    @Test
    public void enabledToggleReportsMemoryEachInterval() throws Exception {
        File settings = File.createTempFile("toggles", ".json");
        Files.write(settings.toPath(), ("{\"hhdriver_memory_detect_toggle\": {\"allow\": true,"
                + " \"params\": {\"polling_interval_time\": 1}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.getPath());
        try {
            Apollo.refresh();
            MemoryDetectManager.startTimer();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertTrue(reported());
            MemoryDetectManager.cancelTimer();
        } finally {
            System.clearProperty(Apollo.SETTINGS_PROPERTY);
        }
    }

    private static boolean reported() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.INFO && item.msg.contains("tech_hh_app_memory_state_bt")
                    && item.msg.contains("consume_mem")) {
                return true;
            }
        }
        return false;
    }
}
