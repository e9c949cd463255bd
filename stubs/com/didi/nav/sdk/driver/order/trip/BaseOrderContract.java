// Stands in for the nav SDK's order contract (com.didi.nav.sdk.driver.order.trip.BaseOrderContract):
// the presenter an order widget reports to.
package com.didi.nav.sdk.driver.order.trip;

public interface BaseOrderContract {

    interface Presenter {
    }
}
