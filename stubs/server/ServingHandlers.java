// Stands in for the app's server: the serving endpoints (running order, order detail, arrived,
// begin/end charge, cancel, travel detail, status message box, drunk-passenger report, trip-end detail,
// destination-change reply, scene card, call-status upload), answered from the orders this stand-in keeps (putOrder seeds one).
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServingHandlers {

    static final int ERRNO_NO_ORDER = 10002;
    static final int ERRNO_BAD_STATUS = 10003;

    /** oid -> order fields (oid, status, travel_id, from_name, to_name ...). */
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();

    private ServingHandlers() {
    }

    /** Seeds (or replaces) an order the driver serves. */
    public static void putOrder(String oid, int status, String toName) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("oid", oid);
        order.put("status", status);
        order.put("to_name", toName);
        ORDERS.put(oid, order);
    }

    public static void clear() {
        ORDERS.clear();
    }

    private static AppServer.Reply move(AppServer.Request request, int from, int to, Object data) {
        Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
        if (order == null) {
            return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
        }
        if (((Number) order.get("status")).intValue() != from) {
            return AppServer.Reply.error(ERRNO_BAD_STATUS, "order status is " + order.get("status"));
        }
        order.put("status", to);
        return AppServer.Reply.ok(data);
    }

    static void install(AppServer server) {
        server.register("dGetRunningOrder/index", (request, state) -> {
            for (Map<String, Object> order : ORDERS.values()) {
                if (((Number) order.get("status")).intValue() < 5) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("oid", order.get("oid"));
                    data.put("travel_id", order.get("travel_id"));
                    return AppServer.Reply.ok(data);
                }
            }
            return AppServer.Reply.ok(new LinkedHashMap<>());
        });
        server.register("dGetOrderDetail/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            return order == null ? AppServer.Reply.error(ERRNO_NO_ORDER, "no such order") : AppServer.Reply.ok(order);
        });
        server.register("dArrived/index", (request, state) -> move(request, 1, 2, new LinkedHashMap<>()));
        server.register("dBeginCharge/index", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("record_flag", 1);
            data.put("record_info", record);
            return move(request, 2, 4, data);
        });
        server.register("dEndCharge/index", (request, state) -> move(request, 4, 5, new LinkedHashMap<>()));
        server.register("dCancelOrder/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null || ((Number) order.get("status")).intValue() >= 4) {
                return AppServer.Reply.error(ERRNO_BAD_STATUS, "order can not be cancelled");
            }
            order.put("status", 6);
            return AppServer.Reply.ok(new LinkedHashMap<>());
        });
        server.register("dGetTravelDetail/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("oid", order.get("oid"));
            detail.put("status", order.get("status"));
            detail.put("to", order.get("to_name"));
            Map<String, Object> orderInfo = new LinkedHashMap<>();
            orderInfo.put("order_detail", detail);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_list", java.util.Collections.singletonList(orderInfo));
            return AppServer.Reply.ok(data);
        });
        server.register("dGetMsgBox/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", order.get("status"));
            return AppServer.Reply.ok(data);
        });
        server.register("dGetDrunkReportInfo/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("question_id", "drunk_" + order.get("oid"));
            return AppServer.Reply.ok(data);
        });
        server.register("dDrunkReport/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            order.put("drunk_answer", request.param("answer_type"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("text", String.valueOf(request.param("answer_type")));
            return AppServer.Reply.ok(data);
        });
        server.register("dUpdateDestReply/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            order.put("dest_reply", request.param("accept_status"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oid", order.get("oid"));
            data.put("is_accept", "1".equals(request.param("accept_status")));
            data.put("to_address", order.get("to_name"));
            return AppServer.Reply.ok(data);
        });
        server.register("dGetSceneCard", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", order.get("to_name"));
            data.put("content", "city " + request.param("city_id"));
            return AppServer.Reply.ok(data);
        });
        server.register("dUploadCallStatus", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            order.put("call_status", request.param("status"));
            return AppServer.Reply.ok(new LinkedHashMap<>());
        });
        server.register("dGetTripEndDetail/index", (request, state) -> {
            Map<String, Object> order = ORDERS.get(String.valueOf(request.param("oid")));
            if (order == null) {
                return AppServer.Reply.error(ERRNO_NO_ORDER, "no such order");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_info", order);
            data.put("control_title", ((Number) order.get("status")).intValue() == 6
                    ? "Order cancelled" : "Trip ended");
            return AppServer.Reply.ok(data);
        });
    }
}
