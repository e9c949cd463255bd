package voiceassist;

import android.app.Application;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.sdk.business.api.DriverInfo;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.navi3.VoiceAssistPrefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The voice pages and the navigation guide bubble (once a day, never after use). */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistManagerTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.refresh();
    }

    @Test
    public void naviPageMakesTheAssistantActiveAndTheBubbleShowsOncePerDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File toggles = File.createTempFile("toggles", ".json");
        Files.write(toggles.toPath(), "{\"map_hmi_didi_assistant_guide\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, toggles.getPath());
        Apollo.refresh();
        DriverInfo.getInstance().login("u1", "13800000000", "t1");

        VoiceAssistManager manager = VoiceAssistManager.getInstance();
        manager.setNaviPage(null);
        assertTrue(VoiceManager.getInstance().isVoiceAssistant());
        assertTrue(VoiceManager.getInstance().isInNaviPage());

        VoiceAssistPrefs.instance = null;
        assertTrue(manager.shouldShowNavGuideBubble(app));
        manager.setSelfNavLastShowVoiceGuideTime(app, System.currentTimeMillis());
        assertFalse(manager.shouldShowNavGuideBubble(app));

        manager.release();
        assertFalse(VoiceManager.getInstance().isVoiceAssistant());
    }
}
