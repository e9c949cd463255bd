// Stand-in for the navigation/map SDK type routing.RouteLoadedInfo (outside code, not served).
package routing;

public class RouteLoadedInfo {
}
