// Stands in for the nav SDK's send-off contract (app.sendoff.SendoffContract): the send-off panel
// view and the presenter hearing its tabs and close button.
package app.sendoff;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavSdk;

public interface SendoffContract {

    interface SendoffPresenter {
        void onTabSelected(int tab);

        void onCloseClicked();
    }

    interface SendoffView<P> {
        void setPresenter(P presenter);

        void setSendoffVisible(boolean visible);

        Context getContext();

        MapView getMapView();

        NavSdk.MainView getMainView();

        void onShow();

        void onHide();

        void stop();
    }
}
