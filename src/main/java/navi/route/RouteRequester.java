package navi.route;

import navigation.RouteResult;
import navigation.NaviLocation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * 路线查询
 */
public interface RouteRequester {
    /**
     * 根据经纬度对查询路线
     * @param source 起始点
     * @param dest 终点
     * @param waypoints 途径点的集合
     * @return 路线信息
     */
     com.didi.navi.outer.json.RouteData requestRouteData(NaviLocation source, LatLng dest, List<LatLng> waypoints, DriverInfo driverInfo);

    /**
     * 获取路径
     */
    public RouteResult getRouteResult();

    /**
     * Frees the resources held by a request, while cancelRequest stops a request that is still in
     * flight.
     */
    void releaseRequest();

    void cancelRequest();
}
