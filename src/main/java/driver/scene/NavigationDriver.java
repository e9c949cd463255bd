/*
 * Extends the navigator contract with route searches keyed by an order, by two endpoints, by
 * endpoints with waypoints, or by endpoints with a search scene. Every search reports through a
 * RouteSearcher callback. It also takes raw traffic push bytes with a listener for them, and
 * exposes the matched route, the waypoints and per-route remaining time and distance.
 */
package driver.scene;

import androidx.annotation.NonNull;

import navigation.TrafficPushListener;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.RouteSearcher;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

import route.MatchedRouteInfo;

public interface NavigationDriver extends DiDiNavigationContract.Navigator {
    /**
     * Order-based search uses the order, driver and city identifiers instead of explicit
     * endpoints.
     */
    void searchRouteByOrder(long orderId, long driverId, String cityId, RouteSearcher.Callback callback);

    void queryRoute(RouteSearcher.Callback callback);

    /**
     * Traffic data arrives as an opaque byte array; this interface does not state its format.
     */
    void setTrafficDataForPush(byte[] bytes);

    /**
     * Both endpoints are marked NonNull; the route parameter list and the callback carry no such
     * mark.
     */
    void searchRouteWithWaypoints(@NonNull NaviPoi fromPoi,
                                  @NonNull NaviPoi toPoi,
                                  List<DriverRouteParamReq.RouteParam> driverRouteParamList,
                                  RouteSearcher.Callback callback);

    void searchRouteBetween(@NonNull NaviPoi fromPoi,
                            @NonNull NaviPoi toPoi,
                            RouteSearcher.Callback callback);

    void setTrafficForPushListener(TrafficPushListener trafficPushListener);

    void searchRouteWithScene(@NonNull NaviPoi fromPoi,
            @NonNull NaviPoi toPoi,
            List<DriverRouteParamReq.RouteParam> driverRouteParamList,
            NavigationAdapter.SearchNavigationRouteScene scene,
            RouteSearcher.Callback callback);


    MatchedRouteInfo getMatchedRouteInfo();


    List<LatLng> getWayPoints();

    /**
     * Remaining time and distance are asked per route index and returned as int; this interface
     * fixes neither the units nor the valid index range.
     */
    int getRemainingTime(int routeIndex);

    int getRemainingDistance(int routeIndex);

}
