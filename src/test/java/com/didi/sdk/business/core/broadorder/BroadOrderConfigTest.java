package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderConfigTest {

    @Test
    public void strivePkAndBroadTimesSurviveInStorage() {
        BroadOrderConfig config = new BroadOrderConfig();
        assertEquals(1000L, config.getSilentTimeMillis());
        config.recordLastStriveSuccessTime();
        config.recordLastPKFailTime();
        config.recordLastBroadSuccessTime();

        BroadOrderConfig reloaded = new BroadOrderConfig();
        assertEquals(config.lastStriveSuccessTime, reloaded.getLastStriveSuccessTime());
        assertEquals(config.mLastPKFailTime, reloaded.getLastPKFailTime());
        assertTrue(reloaded.getLastBroadSuccessTime() > 0);
    }

    @Test
    public void resetClearsBroadAndPkTimesButNotStrive() {
        BroadOrderConfig config = new BroadOrderConfig();
        config.recordLastStriveSuccessTime();
        config.recordLastBroadSuccessTime();
        config.recordLastPKFailTime();
        config.reset();

        BroadOrderConfig reloaded = new BroadOrderConfig();
        assertEquals(-1L, reloaded.getLastBroadSuccessTime());
        assertEquals(-1L, reloaded.getLastPKFailTime());
        assertEquals(config.lastStriveSuccessTime, reloaded.getLastStriveSuccessTime());
    }
}
