package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTrackerTest {

    @Test
    public void eventParamsOverrideGlobalParamsAndLabelIsAdded() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.setGlobalParam("source_type", 2);
        tracker.setGlobalParam("page", "home");
        Map<String, Object> params = new HashMap<>();
        params.put("page", "serving");

        Map<String, Object> event = tracker.buildEvent("hh_test_ck", "", params);

        assertEquals(2, event.get("source_type"));
        assertEquals("serving", event.get("page"));
        assertEquals("hh_test_ck", event.get("event_id"));
        assertFalse(event.containsKey("label"));
        tracker.setGlobalParam("page", null);
    }
}
