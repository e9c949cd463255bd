/*
 * Sends analytics events to the shared AnalyticsTracker after filling the parameter map with
 * common fields: car level, current order status, current order id and app version code. Both
 * trackEvent overloads route into trackLabeledEvent. That method passes either the caller's map or
 * a new HashMap through addCommonParams, then hands the result to the tracker. The current order
 * is fetched separately for the status lookup and again for the id lookup.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.AnalyticsTracker;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EventTracker {
    // Adds the common params that the map does not already contain.
    public static Map<String, Object> addCommonParams(@NotNull Map<String, Object> commonParamsMap) {
        // Keys the caller already supplied are kept as they are, so a caller can override any of
        // these defaults.
        if (!commonParamsMap.containsKey("car_level")) {
            commonParamsMap.put("car_level", com.didi.sdk.business.api.DriverInfo.getInstance().getCarLevel());
        }
        if (!commonParamsMap.containsKey("order_status")) {
            Object obj;
            NOrderInfo currentOrder = getCurrentOrder();
            if (currentOrder != null) {
                // The status is stored boxed as an Integer, but with no order the literal string
                // "null" is stored instead.
                obj = Integer.valueOf(currentOrder.mStatus);
            } else {
                obj = "null";
            }
            commonParamsMap.put("order_status", obj);
        }
        // Either key spelling counts as present, but a missing id is always written under
        // "order_id".
        if (!commonParamsMap.containsKey("order_id") && !commonParamsMap.containsKey("orderid")) {
            String orderId;
            NOrderInfo currentOrder = getCurrentOrder();
            if (currentOrder == null || currentOrder.mOrderId == null) {
                orderId = "null";
            } else {
                orderId = currentOrder.mOrderId;
            }
            commonParamsMap.put("order_id", orderId);
        }
        if (!commonParamsMap.containsKey("app_vcode")) {
            commonParamsMap.put("app_vcode", HHDriverApplication.getInstance().getVersionCode());
        }
        return commonParamsMap;
    }

    /**
     * If the client throws, a freshly constructed NOrderInfo is returned instead of null, while a
     * null from the client itself passes through.
     */
    public static NOrderInfo getCurrentOrder() {
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            return OrderServingClient.getCurrentOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return orderInfo;
        }
    }

    public static void trackEvent(@NotNull String key, Map<String, Object> map) {
        trackLabeledEvent(key, null, map);
    }

    public static void trackEvent(@NotNull String key) {
        // A null map makes trackLabeledEvent build a fresh HashMap.
        trackEvent(key, null);
    }

    public static void trackLabeledEvent(@NotNull String key, String label, Map<String, Object> map) {
        Map<String, Object> nMap;
        // A supplied map is changed in place, so the caller sees the added common keys afterwards.
        if (map != null) {
            nMap = addCommonParams(map);
            AnalyticsTracker.getInstance().trackEvent(key, label, nMap);
            return;
        }
        nMap = addCommonParams(new HashMap<>());
        AnalyticsTracker.getInstance().trackEvent(key, label, nMap);
    }
}
