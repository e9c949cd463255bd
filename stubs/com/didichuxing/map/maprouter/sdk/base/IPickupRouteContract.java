// Stand-in for the map router SDK's pickup contract (com.didichuxing.map.maprouter.sdk.base.IPickupRouteContract).
package com.didichuxing.map.maprouter.sdk.base;

public interface IPickupRouteContract extends INavRouteContract {
    boolean isCustomPickup();

    void onNaviEvent(String message);
}
