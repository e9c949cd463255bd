// Stands in for the app's server: the order selector's endpoints (the instant order list, page by
// page and sorted, and grabbing one of its orders), answered from the orders kept here.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OrderSelectorHandlers {

    /** errno of the list and grab answers when the driver may not pick orders. */
    public static final int ERRNO_DISALLOW = 100001;
    public static final int ERRNO_TAKEN = 100404;
    static final int PAGE_SIZE = 10;

    /** Selectable orders, each a JSON-ready map ("oid", "push_token", "dispatch_type", "create_time"). */
    public static final List<Map<String, Object>> ORDERS = new CopyOnWriteArrayList<>();
    /** Why the driver may not pick orders now, or null. */
    public static volatile String disallowReason;

    private OrderSelectorHandlers() {
    }

    /** Adds a selectable order. */
    public static Map<String, Object> addOrder(String oid, long createTime) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("oid", oid);
        order.put("push_token", "token-" + oid);
        order.put("create_time", createTime);
        ORDERS.add(order);
        return order;
    }

    private static Map<String, Object> disallow() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", disallowReason);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("disable_info", info);
        return data;
    }

    private static int intParam(AppServer.Request request, String name) {
        String v = request.param(name);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static void install(AppServer server) {
        server.register("dGetSelectableOrderList", (request, state) -> {
            if (disallowReason != null) {
                AppServer.Reply reply = AppServer.Reply.error(ERRNO_DISALLOW, disallowReason);
                reply.body.put("data", disallow());
                return reply;
            }
            int sortType = intParam(request, "sort_type");
            int page = intParam(request, "page");
            List<Map<String, Object>> sorted = new ArrayList<>(ORDERS);
            // sort type 1: newest first; 0: in the order they came
            if (sortType == 1) {
                sorted.sort(Comparator.comparingLong((Map<String, Object> o) -> ((Number) o.get("create_time")).longValue()).reversed());
            }
            int from = Math.min(page * PAGE_SIZE, sorted.size());
            int to = Math.min(from + PAGE_SIZE, sorted.size());
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("orders", sorted.subList(from, to));
            detail.put("has_more", to < sorted.size());
            List<Map<String, Object>> sortTypes = new ArrayList<>();
            sortTypes.add(sortType(0, "Default"));
            sortTypes.add(sortType(1, "Newest"));
            detail.put("sort_types", sortTypes);
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("sort_value", sortType);
            detail.put("extra_info", extra);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_detail", detail);
            return AppServer.Reply.ok(data);
        });
        server.register("dStriveSelectableOrder", (request, state) -> {
            String oid = request.param("oid");
            if (disallowReason != null) {
                return AppServer.Reply.error(ERRNO_DISALLOW, disallowReason);
            }
            for (Map<String, Object> order : ORDERS) {
                if (order.get("oid").equals(oid) && ORDERS.remove(order)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("oid", oid);
                    AppServer.Reply reply = AppServer.Reply.ok(data);
                    reply.body.put("oid", oid);
                    return reply;
                }
            }
            return AppServer.Reply.error(ERRNO_TAKEN, "The order was taken by another driver");
        });
    }

    private static Map<String, Object> sortType(int type, String name) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("type", type);
        t.put("name", name);
        return t;
    }
}
