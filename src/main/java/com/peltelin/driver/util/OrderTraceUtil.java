package com.peltelin.driver.util;

/** Order request results, reported through {@link ReportUtils#e}. */
public final class OrderTraceUtil {

    private OrderTraceUtil() {
    }

    public static void trace(String method, String orderId, int errno) {
        ReportUtils.e(method, orderId, errno);
    }
}
