// Stands in for the nav SDK's order widget base (com.didi.nav.sdk.driver.xorder.XBaseOrderWidget):
// an order card on the navigation page, of a type, shown or hidden.
package com.didi.nav.sdk.driver.xorder;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;

public abstract class XBaseOrderWidget<V> {

    /** The card itself: visible or not. */
    public static class OrderCard {
        private boolean visible;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    public final NavSdk.MainView mainView;
    public final int orderType;
    public final OrderCard orderWidget = new OrderCard();
    public V view;
    public BaseOrderContract.Presenter presenter;

    public XBaseOrderWidget(NavSdk.MainView mainView, int orderType) {
        this.mainView = mainView;
        this.orderType = orderType;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void setPresenter(BaseOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void onStart() {
    }
}
