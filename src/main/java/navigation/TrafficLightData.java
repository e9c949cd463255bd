package navigation;

/**
 * Traffic lights along a route (NavigationRoute.getTrafficLight).
 */
public class TrafficLightData {
    public static class TrafficLight {
    }
}
