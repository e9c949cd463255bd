package navigation;

/**
 * One route of a route batch, as handed to traffic and progress callbacks.
 */
public class RouteNode {
}
