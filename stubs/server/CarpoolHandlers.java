// Stands in for the app's server: the carpool route plan ("dQueryRoutePlanning"), the travel's
// unfinished orders (those ServingHandlers keeps) in the order they are served, by oid; and the
// states of a travel's orders ("dGetOrderState"): an order this server does not know is not legal.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CarpoolHandlers {

    private CarpoolHandlers() {
    }

    /** Puts a served order (ServingHandlers.putOrder) into a travel. */
    public static void joinTravel(String oid, String travelId) {
        Map<String, Object> order = ServingHandlers.ORDERS.get(oid);
        if (order != null) {
            order.put("travel_id", travelId);
        }
    }

    static void install(AppServer server) {
        server.register("dQueryRoutePlanning/index", (request, state) -> {
            String travelId = request.param("travel_id");
            if (travelId == null || travelId.isEmpty()) {
                return AppServer.Reply.error(OrdersHandlers.ERRNO_PARAM_MISSING, "travel_id is required");
            }
            List<String> oids = new ArrayList<>();
            for (Map<String, Object> order : ServingHandlers.ORDERS.values()) {
                if (travelId.equals(order.get("travel_id")) && ((Number) order.get("status")).intValue() < 5) {
                    oids.add(String.valueOf(order.get("oid")));
                }
            }
            oids.sort(null);
            List<Map<String, Object>> routes = new ArrayList<>();
            for (String oid : oids) {
                Map<String, Object> stop = new LinkedHashMap<>();
                stop.put("oid", oid);
                routes.add(stop);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("routes", routes);
            return AppServer.Reply.ok(data);
        });
        server.register("dGetOrderState/index", (request, state) -> {
            String oids = request.param("oids");
            if (oids == null || oids.isEmpty()) {
                return AppServer.Reply.error(OrdersHandlers.ERRNO_PARAM_MISSING, "oids is required");
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (String oid : oids.split(",")) {
                Map<String, Object> order = ServingHandlers.ORDERS.get(oid);
                Map<String, Object> orderState = new LinkedHashMap<>();
                orderState.put("oid", oid);
                orderState.put("is_legal", order != null ? 1 : 0);
                orderState.put("order_status", order != null ? order.get("status") : 0);
                orders.add(orderState);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orders", orders);
            return AppServer.Reply.ok(data);
        });
    }
}
