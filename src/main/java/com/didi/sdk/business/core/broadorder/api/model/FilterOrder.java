package com.didi.sdk.business.core.broadorder.api.model;

import order.Route;

/** The current serving order as the location report takes it: its id and status. */
public class FilterOrder {
    public String orderId;
    public int status;

    public static FilterOrder fromOrder(Route order) {
        FilterOrder filterOrder = new FilterOrder();
        filterOrder.orderId = order.getOrderId();
        filterOrder.status = order.getOrderStatus();
        return filterOrder;
    }
}
