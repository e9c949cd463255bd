// Stand-in for the navigation/map SDK type app.match.MatchedRouteInfo (outside code, not served).
package app.match;

public class MatchedRouteInfo {
}
