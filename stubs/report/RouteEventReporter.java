// Stand-in for the map SDK's route event reporter (report.RouteEventReporter): events go to the
// Omega tracker stand-in.
package report;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class RouteEventReporter {
    private RouteEventReporter() {
    }

    public static void report(String eventId, String content) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("content", content);
        Omega.trackEvent(eventId, attrs);
    }

    public static void reportAvoidIconEvent(boolean visible, String cityId, String orderId, String orderType,
                                            String type, String position) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("visible", visible ? 1 : 0);
        attrs.put("city_id", cityId);
        attrs.put("order_id", orderId);
        attrs.put("order_type", orderType);
        attrs.put("type", type);
        attrs.put("position", position);
        Omega.trackEvent("route_avoid_icon", attrs);
    }
}
