// Stands in for the location server's network locating (dNlpLocate, asked by the location SDK's
// DIDINLPRequester): places the phone from the Wi-Fi access points and cells of the request that
// the server knows, as their signal-weighted centre (GCJ-02).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NlpHandlers {

    static final int ERRNO_NOTHING_KNOWN = 20101;

    /** Known emitters: Wi-Fi BSSID or cell "mcc:mnc:lac:cid", lat, lng, range in metres. */
    static final Object[][] KNOWN = {
            {"0c:4b:54:a1:10:01", 39.90870, 116.39750, 40},
            {"0c:4b:54:a1:10:02", 39.90910, 116.39810, 40},
            {"0c:4b:54:a1:20:01", 31.23040, 121.47370, 50},
            {"460:0:4113:25106", 39.91000, 116.40000, 800},
            {"460:0:6220:33521", 31.23100, 121.47500, 900},
    };

    private NlpHandlers() {
    }

    static void install(AppServer server) {
        server.register("dNlpLocate", (request, state) -> {
            List<Object[]> seen = new ArrayList<>();
            for (Map<?, ?> wifi : list(request.params.get("wifis"))) {
                seen.add(new Object[]{String.valueOf(wifi.get("mac")).toLowerCase(), wifi.get("level")});
            }
            for (Map<?, ?> cell : list(request.params.get("cells"))) {
                seen.add(new Object[]{num(cell.get("mcc")) + ":" + num(cell.get("mnc")) + ":"
                        + num(cell.get("lac")) + ":" + num(cell.get("cid")), cell.get("sig")});
            }
            double sum = 0, lat = 0, lng = 0, range = 0;
            int used = 0;
            for (Object[] s : seen) {
                for (Object[] k : KNOWN) {
                    if (k[0].equals(s[0])) {
                        // Stronger signal (dBm nearer 0) weighs more.
                        double w = Math.max(1, 110 + (s[1] instanceof Number ? ((Number) s[1]).doubleValue() : -100));
                        sum += w;
                        lat += w * (Double) k[1];
                        lng += w * (Double) k[2];
                        range += w * (Integer) k[3];
                        used++;
                    }
                }
            }
            if (used == 0) {
                return AppServer.Reply.error(ERRNO_NOTHING_KNOWN, "no known wifi or cell");
            }
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("lat_gcj", lat / sum);
            loc.put("lon_gcj", lng / sum);
            loc.put("accuracy", (int) Math.round(range / sum));
            loc.put("confidence", (double) used / seen.size());
            List<Object> locations = new ArrayList<>();
            locations.add(loc);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ret_code", 0);
            data.put("locations", locations);
            return AppServer.Reply.ok(data);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> list(Object o) {
        return o instanceof List ? (List<Map<?, ?>>) o : new ArrayList<>();
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : -1;
    }
}
