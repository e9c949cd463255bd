/*
 * Adapts a main navigation view into a route view: the constructor stores the main view, the route
 * progress listener arrives later through setPresenter, and context and map view lookups are
 * always delegated to the stored main view.
 */
package app.navui;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavSdk;

import nav.route.view.RouteContracts;

public abstract class BaseOrderPresenter<T> implements RouteContracts.RouteView<RouteContracts.RouteProgressListener> {

    public NavSdk.MainView mainView;
    public RouteContracts.RouteProgressListener presenter;

    public abstract T getWidget();

    public BaseOrderPresenter(NavSdk.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void setPresenter(RouteContracts.RouteProgressListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return mainView.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return mainView.getMapView();
    }

}
