// Stand-in for the navigation/map SDK type routeapi.LightInfo (outside code, not served).
package routeapi;

public class LightInfo {
    public static class TrafficLight {
    }
}
