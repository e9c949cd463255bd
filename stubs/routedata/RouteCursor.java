// Stand-in for the navigation/map SDK type routedata.RouteCursor (outside code, not served).
package routedata;

public class RouteCursor {
    public static class TimeWindow {
    }
}
