package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** The card with the current order's passenger trip: where to pick up and where to go. */
public interface IPassengerInfoView extends BaseView {
    void showOrder(NOrderInfo order);

    /** While navigating, only the next place of the order is shown. */
    void setNavigating(boolean navigating);
}
