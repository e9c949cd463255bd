// Stand-in for the navigation/map SDK type routing.MatchedRouteCallback (outside code, not served).
package routing;

public class MatchedRouteCallback {
}
