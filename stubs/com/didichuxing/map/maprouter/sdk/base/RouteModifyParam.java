// Stand-in for the map router SDK's route change request (com.didichuxing.map.maprouter.sdk.base.RouteModifyParam):
// a new start or end point, with the server's update type.
package com.didichuxing.map.maprouter.sdk.base;

public class RouteModifyParam {
    public final RoutePoint point;
    public final int updateType;

    public RouteModifyParam(RoutePoint point) {
        this(point, 0);
    }

    public RouteModifyParam(RoutePoint point, int updateType) {
        this.point = point;
        this.updateType = updateType;
    }
}
