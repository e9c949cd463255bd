// Stand-in for the map router SDK's navigating route contract: the events a running navigation
// reports to the host (com.didichuxing.map.maprouter.sdk.base).
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;

import navi.TtsText;

public interface INavRouteContract extends IRouteContract {
    void onRouteUpdated();

    void onRouteError();

    boolean isCustomRoute();

    void onNaviMessage(String bubbleText);

    void onPositionChanged(LatLng latLng, LatLng latLng1);

    void onDistanceChanged(int distanceToEnd);

    void playTts(TtsText ttsText);

    void onSpeedInfoChanged(NavSpeedInfo navSpeedInfo);

    void onEtaEdaChanged(int eta, int eda);
}
