// Stand-in for the navigation/map SDK type routing.RouteSelect (outside code, not served).
package routing;

public class RouteSelect {
}
