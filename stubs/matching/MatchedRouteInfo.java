// Stand-in for the navigation/map SDK type matching.MatchedRouteInfo (outside code, not served).
package matching;

public class MatchedRouteInfo {
}
