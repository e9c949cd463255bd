/*
 * Order widget that also serves as the order presenter, built with an AB type that is passed
 * straight to the base class. It reports zero top offset, bottom offset and height, and forwards
 * visibility to the inherited order widget.
 */
package app.navui;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.xorder.XBaseOrderWidget;

import app.order.OrderContract;

public class OrderWidget extends XBaseOrderWidget<OrderContract.OrderView> implements OrderContract.OrderPresenter {
    public OrderWidget(NavSdk.MainView mainView, int orderAbType) {
        super(mainView, orderAbType);
    }

    @Override
    public OrderContract.OrderView getView() {
        // Throws ClassCastException unless the inherited view is an OrderView.
        return (OrderContract.OrderView) view;
    }

    /**
     * OrderContract.OrderPresenter
     */
    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getBottomOffset() {
        return 0;
    }

    @Override
    public void setVisible(boolean visible) {
        orderWidget.setVisible(visible);
    }
}
