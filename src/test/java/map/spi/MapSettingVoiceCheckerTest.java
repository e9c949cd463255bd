package map.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.map.setting.sdk.MapSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceFinder;
import voicecheck.VoiceChecker;

@RunWith(RobolectricTestRunner.class)
public class MapSettingVoiceCheckerTest {

    @Test
    public void theRegisteredCheckerFollowsTheDriversVoiceSetting() {
        Application app = RuntimeEnvironment.getApplication();
        VoiceChecker checker = ServiceFinder.find(VoiceChecker.class).get();
        assertTrue(checker.isAvailable(app));

        MapSettingManager.getInstance(app).setVoiceEnabled(false);
        try {
            assertFalse(checker.isAvailable(app));
        } finally {
            MapSettingManager.getInstance(app).setVoiceEnabled(true);
        }
    }
}
