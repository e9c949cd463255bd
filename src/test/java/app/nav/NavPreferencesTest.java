package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.nav.driving.sdk.params.NavSdkParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavPreferencesTest {

    @After
    public void tearDown() {
        NavPreferences.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    // Settings land in SP map_setting_selfdriving; traffic road defaults to on.
    @Test
    public void storesCityAndTrafficFlag() {
        Context ctx = RuntimeEnvironment.getApplication();
        NavPreferences prefs = NavPreferences.getInstance(ctx);
        assertTrue(prefs.isOpenTrafficRoad());
        prefs.setCurrentCityId("1");
        prefs.setOpenTrafficRoad(false);
        assertEquals("1", prefs.getCurrentCityId());
        assertFalse(ctx.getSharedPreferences("map_setting_selfdriving", Context.MODE_PRIVATE)
                .getBoolean(NavPreferences.KEY_OPEN_TRAFFIC_ROAD, true));
    }

    // Hot-activity counters are kept per signed-in driver.
    @Test
    public void hotActivityIsPerUser() {
        NavPreferences prefs = NavPreferences.getInstance(RuntimeEnvironment.getApplication());
        NavSdkParams.getInstance().setDriverId("a");
        prefs.setHotActivityShowTimes(3);
        NavSdkParams.getInstance().setDriverId("b");
        assertEquals(0, prefs.getHotActivityShowTimes());
        NavSdkParams.getInstance().setDriverId("a");
        assertEquals(3, prefs.getHotActivityShowTimes());
    }
}
