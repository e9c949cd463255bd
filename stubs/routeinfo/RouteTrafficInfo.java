// Stand-in for the navigation/map SDK type routeinfo.RouteTrafficInfo (outside code, not served).
package routeinfo;

public class RouteTrafficInfo {
}
