/*
 * Pulls an error text and the first route out of a route search result, and tolerates a null
 * result.
 */
package app.navi3;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import navigation.guide.Route;

public class RouteResultHelper {

    public static String getErrorMessage(SearchRouteResultWrapper result) {
        String msg = "searchRouteResultWrapper==null";
        if (result != null) {
            msg = result.getErrMessage();
        }
        return msg;
    }

    public static Route getFirstRoute(SearchRouteResultWrapper result) {
        // A null result, a null list or an empty list all yield null rather than throwing.
        if (result == null || result.getRoutes() == null || result.getRoutes().size() <= 0) {
            return null;
        }
        return (Route) result.getRoutes().get(0);
    }
}
