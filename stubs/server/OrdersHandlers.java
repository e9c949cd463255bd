// Stands in for the app's server: the order endpoints (broadcast-order card and strive status,
// SFC carpool travel checks and travel flow), answered from orders kept in memory here.
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class OrdersHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;
    static final int ERRNO_NOT_FOUND = 10404;

    /** Broadcast orders the server knows, by oid (each a JSON-ready map). */
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    /** SFC travel states, by travel id. */
    static final Map<String, Integer> TRAVELS = new ConcurrentHashMap<>();

    private OrdersHandlers() {
    }

    private static AppServer.Reply need(AppServer.Request request, String... names) {
        for (String name : names) {
            String v = request.param(name);
            if (v == null || v.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, name + " is required");
            }
        }
        return null;
    }

    static void install(AppServer server) {
        server.register("dOrderCard", (request, state) -> {
            AppServer.Reply missing = need(request, "oid");
            if (missing != null) return missing;
            Map<String, Object> order = ORDERS.get(request.param("oid"));
            return order == null ? AppServer.Reply.error(ERRNO_NOT_FOUND, "order not found")
                    : AppServer.Reply.ok(order);
        });
        server.register("dQueryStriveStatus", (request, state) -> {
            AppServer.Reply missing = need(request, "oid");
            if (missing != null) return missing;
            Map<String, Object> order = ORDERS.get(request.param("oid"));
            if (order == null) return AppServer.Reply.error(ERRNO_NOT_FOUND, "order not found");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oid", request.param("oid"));
            data.put("strived", Boolean.TRUE.equals(order.get("strived")));
            return AppServer.Reply.ok(data);
        });
        server.register("dSfcCheckStriveOrder", (request, state) -> {
            AppServer.Reply missing = need(request, "oid");
            if (missing != null) return missing;
            Map<String, Object> order = ORDERS.get(request.param("oid"));
            if (order == null || Boolean.TRUE.equals(order.get("strived"))) {
                return AppServer.Reply.error(ERRNO_NOT_FOUND, "order is no longer available");
            }
            return AppServer.Reply.ok(null);
        });
        server.register("dSfcCheckTravelStatus", (request, state) -> {
            AppServer.Reply missing = need(request, "travel_id");
            if (missing != null) return missing;
            Integer status = TRAVELS.get(request.param("travel_id"));
            if (status == null) return AppServer.Reply.error(ERRNO_NOT_FOUND, "travel not found");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", status);
            return AppServer.Reply.ok(data);
        });
        for (String api : new String[]{"dBeginTravel", "dQueryRoute", "dGetTravelDetail", "dChangeRoutePlanning", "dInviteDetail"}) {
            server.register(api, (request, state) -> {
                AppServer.Reply missing = need(request, "travel_id");
                if (missing != null) return missing;
                String travelId = request.param("travel_id");
                Integer status = TRAVELS.get(travelId);
                if (status == null) return AppServer.Reply.error(ERRNO_NOT_FOUND, "travel not found");
                if ("dBeginTravel".equals(api)) {
                    TRAVELS.put(travelId, status = 2);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("travel_id", travelId);
                data.put("status", status);
                return AppServer.Reply.ok(data);
            });
        }
    }
}
