/*
 * Declares callbacks for a batched exchange: start, RouteNode batches tagged with a data id (one
 * overload adds a detail flag), an integer code, cancel and completion.
 */
package app.callback;

import navigation.RouteNode;

import java.util.ArrayList;

public interface TrafficCallback {
    void onCancel();
    void onCode(int code);
    void onComplete();
    void onRouteBatch(ArrayList<RouteNode> routeNodes, String dataId);
    void onRouteBatchFlag(ArrayList<RouteNode> routeNodes, String dataId, boolean detail);
    void onTrafficStart();
}
