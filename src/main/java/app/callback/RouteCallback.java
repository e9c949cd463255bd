/*
 * Declares a result callback taking a RouteNode list and a string, plus a separate finish signal.
 */
package app.callback;

import navigation.RouteNode;

import java.util.ArrayList;

public interface RouteCallback {
    void onFinish();
    void onRouteResult(ArrayList<RouteNode> routeNodes, String word);
}
