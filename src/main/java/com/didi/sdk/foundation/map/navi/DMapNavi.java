package com.didi.sdk.foundation.map.navi;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.didi.sdk.business.api.MapData;

/**
 * Starts the map SDK's own navigation to a destination and reopens it while it runs.
 */
public final class DMapNavi {

    public static final String EXTRA_LAT = "navi_lat";
    public static final String EXTRA_LNG = "navi_lng";
    public static final String EXTRA_ADDRESS = "navi_address";
    public static final String EXTRA_TYPE = "navi_type";

    private DMapNavi() {
    }

    public static void startNavigation(FragmentActivity activity, MapData.Coordinate destination, String address, int type) {
        if (activity == null || destination == null) {
            return;
        }
        NaviStatusHolder.getInstance().start(destination, address, type);
        Intent intent = new Intent(activity, SelfNaviActivity.class);
        intent.putExtra(EXTRA_LAT, destination.latitude);
        intent.putExtra(EXTRA_LNG, destination.longitude);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /** Brings back the navigation screen; nothing happens when no navigation runs. */
    public static void openNavi() {
        if (NaviStatusHolder.getInstance().isNavigating()) {
            SelfNaviActivity.open();
        }
    }
}
