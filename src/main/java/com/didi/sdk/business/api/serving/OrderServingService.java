package com.didi.sdk.business.api.serving;

import android.os.Bundle;

import app.serving.ServingActions;
import app.serving.ServingProxy;

/**
 * Whether an order is being served and bringing an order into serving, through the app's serving
 * module ({@link ServingProxy}).
 */
public final class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    public final ServingHelper servingHelper = new ServingHelper();

    private volatile OrderServingResult.ServingRecord servingOrder;

    private OrderServingService() {
    }

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public ServingHelper getServingHelper() {
        return servingHelper;
    }

    public boolean isServing() {
        return ServingProxy.getInstance().isServing();
    }

    /**
     * The serving repository's current order (also one recovered elsewhere), or else the order
     * last brought to serving here, while the serving module still serves; else null.
     */
    public OrderServingResult.ServingRecord getServingOrder() {
        if (!isServing()) {
            return null;
        }
        order.Route route = ServingProxy.getInstance().getServingModule().getRepository();
        return route != null ? new OrderServingResult.ServingRecord(route.getOrderId()) : servingOrder;
    }

    public final class ServingHelper {

        /** Starts serving orderId; the callbacks hear success with its record, or null on failure. */
        public void getOrderServingInfo(String orderId, boolean showLoading, Bundle extras,
                                        OrderServingCallbacks.Callbacks callbacks) {
            ServingActions actions = ServingProxy.getInstance().getServingActions();
            if (actions == null) {
                if (callbacks != null) {
                    callbacks.onResult(null);
                }
                return;
            }
            actions.start(orderId, showLoading, new ServingActions.ServingListener() {
                @Override
                public void onSuccess() {
                    OrderServingResult.ServingRecord record = new OrderServingResult.ServingRecord(orderId);
                    servingOrder = record;
                    if (callbacks != null) {
                        callbacks.onSuccess();
                        callbacks.onResult(record);
                    }
                }

                @Override
                public void onFailure(order.Route stopRoute) {
                    if (callbacks != null) {
                        callbacks.onResult(null);
                    }
                }
            });
        }
    }
}
