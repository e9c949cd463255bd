// Stand-in for the navigation/map SDK type app.match.MatchedRouteCallback (outside code, not served).
package app.match;

public class MatchedRouteCallback {
}
