package com.didi.sdk.business.api;

/** Another name for {@link StrivedOrderTracker}. */
public final class OrderStateManager {
    private OrderStateManager() {
    }

    public static StrivedOrderTracker getInstance() {
        return StrivedOrderTracker.getInstance();
    }
}
