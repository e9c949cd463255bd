// Stand-in for the navigation/map SDK type b3.RouteInfo (outside code, not served).
package b3;

public class RouteInfo {
    public static class RouteSegment {
    }
}
