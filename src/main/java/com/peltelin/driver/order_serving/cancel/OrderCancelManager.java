package com.peltelin.driver.order_serving.cancel;

import com.peltelin.driver.order_serving.cancelconfirm.CancelPageCurrentCache;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** Applies order cancellations: a successful one removes the order from the serving cache. */
public class OrderCancelManager {

    private static final OrderCancelManager INSTANCE = new OrderCancelManager();

    public static OrderCancelManager getInstance() {
        return INSTANCE;
    }

    public void handleCancel(CancelModel model) {
        if (model == null || !model.isSuccess) {
            return;
        }
        OrderCache.getInstance().removeOrder(model.oid, false);
        if (model.oid != null && model.oid.equals(CancelPageCurrentCache.INSTANCE.getCurrentOrderId())) {
            CancelPageCurrentCache.INSTANCE.setCurrentOrderId(null);
        }
    }
}
