// Stand-in for the navigation SDK's day/night manager
// (com.didi.nav.sdk.common.daynight.DayNightManager): keeps the last location and a city code
// derived from it (a 1-degree grid cell), and hands the Context to the SDK's preferences.
package com.didi.nav.sdk.common.daynight;

import android.content.Context;

import com.didi.hawaii.basic.HWSharedPreference;
import com.didi.map.outer.model.LatLng;

public final class DayNightManager {
    private static volatile LatLng lastLocation;

    private DayNightManager() {
    }

    public static void init(Context context) {
        HWSharedPreference.init(context);
    }

    public static void updateLocation(LatLng location) {
        lastLocation = location;
    }

    public static String getCityCode() {
        LatLng l = lastLocation;
        if (l == null) {
            return "";
        }
        return (int) Math.floor(l.latitude) + "_" + (int) Math.floor(l.longitude);
    }
}
