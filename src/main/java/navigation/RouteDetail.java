package navigation;

/**
 * Details of a route, reported to navigation listeners.
 */
public class RouteDetail {
}
