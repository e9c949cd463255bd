/*
 * Groups the wait screen's view operations, the callbacks a presenter sends back (back, confirm
 * and route progress), and an empty marker type.
 */
package app.navigation.ui;

import nav.route.base.MapContracts;
import nav.route.view.RouteContracts;

public interface WaitContract {
    interface WaitView extends MapContracts.MapHostView {
        void setWaitEnabled(boolean enable);
        void refreshWait();
        void bindMsgView();
        void stop();
    }

    interface WaitPresenterCallback extends RouteContracts.RouteProgressListener {
        void onBackClick();

        void onConfirmClick();
    }

    interface WaitViewMarker {

    }
}
