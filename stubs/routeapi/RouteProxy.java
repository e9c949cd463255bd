// Stand-in for the navigation/map SDK type routeapi.RouteProxy (outside code, not served).
package routeapi;

public class RouteProxy {
}
