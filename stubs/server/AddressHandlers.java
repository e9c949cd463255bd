// Stands in for the POI/address servers: text search and city list over the places the geo
// server knows (MapHandlers.PLACES), common addresses per uid ("poiservice/commonaddress/*") and
// the home/company backup per uid ("poiservice/homecompany/*"), kept in memory here.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AddressHandlers {

    public static final int ERRNO_PARAM_MISSING = 10001;

    /** Common addresses by uid, then by type (3 home, 4 company). */
    public static final Map<String, Map<String, Map<String, Object>>> COMMON = new ConcurrentHashMap<>();
    /** Commute info by uid: toWorkTime, toHomeTime, isTripMessageTipsOpen. */
    public static final Map<String, Map<String, Object>> COMMUTE = new ConcurrentHashMap<>();
    /** Home/company backup by uid: home_poi, company_poi, homeCompanySwitch, updateTime. */
    public static final Map<String, Map<String, Object>> HOME_COMPANY = new ConcurrentHashMap<>();

    private AddressHandlers() {
    }

    private static String uid(AppServer.Request request) {
        String uid = request.param("uid");
        return uid == null || uid.isEmpty() ? request.param("user_id") : uid;
    }

    static void install(AppServer server) {
        // "textsearch" answers under poiservice/ and at the POI host's root (MapServerConfig).
        server.register("textsearch", (request, state) -> {
            String query = request.param("query");
            if (query == null || query.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "query is required");
            }
            String city = request.param("city_id");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : MapHandlers.PLACES) {
                boolean cityOk = city == null || "0".equals(city) || city.equals(String.valueOf(p.get("city_id")));
                if (cityOk && String.valueOf(p.get("displayname")).contains(query)) {
                    found.add(p);
                }
            }
            return AppServer.Reply.ok(found);
        });
        server.register("poiservice/destination", (request, state) -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(request.param("target_lat"));
                lng = Double.parseDouble(request.param("target_lng"));
            } catch (RuntimeException e) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "target_lat and target_lng are required");
            }
            List<Map<String, Object>> near = MapHandlers.placesNear(lat, lng);
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> rec = new ArrayList<>();
            for (Map<String, Object> p : near) {
                rec.add(java.util.Collections.singletonMap("base_info", p));
            }
            data.put("searchId", "dest-" + System.nanoTime());
            if (!near.isEmpty()) {
                data.put("result_poi", rec.get(0));
                data.put("destination_poi", rec.get(0));
                data.put("cityId", near.get(0).get("city_id"));
            }
            data.put("recEndPoints", rec);
            return AppServer.Reply.ok(data);
        });
        server.register("poiservice/commute/get", (request, state) -> {
            String uid = uid(request);
            if (uid == null || uid.isEmpty()) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "uid is required");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("commuteInfo", COMMUTE.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()));
            return AppServer.Reply.ok(data);
        });
        server.register("poiservice/commute/update", (request, state) -> {
            String uid = uid(request);
            if (uid == null || uid.isEmpty()) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "uid is required");
            Map<String, Object> info = COMMUTE.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
            if (request.param("to_work_time") != null) info.put("toWorkTime", request.param("to_work_time"));
            if (request.param("to_home_time") != null) info.put("toHomeTime", request.param("to_home_time"));
            if (request.param("commute_push_switch") != null) {
                info.put("isTripMessageTipsOpen", Integer.parseInt(request.param("commute_push_switch")));
            }
            return AppServer.Reply.ok(null);
        });
        server.register("poiservice/cities", (request, state) -> {
            Map<Object, Map<String, Object>> cities = new LinkedHashMap<>();
            String query = request.param("query");
            for (Map<String, Object> p : MapHandlers.PLACES) {
                Object id = p.get("city_id");
                boolean match = query == null || query.isEmpty() || String.valueOf(p.get("city_name")).contains(query);
                if (id != null && match && !cities.containsKey(id)) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("cityId", id);
                    c.put("name", p.get("city_name"));
                    cities.put(id, c);
                }
            }
            return AppServer.Reply.ok(new ArrayList<>(cities.values()));
        });
        server.register("poiservice/commonaddress/list", (request, state) -> {
            String uid = uid(request);
            if (uid == null || uid.isEmpty()) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "uid is required");
            return AppServer.Reply.ok(new ArrayList<>(COMMON.getOrDefault(uid, new LinkedHashMap<>()).values()));
        });
        server.register("poiservice/commonaddress/set", (request, state) -> {
            String uid = uid(request);
            String type = request.param("type");
            if (uid == null || uid.isEmpty() || type == null) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "uid and type are required");
            }
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("type", Integer.parseInt(type));
            poi.put("poi_id", request.param("poi_id"));
            poi.put("displayName", request.param("displayname"));
            poi.put("address", request.param("address"));
            if (request.param("lat") != null) poi.put("latitude", Double.parseDouble(request.param("lat")));
            if (request.param("lng") != null) poi.put("longitude", Double.parseDouble(request.param("lng")));
            COMMON.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(type, poi);
            return AppServer.Reply.ok(null);
        });
        server.register("poiservice/homecompany/get", (request, state) -> {
            String uid = uid(request);
            if (uid == null || uid.isEmpty()) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "uid is required");
            Map<String, Object> data = HOME_COMPANY.get(uid);
            if (data == null) {
                data = new LinkedHashMap<>();
                data.put("homeCompanySwitch", 0);
                data.put("updateTime", 0);
            }
            return AppServer.Reply.ok(data);
        });
        server.register("poiservice/homecompany/batchupdate", (request, state) -> {
            String uid = uid(request);
            String sw = request.param("switch_status");
            if (uid == null || uid.isEmpty() || sw == null) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "uid and switch_status are required");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("homeCompanySwitch", Integer.parseInt(sw));
            data.put("updateTime", request.param("update_time") == null ? 0 : Integer.parseInt(request.param("update_time")));
            for (String key : new String[]{"home_poi", "company_poi"}) {
                String poi = request.param(key);
                if (poi != null && !poi.isEmpty()) data.put(key, new com.google.gson.Gson().fromJson(poi, Map.class));
            }
            HOME_COMPANY.put(uid, data);
            return AppServer.Reply.ok(null);
        });
    }
}
