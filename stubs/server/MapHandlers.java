// Stands in for the map servers: traffic-light resources ("trafficlight/res": a zip holding one
// file per request parameter, named by it, holding its value), reverse geocoding ("reversegeo",
// under poiservice/ or at the POI host's root as MapServerConfig names it; answered from the
// places kept here: those within 500 m of the point, nearest first), recommended places
// ("recommend": the same places near lat/lng) and the key-report history ("keyreport/history",
// kept in memory).
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MapHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;
    static final double MAX_DISTANCE_M = 500;

    /** Places the geo server knows: poi_id, displayname, address, lat, lng, city_id, city_name. */
    public static final List<Map<String, Object>> PLACES = new CopyOnWriteArrayList<>();
    /** History reports received, each its form parameters. */
    public static final List<Map<String, Object>> HISTORY_REPORTS = new CopyOnWriteArrayList<>();
    /** Map settings (navi-conf) kept per driver id: the last accepted version and settings. */
    public static final Map<Long, com.didi.map.setting.sdk.business.pb.Response> NAVI_CONF =
            new java.util.concurrent.ConcurrentHashMap<>();

    private MapHandlers() {
    }

    public static Map<String, Object> place(String poiId, String name, double lat, double lng) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("poi_id", poiId);
        p.put("displayname", name);
        p.put("address", name);
        p.put("lat", lat);
        p.put("lng", lng);
        return p;
    }

    /** The request's parameters as a zip: one entry per parameter, named by it, holding its value. */
    static byte[] zipOf(AppServer.Request request) {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map.Entry<String, Object> p : request.params.entrySet()) {
                out.putNextEntry(new ZipEntry(p.getKey()));
                out.write(String.valueOf(p.getValue()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return zip.toByteArray();
    }

    static void install(AppServer server) {
        server.register("trafficlight/res", (request, state) -> AppServer.Reply.bytes(zipOf(request)));
        server.register("reversegeo", (request, state) -> nearby(request, "rego_result", false));
        server.register("recommend", (request, state) -> nearby(request, "rec_poi_list", true));
        server.register("keyreport/history", (request, state) -> {
            HISTORY_REPORTS.add(new LinkedHashMap<>(request.params));
            return AppServer.Reply.ok(null);
        });
        server.register("navi-conf/v1/fetch", (request, state) -> naviConf(request, false));
        server.register("navi-conf/v1/update", (request, state) -> naviConf(request, true));
    }

    /**
     * The map settings server (protobuf Request in, Response out). fetch answers the driver's kept
     * version and settings (version 0 when none); update keeps the request's settings as the next
     * version, or answers errCode 10003 when the request's version is not the kept one.
     */
    private static AppServer.Reply naviConf(AppServer.Request request, boolean update) {
        com.didi.map.setting.sdk.business.pb.Request conf;
        try {
            conf = new com.squareup.wire.Wire().parseFrom(request.bytes, com.didi.map.setting.sdk.business.pb.Request.class);
        } catch (java.io.IOException e) {
            return AppServer.Reply.httpError(400, "not a navi-conf request");
        }
        com.didi.map.setting.sdk.business.pb.Response kept = NAVI_CONF.get(conf.driverId);
        long version = kept == null ? 0 : kept.confVersion;
        com.didi.map.setting.sdk.business.pb.Response.Builder answer =
                new com.didi.map.setting.sdk.business.pb.Response.Builder().errCode(0).confVersion(version);
        if (update && (conf.confVersion == null || conf.confVersion != version)) {
            answer.errCode(10003).errMsg("conf version is " + version);
        } else if (update) {
            NAVI_CONF.put(conf.driverId, answer.confVersion(version + 1).confInfo(conf.confInfo).build());
        } else if (kept != null) {
            answer.confInfo(kept.confInfo);
        }
        return AppServer.Reply.bytes(answer.build().toByteArray());
    }

    /** The places within 500 m of the request's lat/lng, nearest first, under key (as RpcPois when asPois). */
    private static AppServer.Reply nearby(AppServer.Request request, String key, boolean asPois) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lng = Double.parseDouble(request.param("lng"));
        } catch (RuntimeException e) {
            return AppServer.Reply.error(ERRNO_PARAM_MISSING, "lat and lng are required");
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : placesNear(lat, lng)) {
            items.add(asPois ? Collections.singletonMap("base_info", p) : p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, items);
        return AppServer.Reply.ok(data);
    }

    /** The places kept here within 500 m of lat/lng, nearest first. */
    static List<Map<String, Object>> placesNear(double lat, double lng) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : PLACES) {
            if (distance(lat, lng, (Double) p.get("lat"), (Double) p.get("lng")) <= MAX_DISTANCE_M) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Double.compare(distance(lat, lng, (Double) a.get("lat"), (Double) a.get("lng")),
                distance(lat, lng, (Double) b.get("lat"), (Double) b.get("lng"))));
        return found;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
