/*
 * Trip-order variant of the shared order widget, created with order type 0, that acts as the trip
 * presenter. It differs from the service variant only in that type and in its contract types, and
 * its offsets and height are zero.
 */
package app.navui;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.xorder.XBaseOrderWidget;

import app.trip.TripContract;

public class TripOrderWidget extends XBaseOrderWidget<TripContract.TripView>
        implements TripContract.TripPresenter {

    public TripOrderWidget(NavSdk.MainView mainView) {
        super(mainView, 0);
    }

    /**
     * TripContract.TripPresenter
     */
    @Override
    public void setPresenter(BaseOrderContract.Presenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public TripContract.TripView getView() {
        // Throws ClassCastException unless the inherited view is a TripView.
        return (TripContract.TripView) view;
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
        // Visibility is set only after the base start returns, and again on each start.
        super.onStart();
        orderWidget.setVisible(true);
    }
}
