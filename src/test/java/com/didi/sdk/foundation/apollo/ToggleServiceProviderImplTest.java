package com.didi.sdk.foundation.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ToggleConfig;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class ToggleServiceProviderImplTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    @Test
    public void registeredConfigCenterReadsSettingsAndTellsListenersOnChange() throws Exception {
        File settings = File.createTempFile("toggles", ".json");
        Files.write(settings.toPath(), "{\"hh_test_toggle\": {\"allow\": true, \"params\": {\"n\": 3}}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.getPath());
        Apollo.refresh();

        ConfigCenter center = ServiceFinder.find(ConfigCenter.class).get();
        center.init(new ToggleConfig(RuntimeEnvironment.getApplication(), "app", "test", "1", "tk", "localhost"));
        AtomicInteger changes = new AtomicInteger();
        center.addListener(changes::incrementAndGet);
        AtomicInteger toggled = new AtomicInteger();
        center.getToggle("hh_test_toggle", false, toggle -> toggled.incrementAndGet());

        ConfigCenter.ConfigEntry entry = center.getEntry("hh_test_toggle", false);
        assertTrue(entry.allow());
        assertEquals(3, (int) entry.getExperiment().getParam("n", 0));
        assertTrue(center.getEntry("hh_missing_toggle", true).allow());

        Files.write(settings.toPath(), "{\"hh_test_toggle\": false}".getBytes(StandardCharsets.UTF_8));
        center.refresh();
        assertFalse(entry.allow());
        // one update and one change from the refresh
        assertEquals(2, changes.get());
        // the toggle's updater hears the refresh once
        assertEquals(1, toggled.get());
    }
}
