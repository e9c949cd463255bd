// Stand-in for the navigation/map SDK type routeapi.RouteInfo (outside code, not served).
package routeapi;

public class RouteInfo {
}
