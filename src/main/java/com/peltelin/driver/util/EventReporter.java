package com.peltelin.driver.util;

import java.util.Map;

/** Marketing-resource tracking through {@link TrackEventUtil}. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void reportMktResourceFailShow(String resName, int reason, Map<String, Object> logData) {
        TrackEventUtil.reportMktResourceFailShow(resName, reason, logData);
    }
}
