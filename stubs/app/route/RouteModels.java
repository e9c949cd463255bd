// Stand-in for the navigation/map SDK type app.route.RouteModels (outside code, not served):
// the route data types the navigation engine hands out.
package app.route;

public class RouteModels {
    /** a mark (camera, toll, event) along a route */
    public static class RouteMark {
    }

    /** a named section of a route */
    public static class RouteSection {
    }

    /** the result of an area query */
    public static class AreaResult {
    }

    /** the engine's state on the current route */
    public static class RouteState {
    }

    /** time and distance of the current route */
    public static class RouteSummary {
    }

    /** the full data of one route */
    public static class RouteDetail {
    }
}
