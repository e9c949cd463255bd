package com.peltelin.driver.order_serving.serving.util;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches for a driver who has reached the destination but has not ended charging yet: the first
 * time a serving order comes within {@link #ARRIVED_DISTANCE} metres of its end is kept per order,
 * so the delay until end-charge can be read later.
 */
public final class EndChargeDelayBehaviorMonitor {
    public static final int ARRIVED_DISTANCE = 50;

    private static final Map<String, Long> ARRIVED_TIMES = new ConcurrentHashMap<>();

    public final String orderId;
    public final int distanceToEnd;

    private EndChargeDelayBehaviorMonitor(String orderId, int distanceToEnd) {
        this.orderId = orderId;
        this.distanceToEnd = distanceToEnd;
    }

    /** A monitor when the serving order (status 4) is at its end; null otherwise. */
    public static EndChargeDelayBehaviorMonitor obtain(NOrderInfo order, int distanceToEnd) {
        if (order == null || order.mOrderId == null || order.mStatus != 4
                || distanceToEnd < 0 || distanceToEnd > ARRIVED_DISTANCE) {
            return null;
        }
        return new EndChargeDelayBehaviorMonitor(order.mOrderId, distanceToEnd);
    }

    /** Keeps the first arrival time of the order; later calls leave it as it is. */
    public void record() {
        ARRIVED_TIMES.putIfAbsent(orderId, System.currentTimeMillis());
    }

    /** When the order first reached its end (ms), or -1. */
    public static long getArrivedTime(String orderId) {
        Long time = orderId == null ? null : ARRIVED_TIMES.get(orderId);
        return time == null ? -1 : time;
    }

    public static void clear(String orderId) {
        if (orderId != null) {
            ARRIVED_TIMES.remove(orderId);
        }
    }
}
