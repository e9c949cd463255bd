// Stands in for the app's server: the home endpoints (home menu and index, the driver's online
// status, running dispatches, listen cards, business server config, listen mode, order-boom notices), answered from the driver
// state kept in memory here; and the home load's other requests (driver info and tools, reward activities, listen-card
// switches and their update, entry cards, order-boom ranges of the request's city).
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
    /** The city id of the last dIndex/index request. */
    public static volatile String indexCityId;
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

    /** The driver's listen-card switches, card type -> status (set by dUpdateDriverFeature, handed out by dGetActivityInfo). */
    public static final Map<Integer, Integer> LISTEN_FEATURES = new java.util.concurrent.ConcurrentHashMap<>();
    /** The personal center's driver tools (util_key, util_title, util_url) handed out by dInfo/index. */
    public static final List<Map<String, Object>> DRIVER_TOOLS = new CopyOnWriteArrayList<>();
    /** Reward activity groups (card_groups of dGetIndexActs/index). */
    public static final List<Map<String, Object>> REWARD_GROUPS = new CopyOnWriteArrayList<>();
    /** Home entry cards (dGetHomeCard). */
    public static final List<Map<String, Object>> HOME_CARDS = new CopyOnWriteArrayList<>();
    /** Order-boom ranges (name, date, range) by city id (dGetBoomRangeList). */
    public static final Map<String, List<Map<String, Object>>> BOOM_RANGES = new java.util.concurrent.ConcurrentHashMap<>();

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
            indexCityId = request.param("city_id");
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
        server.register("dInfo/index", (request, state) -> {
            String driverId = request.param("driver_id");
            if (driverId == null || driverId.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "driver_id is required");
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            LoginHandlers.UIDS.forEach((phone, uid) -> {
                if (uid.equals(driverId)) profile.put("d_info_cell", phone);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", profile);
            data.put("driver_tools", new ArrayList<>(DRIVER_TOOLS));
            return AppServer.Reply.ok(data);
        });
        server.register("dGetIndexActs/index", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("card_groups", new ArrayList<>(REWARD_GROUPS));
            return AppServer.Reply.ok(data);
        });
        server.register("dGetActivityInfo", (request, state) -> {
            List<Map<String, Object>> buttons = new ArrayList<>();
            LISTEN_FEATURES.forEach((type, status) -> buttons.add(Map.of("type", type, "status", status)));
            return AppServer.Reply.ok(Map.of("buttons", buttons));
        });
        server.register("dUpdateDriverFeature/index", (request, state) -> {
            String features = request.param("update_features");
            List<Map<String, Object>> list = features == null ? null : new com.google.gson.Gson().fromJson(features,
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType());
            if (list == null || list.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "update_features is required");
            }
            for (Map<String, Object> feature : list) {
                LISTEN_FEATURES.put(((Number) feature.get("type")).intValue(), ((Number) feature.get("status")).intValue());
            }
            return AppServer.Reply.ok(null);
        });
        server.register("dGetHomeCard", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("city_id", request.param("city_id"));
            data.put("cards", new ArrayList<>(HOME_CARDS));
            return AppServer.Reply.ok(data);
        });
        server.register("dGetBoomRangeList", (request, state) -> {
            String cityId = request.param("city_id");
            if (cityId == null || cityId.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "city_id is required");
            }
            return AppServer.Reply.ok(new ArrayList<>(BOOM_RANGES.getOrDefault(cityId, List.of())));
        });
        server.register("dGetRunningDispatchs", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ids", new ArrayList<>(RUNNING_DISPATCHES));
            return AppServer.Reply.ok(data);
        });
    }
}
