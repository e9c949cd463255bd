package com.peltelin.driver.order_serving.serving.component.serial.presenter;

import android.content.Context;

import com.didi.sdk.business.view.base.IPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Shows the serial-order card while the current order has a serial order, hides it otherwise.
 * Refreshed on resume: at create the host's card area does not exist yet.
 */
public class SerialOrderPresenter extends IPresenter<SerialOrderView> {
    public final SerialOrderComponent.VisibleController visibleController;

    public SerialOrderPresenter(Context context, SerialOrderComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    @Override
    public void onResume() {
        refresh();
    }

    public void refresh() {
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        if (current == null || !OrderCache.getInstance().hasSerialOid(current.mOrderId)) {
            if (visibleController.isVisible()) {
                visibleController.hide();
            }
            return;
        }
        if (mView != null) {
            mView.showSerialOrder(OrderCache.getInstance().getOrder(current.serialOid));
        }
        visibleController.show();
    }
}
