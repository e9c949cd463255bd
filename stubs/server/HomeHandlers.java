// Stands in for the app's server: the home endpoints (home menu and index, the driver's online
// status, running dispatches, listen cards, business server config, listen mode, order-boom notices), answered from the driver
// state kept in memory here.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    /** 1 registered driver; 0 not yet (the home page then shows the registration page). */
    public static volatile int regStatus = 1;
    public static volatile String regUrl = "";
    /** 1 shows the V2 home page. */
    public static volatile int unionVersion = 0;
    /** 1 online, 0 offline. */
    public static volatile int onlineStatus = 0;
    /** The business server config handed out by dGetServerConfig. */
    public static final Map<String, Object> SERVER_CONFIG = new java.util.concurrent.ConcurrentHashMap<>();
    /** Ids of the driver's running dispatches. */
    public static final List<String> RUNNING_DISPATCHES = new CopyOnWriteArrayList<>();
    /** The driver's listen mode handed out by dGetListenMode (fiter_order, good_order, real_order, county_order). */
    public static final Map<String, Object> LISTEN_MODE = new java.util.concurrent.ConcurrentHashMap<>();
    /** Order-boom notices the driver asked for (dAddBoomNotice), as "order_id/trip_id". */
    public static final List<String> BOOM_NOTICES = new CopyOnWriteArrayList<>();
    /** The home menu's quick links (title, jump_url). */
    public static final List<Map<String, Object>> QUICK_LINKS = new CopyOnWriteArrayList<>();
    /** When set ("intercept_data", "data"), dSetOnlineStatus refuses a start-off (errno 1) with this intercept. */
    public static final Map<String, Object> START_OFF_INTERCEPT = new java.util.concurrent.ConcurrentHashMap<>();
    /** When set ("intercept_data", "data"), dSetOnlineStatus refuses the first end-off since going online with this intercept. */
    public static final Map<String, Object> END_OFF_INTERCEPT = new java.util.concurrent.ConcurrentHashMap<>();
    /** Whether the driver was refused an end-off since going online (a second end-off goes through). */
    public static volatile boolean endOffIntercepted;

    private HomeHandlers() {
    }

    private static Map<String, Object> driverInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("reg_status", regStatus);
        info.put("reg_url", regUrl);
        return info;
    }

    static void install(AppServer server) {
        server.register("nIndex/menu", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", driverInfo());
            data.put("union_version", unionVersion);
            data.put("quick_links", new ArrayList<>(QUICK_LINKS));
            return AppServer.Reply.ok(data);
        });
        server.register("dIndex/index", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", driverInfo());
            data.put("union_version", unionVersion);
            return AppServer.Reply.ok(data);
        });
        server.register("dSetOnlineStatus", (request, state) -> {
            String status = request.param("status");
            if (status == null || status.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "status is required");
            }
            if ("1".equals(status) && !START_OFF_INTERCEPT.isEmpty()) {
                AppServer.Reply reply = AppServer.Reply.error(1, "start-off intercepted");
                reply.body.put("data", START_OFF_INTERCEPT.get("data"));
                reply.body.put("intercept_data", START_OFF_INTERCEPT.get("intercept_data"));
                return reply;
            }
            if ("0".equals(status) && !END_OFF_INTERCEPT.isEmpty() && !endOffIntercepted) {
                endOffIntercepted = true;
                AppServer.Reply reply = AppServer.Reply.error(1, "end-off intercepted");
                reply.body.put("data", END_OFF_INTERCEPT.get("data"));
                reply.body.put("intercept_data", END_OFF_INTERCEPT.get("intercept_data"));
                return reply;
            }
            onlineStatus = Integer.parseInt(status) == 1 ? 1 : 0;
            if (onlineStatus == 1) {
                endOffIntercepted = false;
            }
            return AppServer.Reply.ok(null);
        });
        server.register("dGetOnlineStatus", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", onlineStatus);
            return AppServer.Reply.ok(data);
        });
        server.register("dGetServerConfig", (request, state) -> AppServer.Reply.ok(new LinkedHashMap<>(SERVER_CONFIG)));
        server.register("dGetListenCard", (request, state) -> AppServer.Reply.ok(new LinkedHashMap<>()));
        server.register("dGetListenMode", (request, state) -> AppServer.Reply.ok(new LinkedHashMap<>(LISTEN_MODE)));
        server.register("dAddBoomNotice", (request, state) -> {
            String orderId = request.param("order_id");
            String tripId = request.param("trip_id");
            if ((orderId == null || orderId.isEmpty()) && (tripId == null || tripId.isEmpty())) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "order_id or trip_id is required");
            }
            BOOM_NOTICES.add(orderId + "/" + tripId);
            return AppServer.Reply.ok(null);
        });
        server.register("dGetRunningDispatchs", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ids", new ArrayList<>(RUNNING_DISPATCHES));
            return AppServer.Reply.ok(data);
        });
    }
}
