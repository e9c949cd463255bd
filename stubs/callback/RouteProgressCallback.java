// Stand-in for the navigation/map SDK type callback.RouteProgressCallback (outside code, not served).
package callback;

public class RouteProgressCallback {
}
