// Stand-in for the navigation/map SDK type routeapi.LightInfo (outside code, not served).
package routeapi;

public class LightInfo {
    /** one traffic light on a route */
    public interface TrafficLight {
        int getLightIndex();

        boolean isLightOn();

        int getLightColor();

        int getLightStatus();
    }
}
