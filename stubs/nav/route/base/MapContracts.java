// Stand-in for the navigation/map SDK type nav.route.base.MapContracts (outside code, not served).
package nav.route.base;

public class MapContracts {
    public static interface MapHostView {
    }
}
