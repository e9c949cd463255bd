package com.peltelin.driver.util;

import android.app.Activity;

import com.didi.sdk.business.api.ActivityApi;

import spi.ServiceFinder;

/** Opens the serving page for an order. */
public final class OrderOperationHelper {

    private OrderOperationHelper() {
    }

    /** Starts the order serving page for orderId from activity; a no-op when no ActivityApi is registered. */
    public static void operate(Activity activity, String orderId) {
        ActivityApi api = ServiceFinder.find(ActivityApi.class).get();
        if (api == null) {
            return;
        }
        activity.startActivity(api.createOrderServingIntent(activity, orderId, null));
    }
}
