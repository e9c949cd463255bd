// Stands in for the POI server's start-info endpoint (poiservice/startinfo): the known places
// (MapHandlers.PLACES) near the reverse point, nearest first, as start and recommended start points.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DepartureHandlers {

    /** The coordinate type the last start-info request named. */
    public static volatile String lastCoordinateType;

    private DepartureHandlers() {
    }

    static void install(AppServer server) {
        server.register("poiservice/startinfo", (request, state) -> {
            lastCoordinateType = request.param("coordinate_type");
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(request.param("reverse_lat"));
                lng = Double.parseDouble(request.param("reverse_lng"));
            } catch (RuntimeException e) {
                return AppServer.Reply.error(10001, "reverse_lat and reverse_lng are required");
            }
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> p : MapHandlers.placesNear(lat, lng)) {
                near.add(Collections.singletonMap("base_info", p));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("searchId", "start-" + System.nanoTime());
            data.put("language", request.param("lang"));
            data.put("startPoints", near);
            data.put("recStartPoints", near);
            if (!near.isEmpty()) data.put("startPoi", near.get(0));
            return AppServer.Reply.ok(data);
        });
    }
}
