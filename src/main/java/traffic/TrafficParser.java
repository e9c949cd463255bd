/*
 * Builds and holds a route's traffic state: traffic events over coordinate ranges, per-segment
 * traffic times, and the name of the route the events came from. parseResponse fills events and
 * times from a JSON body, or, when the response has no body, from lists already on the response.
 * decodeRoute fills the events from the first route of a decoded route response and records that
 * route's name. Events from parseResponse pass validateTraffics before they replace the stored
 * list. The public lists are cleared and refilled in place, never reassigned.
 */
package traffic;

import androidx.annotation.Nullable;

import com.didi.hawaii.utils.JsonUtil;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.TrafficResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import navigation.guide.Route;
import traffic.model.SegmentTraffic;
import traffic.model.TrafficEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import route.RouteResponse;
import util.CrashReporter;

public class TrafficParser {

    /**
     * JSON keys read by parseResponse, for the top-level arrays and for the fields of each entry.
     */
    public static final String INFORM_TYPE = "informType";

    public static final String TRAFFIC_TIMES = "trafficTimes";
    public static final String COORDINATE_END = "coordinateEnd";
    public static final String SPEED = "speed";
    public static final String SHAPE_TYPE = "shapeType";
    public static final String END_X = "endX";
    public static final String EVENT_TYPE = "eventType";
    public static final String ROUTE_EVENTS = "routeEvents";
    public static final String EVENT_ID = "eventID";
    public static final String END_Y = "endY";
    public static final String COORDINATE_START = "coordinateStart";
    public static final String ARROW_PIC_URL = "arrowPicUrl";
    public static final String X = "x";
    public static final String TRAFFIC_TIME = "trafficTime";
    public static final String Y = "y";

    public final @Nullable
    NavigationWrapper_V2 navigationWrapper;
    public ArrayList<TrafficEvent> traffics = new ArrayList<>();
    /**
     * Stays null until decodeRoute succeeds. parseResponse never changes it, so it can describe a
     * route other than the one the current events came from.
     */
    public String trafficsRouteId = null;
    public ArrayList<SegmentTraffic> times = new ArrayList<>();

    public TrafficParser(@Nullable NavigationWrapper_V2 navigationWrapper) {
        this.navigationWrapper = navigationWrapper;
    }

    /**
     * Rejects a null or empty list, then walks the events in order. Each end must not be less than
     * its start, starts must not decrease, and an event with shapeType 1 must not start before the
     * previous event's end. Only the immediately preceding event is compared, not the furthest end
     * seen. Example: (start 0, end 5) then (start 3, end 8) throws if the second event has
     * shapeType 1, and passes otherwise.
     */
    public final void validateTraffics(List<TrafficEvent> trafficEvents) throws IOException {
        if (trafficEvents == null || trafficEvents.size() == 0) {
            throw new IOException("Traffic exception: empty traffic");
        }
        // Both trackers begin at 0, so a first event with a negative start fails the start check.
        int lastEnd = 0;
        int lastStart = 0;
        for (TrafficEvent event : trafficEvents) {
            int end = event.coorEnd;
            int start = event.coorStart;
            if (end < start) {
                throw new IOException("Traffic exception: the end is less than the start");
            }
            if (start < lastStart) {
                throw new IOException("Traffic exception: the start is less than the last start");
            }
            if (start < lastEnd && event.shapeType == 1) {
                throw new IOException("Traffic exception: the start is less than the last end");
            }
            lastEnd = end;
            lastStart = start;
        }
    }

    public final void parseResponse(TrafficResponse response) throws Exception {
        if (response.data != null) {
            // The body is decoded with the response's own charset. A malformed body makes the
            // JSONObject constructor throw out of this method, before any stored list is touched.
            final JSONObject all = new JSONObject(new String(response.data, response.charset));
            if (all.has(ROUTE_EVENTS)) {

                final JSONArray events = JsonUtil.getJSONArray(all, ROUTE_EVENTS);
                // A missing or null routeEvents array leaves the stored events unchanged.
                if (events != null) {
                    final ArrayList<TrafficEvent> trafficEvents = new ArrayList<>();
                    for (int i = 0; i < events.length(); i++) {
                        final JSONObject obj = events.getJSONObject(i);
                        final TrafficEvent trafficEvent = new TrafficEvent();
                        trafficEvent.eventId = JsonUtil.getInt(obj, EVENT_ID);
                        trafficEvent.eventType = JsonUtil.getInt(obj, EVENT_TYPE);
                        trafficEvent.informType = JsonUtil.getInt(obj, INFORM_TYPE);
                        trafficEvent.shapeType = JsonUtil.getInt(obj, SHAPE_TYPE);
                        trafficEvent.speed = JsonUtil.getInt(obj, SPEED);
                        trafficEvent.coorStart = JsonUtil.getInt(obj, COORDINATE_START);
                        trafficEvent.coorEnd = JsonUtil.getInt(obj, COORDINATE_END);

                        // The start point takes the y key first and x second, and the end point
                        // likewise takes endY then endX. Each point is copied into a new LatLng.
                        final LatLng start = new LatLng(JsonUtil.getDouble(obj, Y), JsonUtil.getDouble(obj, X));
                        trafficEvent.startPoint = new LatLng(start);
                        final LatLng end = new LatLng(JsonUtil.getDouble(obj, END_Y), JsonUtil.getDouble(obj, END_X));
                        trafficEvent.endPoint = new LatLng(end);
                        trafficEvents.add(trafficEvent);
                    }
                    // Validation runs before the clear, so a rejected list throws and the
                    // previously stored events survive.
                    validateTraffics(trafficEvents);
                    traffics.clear();
                    traffics.addAll(trafficEvents);
                }
            }
            if (all.has(TRAFFIC_TIMES)) {

                final JSONArray times = JsonUtil.getJSONArray(all, TRAFFIC_TIMES);
                if (times != null) {
                    ArrayList<SegmentTraffic> trafficTimes = new ArrayList<>();
                    for (int i = 0; i < times.length(); i++) {
                        final JSONObject obj = times.getJSONObject(i);
                        // Entries come in segment order, so the index is the entry's position.
                        final SegmentTraffic event = new SegmentTraffic();
                        event.segmentIndex = i;
                        event.trafficTime = JsonUtil.getInt(obj, TRAFFIC_TIME);
                        trafficTimes.add(event);
                    }
                    // The stored times are replaced wholesale only after every entry has been
                    // read.
                    this.times.clear();
                    this.times.addAll(trafficTimes);
                }
            }
        } else {
            // Without a body, the response's prebuilt lists are used as they are. Events are still
            // validated, but times are copied with no checks.
            if (response.trafficStatuses != null) {
                validateTraffics(response.trafficStatuses);
                traffics.clear();
                traffics.addAll(response.trafficStatuses);
            }
            if (response.trafficTimes != null) {
                times.clear();
                times.addAll(response.trafficTimes);
            }
        }
    }

    // Keeps the traffic of the first decoded route and returns its guidance data.
    public synchronized byte[] decodeRoute(byte[] response) {
        try {
            // The route-decode options are passed as null and -1 values, and the navigation
            // wrapper may be null.
            RouteResponse r = RouteDecoder.decode(response, null, -1, navigationWrapper, -1L);
            if (r != null && r.routes != null && r.routes.size() >= 1) {
                Route route = r.routes.get(0);
                // Only the first route is considered. If it is null or has no traffic, nothing is
                // stored and null is returned.
                if (route != null && route.traffics != null && route.traffics.size() >= 1) {
                    traffics.clear();
                    traffics.addAll(route.traffics);
                    trafficsRouteId = route.getRouteName();
                    return route.rgdata;
                }
            }
        } catch (Exception e) {
            // Any decode failure is reported rather than rethrown. The stored events and route
            // name stay as they were, and the caller gets null.
            CrashReporter.reportCrash(e);
        }
        return null;
    }

}
