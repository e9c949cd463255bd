package com.peltelin.driver.util;

import java.util.HashMap;
import java.util.Map;

/** Order request results and marketing resources, reported through {@link TrackEventUtil}. */
public final class ReportUtils {

    private ReportUtils() {
    }

    /** Reports the result (errno) of an order request (method) for the order. */
    public static void e(String method, String orderId, int errno) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("order_id", orderId);
        TrackEventUtil.reportServiceRequestResultWithExtras(method, String.valueOf(errno), extras);
    }

    public static void reportMktResourceShow(String page, Map<String, Object> logData) {
        TrackEventUtil.reportMktResourceShow(page, logData);
    }
}
