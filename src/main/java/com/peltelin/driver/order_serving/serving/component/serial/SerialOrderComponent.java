package com.peltelin.driver.order_serving.serving.component.serial;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;

/** The serial-order card; the host shows and hides it. */
public class SerialOrderComponent extends BaseComponent<SerialOrderView, SerialOrderPresenter> {

    public interface VisibleController {
        void show();

        void hide();

        boolean isVisible();
    }

    public final VisibleController visibleController;

    public SerialOrderComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    protected SerialOrderView onCreateView(Context context, ViewGroup container) {
        return new SerialOrderView(context);
    }

    @Override
    protected SerialOrderPresenter onCreatePresenter(Context context) {
        return new SerialOrderPresenter(context, visibleController);
    }
}
