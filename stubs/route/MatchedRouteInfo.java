// Stand-in for the navigation/map SDK type route.MatchedRouteInfo (outside code, not served).
package route;

public class MatchedRouteInfo {
}
