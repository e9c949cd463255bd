package com.peltelin.driver.util;

/** Modify-destination popup tracking through {@link TrackEventUtil}. */
public final class TraceUtil {

    private TraceUtil() {
    }

    public static void traceShowModifyDestination(String oid) {
        TrackEventUtil.reportTripChangeDestPopupShow(oid);
    }

    public static void traceAcceptModifyDestination(String oid) {
        TrackEventUtil.reportTripChangeDestPopupAgreeClick(oid);
    }

    public static void traceRejectModifyDestination(String oid) {
        TrackEventUtil.reportTripChangeDestPopupRejectClick(oid);
    }
}
