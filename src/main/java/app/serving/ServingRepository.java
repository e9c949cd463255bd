package app.serving;

import java.util.List;

/**
 * Store to save/get data of serving
 */

public interface ServingRepository {

    /**
     * Key-value store for serving data, keyed by string.
     */
    default boolean hasValue(String key) {
        return findValue(key) != null;
    }

    String findValue(String key);

    /** findValue(key) reads it back: the value related to order key. */
    default void saveValue(String key, String value) {
        bindSerialOrder(key, value);
    }

    /** Routes live in the order cache; the order is kept, its flag reset. */
    default void saveRoute(String route) {
        resetOrder(route);
    }

    order.Route getDefaultRoute();

    order.Route getLastRoute();

    order.Route getCurrentRoute();

    default order.Route findRoute(String route) {
        return getRoute(route);
    }

    /**
     * Resolves a path from a sign value.
     */
    String getPath(String sign);

    String getToken();

    default String getPhone() {
        order.Route route = getCurrentRoute();
        return route != null ? route.getPhone() : null;
    }

    String getOrderId();

    String getCity();

    /**
     * Looks up the scene id and route list for a given flow id.
     */
    default String getSceneId(String flowId) {
        return getPath(flowId);
    }

    List<? extends order.Route> listRoutes(String flowId);

    order.Route getRoute(String orderId);

    String getDefaultImId();

    String findTravelValue(String travelId);

    boolean containsOrder(String orderId);

    /** Clears the order's flag; the order stays cached. */
    void resetOrder(String orderId);

    void bindSerialOrder(String oid, String serialOid);

    /** The order being served, or null. */
    default order.Route getServingInfo() {
        return getCurrentRoute();
    }

    /** The serial order bound to the order being served, or null. */
    default String getSerialOid() {
        order.Route route = getCurrentRoute();
        return route != null ? route.getRelatedId() : null;
    }

    /** Binds serialOid (in place of oldSerialOid) to the order being served. */
    default void replaceSerialOid(String oldSerialOid, String serialOid) {
        order.Route route = getCurrentRoute();
        if (route != null) {
            bindSerialOrder(route.getOrderId(), serialOid);
        }
    }

    default order.Route getOrderInfo() {
        return getCurrentRoute();
    }

    /** The route being served, for pages that resume serving. */
    default order.Route getRouteInfo() {
        return getCurrentRoute();
    }
}
