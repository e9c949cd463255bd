/*
 * Base for route controllers that keep the main view passed to their constructor and derive the
 * Context and MapView from it on each call, which satisfies the RouteView contract. setView stores
 * the progress listener for subclasses to use, and each subclass builds its own controller of type
 * T in createRouteController.
 */
package nav.route.view;

import android.content.Context;

import com.didi.map.outer.map.MapView;

import nav.route.view.RouteContracts.RouteProgressListener;
import nav.route.view.RouteContracts.RouteView;

public abstract class BaseRouteController<T> implements RouteView<RouteProgressListener> {

    public com.didi.nav.sdk.hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 mainView;
    public RouteProgressListener view;

    public BaseRouteController(com.didi.nav.sdk.hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 mainView) {
        this.mainView = mainView;
    }

    @Override
    public void setView(RouteProgressListener view) {
        this.view = view;
    }

    @Override
    public Context getContext() {
        // Reads through mainView on every call, so a null mainView throws a NullPointerException
        // here and in getMapView.
        return mainView.getMapContext();
    }

    @Override
    public com.didi.nav.sdk.hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 getMainView() {
        return mainView;
    }

    @Override
    public MapView getMapView() {
        return mainView.getMapView();
    }

    public abstract T createRouteController();
}
