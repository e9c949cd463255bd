package com.peltelin.driver.order_serving.serving.component.serial.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** The card telling the driver that a serial (follow-on) order waits after this one. */
public class SerialOrderView implements BaseView {
    public final TextView root;

    public SerialOrderView(Context context) {
        root = new TextView(context);
    }

    @Override
    public View getView() {
        return root;
    }

    /** Shows where the serial order starts. */
    public void showSerialOrder(NOrderInfo serialOrder) {
        root.setText(serialOrder == null ? null : serialOrder.mFromAddr);
    }
}
