// Stand-in for the map router SDK's stop callback (com.didichuxing.map.maprouter.sdk.base.StopNavigationCallback).
package com.didichuxing.map.maprouter.sdk.base;

public interface StopNavigationCallback {
    void onStopped();
}
