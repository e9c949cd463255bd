// Stand-in for the map router SDK's send-off contract (com.didichuxing.map.maprouter.sdk.base.ISendoffRouteContract).
package com.didichuxing.map.maprouter.sdk.base;

public interface ISendoffRouteContract extends INavRouteContract {
    void arrivedPassPointFor200(PassWayPoint passWayPoint, boolean visible);

    void arrivedPassPoint(PassWayPoint passWayPoint);
}
