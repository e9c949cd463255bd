package apollo.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config3.FeatureToggles;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToggleManagerTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    private static void settings(String json) throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
    }

    @Test
    public void togglesFromTheSettingsFileFlipTheWrappers() throws Exception {
        settings("{\"navi_start_voice_new\": {\"allow\": true, \"params\": {\"speak\": 2, \"timeout\": 1000}}}");
        assertEquals(2, FeatureToggles.getNaviSpeakMode());
        assertEquals(1000, FeatureToggles.getTimeoutMillis());
        assertTrue(Omega.getToggleService().allow("navi_start_voice_new"));

        ToggleManager manager = new ToggleManager();
        List<String> reported = new ArrayList<>();
        manager.setListener((key, data) -> reported.add(key + " " + data));
        assertTrue(manager.getCachedToggle("navi_start_voice_new").allow());
        manager.getCachedToggle("navi_start_voice_new");
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).startsWith("navi_start_voice_new [apollo]"));

        settings("{\"navi_start_voice_new\": false}");
        assertEquals(0, FeatureToggles.getNaviSpeakMode());
        assertEquals(600000, FeatureToggles.getTimeoutMillis());
    }
}
