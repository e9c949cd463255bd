// Stand-in for the navigation/map SDK type app.route.RouteModels (outside code, not served).
package app.route;

public class RouteModels {
}
