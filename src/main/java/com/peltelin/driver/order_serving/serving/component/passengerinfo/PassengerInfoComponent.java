package com.peltelin.driver.order_serving.serving.component.passengerinfo;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.IPassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;

/** The serving page's passenger card. */
public class PassengerInfoComponent extends BaseComponent<IPassengerInfoView, PassengerInfoPresenter> {
    @Override
    protected IPassengerInfoView onCreateView(Context context, ViewGroup container) {
        return new PassengerInfoView(context);
    }

    @Override
    protected PassengerInfoPresenter onCreatePresenter(Context context) {
        return new PassengerInfoPresenter(context);
    }
}
