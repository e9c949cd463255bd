package com.didi.sdk.business.api.serving;

/** Callbacks of {@link OrderServingService.ServingHelper#getOrderServingInfo}. */
public final class OrderServingCallbacks {

    private OrderServingCallbacks() {
    }

    public abstract static class Callbacks {
        /** The order is now being served. */
        public void onSuccess() {
        }

        /** The serving record, or null when the order could not be brought to serving. */
        public void onResult(OrderServingResult.ServingRecord servingResult) {
        }
    }
}
