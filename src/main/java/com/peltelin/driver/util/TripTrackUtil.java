package com.peltelin.driver.util;

/** Trip tracking through {@link TrackEventUtil}. */
public final class TripTrackUtil {

    private TripTrackUtil() {
    }

    public static void reportTripStepSlide(String page, String slideId, String oid) {
        TrackEventUtil.reportTripStepSlide(page, slideId, oid);
    }
}
