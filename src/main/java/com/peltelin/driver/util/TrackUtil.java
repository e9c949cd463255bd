package com.peltelin.driver.util;

import java.util.Map;

/** Marketing-resource tracking through {@link TrackEventUtil}. */
public final class TrackUtil {

    private TrackUtil() {
    }

    public static void reportMktResourceClick(String page, Map<String, Object> logData) {
        TrackEventUtil.reportMktResourceClick(page, logData);
    }
}
