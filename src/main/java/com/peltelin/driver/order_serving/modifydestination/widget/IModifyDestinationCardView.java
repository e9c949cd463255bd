package com.peltelin.driver.order_serving.modifydestination.widget;

import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

/** The card asking the driver to accept or refuse the passenger's new destination. */
public interface IModifyDestinationCardView extends BaseView {
    void showRequest(RequestModifyDestinationModel model);

    /** Seconds left before the reply is sent by itself. */
    void updateCountdown(int seconds);

    /** A reply is being sent: the buttons wait. */
    void onReplyStart();

    void onReplyEnd();
}
