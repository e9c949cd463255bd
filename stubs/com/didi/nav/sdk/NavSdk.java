// Stands in for the navigation SDK's entry (com.didi.nav.sdk.NavSdk): the host page the SDK's
// widgets are placed on.
package com.didi.nav.sdk;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;

public class NavSdk {

    /** The navigation page hosting the order widgets. */
    public interface MainView {
        Context getMapContext();

        MapView getMapView();

        View getBottomView();

        View getPassengerInfoView();

        void addWidget(Object widget);

        void removeAllWidgets();
    }
}
