package app.navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.nav.sdk.driver.utils.DriverConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import map.spi.MapSettingVoiceCheckerLoader;

@RunWith(RobolectricTestRunner.class)
public class DriverFlagProviderTest {

    @After
    public void tearDown() {
        DriverConfig.getInstance().setLocalMode(false);
    }

    @Test
    public void theRegisteredSwitchFollowsTheLocalNavigationMode() {
        assertFalse(MapSettingVoiceCheckerLoader.getInstance().isEnabled());

        DriverConfig.getInstance().setLocalMode(true);

        assertTrue(MapSettingVoiceCheckerLoader.getInstance().isEnabled());
        assertTrue(MapSettingManager.getInstance().isAutoFullNav(RuntimeEnvironment.getApplication()));
        assertEquals("local", MapSettingManager.getInstance().getSettingValue(RuntimeEnvironment.getApplication()));
    }
}
