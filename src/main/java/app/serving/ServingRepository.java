package app.serving;

import java.util.List;

/**
 * Store to save/get data of serving
 */

public interface ServingRepository {

    /**
     * Key-value store for serving data, keyed by string.
     */
    boolean hasValue(String key);

    String findValue(String key);

    void saveValue(String key, String value);

    void saveRoute(String route);

    app.route.Route getDefaultRoute();

    app.route.Route getLastRoute();

    app.route.Route getCurrentRoute();

    app.route.Route findRoute(String route);

    /**
     * Resolves a path from a sign value.
     */
    String getPath(String sign);

    String getToken();

    String getPhone();

    String getOrderId();

    String getCity();

    /**
     * Looks up the scene id and route list for a given flow id.
     */
    String getSceneId(String flowId);

    List<? extends app.route.Route> listRoutes(String flowId);
}
