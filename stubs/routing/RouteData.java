// Stand-in for the navigation/map SDK type routing.RouteData (outside code, not served).
package routing;

public class RouteData {
    public static class MarkerSection {
    }
    public static class RoutePlan {
    }
    public static class RouteRequest {
    }
    public static class RouteSegment {
    }
    public static class SegmentDetail {
    }
    public static class SegmentModel {
    }
}
