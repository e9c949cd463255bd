// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.NavigationAdapter (outside code, not served):
// the SDK's route search. The stand-in plans a route as the straight legs start -> pass points -> end
// and measures it on the sphere; a missing start or end point fails the search.
package com.didi.nav.sdk.common;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navigation.MapProvider;
import navigation.NaviRoute;

public class NavigationAdapter {

    public static class SearchNavigationRouteScene {
        public static final int CALC_TYPE_DRAW_LINE = 1;
        public static final int CALC_TYPE_NAVIGATION = 2;
    }

    /** A planned route: its points in order, length in metres, and the calculation type. */
    public static class PlannedRoute extends NaviRoute {
        public final List<LatLng> points;
        public final double distance;
        public final int calcType;

        public PlannedRoute(List<LatLng> points, double distance, int calcType) {
            this.points = points;
            this.distance = distance;
            this.calcType = calcType;
        }
    }

    /** Searches a route from start over the pass points to end. */
    public void k(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.hundredtwelvektvli_2> waypoints, int calcType,
                  MapProvider.RouteSearchCallback callback) {
        callback.onStart();
        if (start == null || start.point == null || end == null || end.point == null) {
            callback.onResult(new SearchRouteResultWrapper(Collections.emptyList(), "start or end point missing"));
            return;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(start.point);
        if (waypoints != null) {
            for (DriverRouteParamReq.hundredtwelvektvli_2 w : waypoints) {
                if (w != null && w.point != null) {
                    points.add(w.point);
                }
            }
        }
        points.add(end.point);
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += distanceBetween(points.get(i - 1), points.get(i));
        }
        callback.onResult(new SearchRouteResultWrapper(
                Collections.singletonList(new PlannedRoute(points, distance, calcType)), ""));
    }

    static double distanceBetween(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
