// Stand-in for the navigation/map SDK type routeapi.RouteProxy (outside code, not served):
// a route held by another engine that answers for the planned route.
package routeapi;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

public interface RouteProxy {
    List<LatLng> getRoutePoints();

    List<NavigationNodeDescriptor> getWayPoints();
}
