/*
 * Lazily created singleton that forwards an order operation to OrderOperationHelper, ignoring
 * calls that lack an activity or an order id.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.peltelin.driver.util.OrderOperationHelper;

public final class OperateUtils {
    public static OperateUtils instance;

    private OperateUtils() {
    }

    /**
     * The synchronized method keeps two concurrent first calls from creating two instances.
     */
    public static synchronized OperateUtils getInstance() {
        if (instance == null) {
            instance = new OperateUtils();
        }
        return instance;
    }

    public void operateOrder(final Activity activity, final String orderId) {
        if (activity == null || orderId == null) {
            return;
        }
        OrderOperationHelper.operate(activity, orderId);
    }
}
