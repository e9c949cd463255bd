package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /** An event gets the common params; with no order being served they are sent as "null". */
    @Test
    public void trackEventAddsCommonParams() {
        Map<String, Object> params = new HashMap<>();
        EventTracker.trackEvent("hh_test_ck", params);

        assertEquals("null", params.get("order_status"));
        assertEquals("null", params.get("order_id"));
        assertTrue(params.containsKey("car_level"));
        assertTrue(params.containsKey("app_vcode"));
    }

    @Test
    public void orderidSpellingKeepsOrderIdOut() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", "77");
        EventTracker.trackEvent("hh_test_ck", params);

        assertFalse(params.containsKey("order_id"));
    }
}
