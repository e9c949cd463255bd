// Stand-in for the navigation/map SDK type routing.RouteStatus (outside code, not served).
package routing;

public class RouteStatus {
}
