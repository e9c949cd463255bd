/*
 * Checks route labels against fixed name constants and picks the label to display for a route.
 */
package app.navi2;

public class RouteNames {
    public static final String CURRENT_ROUTE_NAME = "当前路线";
    public static final String ROUTE_NAME_ALTERNATE = "备选";
    public static final String ROUTE_NAME_FIRST = "路线一";
    public static final String ROUTE_NAME_SECOND = "路线二";
    public static final String ROUTE_NAME_THIRD = "路线三";

    public static boolean isRouteName(String name) {
        // A null name passes the three equals checks as false and then throws at contains.
        return ROUTE_NAME_FIRST.equals(name) || ROUTE_NAME_SECOND.equals(name) || ROUTE_NAME_THIRD.equals(name) || name.contains(ROUTE_NAME_ALTERNATE);
    }

    public static String resolveRouteName(boolean isCurrent, int routeCount, String name) {
        if (!isRouteName(name)) {
            return name;
        }
        if (isCurrent) {
            return CURRENT_ROUTE_NAME;
        }
        // For example, a non-current route with routeCount 2 and name ROUTE_NAME_THIRD returns
        // ROUTE_NAME_SECOND, while routeCount 3 returns the name unchanged.
        return routeCount < 3 ? ROUTE_NAME_SECOND : name;
    }
}
