// Stands in for the app's server: the location report endpoint (dUploadCollectInfo), keeping the
// reports it received in memory here, and the city lookup (dGetCityInfo) over a small city table.
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    /** Every collect-info report received, in arrival order. */
    public static final List<Map<String, Object>> REPORTS = new CopyOnWriteArrayList<>();

    static final int ERRNO_NO_CITY = 20001;
    /** Farthest a fix may be from a city's centre to count as in it. */
    static final double MAX_CITY_RADIUS_KM = 60;

    /** id, name, centre lat, centre lng. */
    static final Object[][] CITIES = {
            {"1", "北京市", 39.9042, 116.4074},
            {"4", "上海市", 31.2304, 121.4737},
            {"3", "深圳市", 22.5431, 114.0579},
            {"5", "杭州市", 30.2741, 120.1551},
    };

    private LocationHandlers() {
    }

    static void install(AppServer server) {
        server.register("dUploadCollectInfo", (request, state) -> {
            String bizStatus = request.param("biz_status");
            if (bizStatus == null || bizStatus.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "biz_status is required");
            }
            REPORTS.add(new java.util.LinkedHashMap<>(request.params));
            return AppServer.Reply.ok(null);
        });
        server.register("dGetCityInfo", (request, state) -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(request.param("lat"));
                lng = Double.parseDouble(request.param("lng"));
            } catch (RuntimeException e) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "lat and lng are required");
            }
            for (Object[] city : CITIES) {
                double dLat = Math.toRadians(lat - (Double) city[2]);
                double dLng = Math.toRadians(lng - (Double) city[3]) * Math.cos(Math.toRadians(lat));
                if (6371 * Math.sqrt(dLat * dLat + dLng * dLng) <= MAX_CITY_RADIUS_KM) {
                    java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
                    data.put("city_id", city[0]);
                    data.put("city_name", city[1]);
                    data.put("country", "CN");
                    return AppServer.Reply.ok(data);
                }
            }
            return AppServer.Reply.error(ERRNO_NO_CITY, "no city at this location");
        });
    }
}
