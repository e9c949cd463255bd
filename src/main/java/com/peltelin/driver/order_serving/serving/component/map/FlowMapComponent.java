package com.peltelin.driver.order_serving.serving.component.map;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;

/** The serving page's map component: FlowMapView with FlowMapPresenter. */
public class FlowMapComponent extends BaseComponent<FlowMapView, FlowMapPresenter> {
    @Override
    protected FlowMapView onCreateView(Context context, ViewGroup container) {
        return new FlowMapView(context);
    }

    @Override
    protected FlowMapPresenter onCreatePresenter(Context context) {
        return new FlowMapPresenter(context);
    }
}
