// Stand-in for the map router SDK's route contract (com.didichuxing.map.maprouter.sdk.base.IRouteContract):
// what the host tells the router about the route of one order phase.
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

import maporder.RouteOrderInfo;

public interface IRouteContract {
    String getExtraInfo();

    RoutePoint getStartPoint();

    RoutePoint getEndPoint();

    List<PassWayPoint> getPassWayPoints();

    RouteContext getRouteContext();

    RouteOrderInfo getOrderInfo();
}
