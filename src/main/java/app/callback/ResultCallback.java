/*
 * Declares one callback that hands a single RouteNode to its implementer.
 */
package app.callback;

import navigation.RouteNode;

public interface ResultCallback {
    void onResult(RouteNode routeNode);
}
