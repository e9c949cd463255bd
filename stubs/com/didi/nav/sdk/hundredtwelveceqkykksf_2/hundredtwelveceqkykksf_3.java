// Stand-in for the navigation/map SDK type com.didi.nav.sdk.hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 (outside code, not served):
// the SDK's main navigation view: the map and its context.
package com.didi.nav.sdk.hundredtwelveceqkykksf_2;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public interface hundredtwelveceqkykksf_3 {
    Context getMapContext();

    MapView getMapView();
}
