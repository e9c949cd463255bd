package com.didi.sdk.business.api;

/** Types order pages read orders through. */
public interface OrderServiceProvider {

    /** The order facts a page shows. */
    interface OrderDataSource {
        String getOrderId();

        int getOrderStatus();

        int getBusinessId();

        int getSid();

        String cityId();

        String getCarLevel();

        long getDriverId();
    }
}
