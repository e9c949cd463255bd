package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.view.base.IPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.IPassengerInfoView;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** Shows the current order on the passenger card and follows the navigation state. */
public class PassengerInfoPresenter extends IPresenter<IPassengerInfoView> {
    public boolean navigating;

    public PassengerInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle arguments) {
        refresh();
    }

    @Override
    public void onResume() {
        refresh();
    }

    public void refresh() {
        if (mView != null) {
            mView.showOrder(OrderCache.getInstance().getCurrentOrder());
        }
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
        if (mView != null) {
            mView.setNavigating(navigating);
        }
    }
}
