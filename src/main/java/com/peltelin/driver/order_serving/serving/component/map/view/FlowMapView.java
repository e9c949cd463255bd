package com.peltelin.driver.order_serving.serving.component.map.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.didi.sdk.business.view.base.BaseView;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

/** The serving page's map: the map router's view, with the page lifecycle passed on. */
public class FlowMapView implements BaseView {
    public MapRouterView mapRouterView;
    public boolean resumed;

    public FlowMapView(Context context) {
        mapRouterView = new MapRouterView(context);
    }

    @Override
    public View getView() {
        return mapRouterView;
    }

    public MapRouterContract.Presenter getPresenter() {
        return mapRouterView == null ? null : mapRouterView.getPresenter();
    }

    public void onCreate(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        mapRouterView = null;
    }
}
