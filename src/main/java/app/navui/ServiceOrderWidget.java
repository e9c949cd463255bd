/*
 * Service-order variant of the shared order widget, created with order type 1, that acts as the
 * service presenter. setPresenter only forwards to the base class, the view is cast to the service
 * view, and offsets and height are all zero.
 */
package app.navui;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.xorder.XBaseOrderWidget;

import app.serviceorder.ServiceContract;

public class ServiceOrderWidget extends XBaseOrderWidget<ServiceContract.ServiceView>
        implements ServiceContract.ServicePresenter {

    public ServiceOrderWidget(NavSdk.MainView mainView) {
        super(mainView, 1);
    }

    /**
     * ServiceContract.ServicePresenter
     */
    @Override
    public void setPresenter(BaseOrderContract.Presenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public ServiceContract.ServiceView getView() {
        // Throws ClassCastException unless the inherited view is a ServiceView.
        return (ServiceContract.ServiceView) view;
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public int getBottomOffset() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void onStart() {
        // The base start runs first, then the order widget is made visible on every start.
        super.onStart();
        orderWidget.setVisible(true);
    }
}
