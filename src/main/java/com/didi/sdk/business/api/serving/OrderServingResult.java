package com.didi.sdk.business.api.serving;

import java.io.Serializable;

/** Results of bringing an order into serving. */
public final class OrderServingResult {

    private OrderServingResult() {
    }

    /** The order a serving flow runs for. */
    public static class ServingRecord implements Serializable {
        private final String orderId;

        public ServingRecord(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
