/*
 * Presents a navigation Route through the RouteInfo interface. Most getters read one field or
 * method of the wrapped route and return a fixed fallback (null, 0, -1, false or "0") when the
 * route is null. The route-point and waypoint getters first hand off to a RouteProxy when one has
 * been set through setRouteProxy and UserContext reports the Hawii navigation context as not
 * initialised for the configured traveller id. Coordinates handed out are new LatLng instances
 * built from the route's values. The class also holds a caller-supplied route key, route strategy
 * and a string-keyed extras map, and nests adapters for a native parser pointer and for
 * traffic-light time windows.
 */
package app.navi2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.UserContext;
import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import config.NaviConfig;
import guideinfo.PageGuidePicInfo;
import guideinfo.ToastInfo;
import routeapi.LightInfo.TrafficLight;
import routeapi.RouteInfo;
import routeapi.RouteProxy;
import navigation.guide.PassPoint;
import navigation.guide.Route;
import navigation.guide.EtaTracker.TimeWindow;
import traffic.model.TrafficEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route reference is final and set only in the constructor, so a null route stays null for the
 * object's lifetime, and each getter's null branch is its only result.
 */
public class NavigationPlanDescriptor implements RouteInfo {

    public final Route route;
    /**
     * Free-form side data keyed by string; putExtra overwrites an existing value for the same key
     * and getExtra returns null for an absent key.
     */
    public  Map<String, Object> extras = new HashMap<>();

    public String routeKey;
    public RouteStrategy routeStrategy;
    /**
     * Once this is non-null, getRoutePoints and getWayPoints consult it whenever the navigation
     * context is not initialised, bypassing the route's own data entirely.
     */
    public RouteProxy routeProxy = null;

    public NavigationPlanDescriptor(Route route) {
        this.route = route;
    }

    /**
     * Returns the route's distance text under this interface method; no separate event id is read.
     */
    @Override
    public String getAvoidEventId() {
        if (route == null) {
            return null;
        }
        return route.getDistanceText();
    }

    /**
     * Logs each call, so callers that poll distance frequently add one log line per call.
     */
    @Override
    public long getDistance() {
        if(route==null){
            HWLog.log("navsdk","getDistance route==null");
            return 0;
        }
        HWLog.log("navsdk","getDistance:"+route.distance);
        return route.distance;
    }

    @Override
    public byte[] getExtendData() {
        if (route == null) {
            return null;
        }
        return route.extendData;
    }

    /**
     * Returns the same value as getRouteName.
     */
    @Override
    public String getRouteId() {
        if (route == null) {
            return null;
        }
        return route.getRouteName();
    }

    /**
     * Produces a new list rather than the route's own list; null and empty point lists both yield
     * null, not an empty list.
     */
    @Override
    public List<LatLng> getRoutePoints() {
        if(routeProxy!=null && !UserContext.isInitHawiiNavi(NaviConfig.DidiTraverId)){
            HWLog.log("hw","NavigationPlanDescriptor getRoutePoints proxy");
            return routeProxy.getRoutePoints();
        }
        if (route == null) {
            return null;
        }

        ArrayList<LatLng> coorList = route.points;
        if (coorList == null) {
            return null;
        }

        int size = coorList.size();
        if (size == 0) {
            return null;
        }

        List<LatLng> list = new ArrayList<>(size);
        LatLng latlng;
        // Null entries are skipped, so the result can be shorter than the source; for example 5
        // points with one null give a list of 4, which shifts indices relative to route.points.
        for (int i = 0; i < size; i++) {
            latlng = coorList.get(i);
            if (latlng != null) {
                list.add(new LatLng(latlng));
            }
        }

        return list;
    }

    @Override
    public String getRouteTag() {
        if (route == null) {
            return null;
        }
        return route.routeTag;
    }

    /**
     * Returns seconds in the car-engine branch; for example a stored time of 25 yields 1500, while
     * any other engine returns the stored value unchanged.
     */
    @Override
    public int getTime() {
        if(route==null){
            HWLog.log("navsdk","getTime route==null");
            return 0;
        }
        // the car engine reports the route time in minutes
        if(route.getEngine()!=null && route.getEngine() instanceof CarEngine){
            HWLog.log("navsdk","getTime:"+route.time*60);
            return route.time * 60;
        }
        HWLog.log("navsdk","getTime:"+route.time);
        return route.time;
    }

    @Override
    public byte[] getTrafficEvent() {
        if (route == null) {
            return null;
        }
        return route.event;
    }

    @Override
    public List<TrafficEvent> getTrafficStatus() {
        if (route == null) {
            return null;
        }
        return route.traffics;
    }

    /**
     * Builds waypoint descriptors from the route's pass points, resolving each one's position
     * through route.points by its coorIndex.
     */
    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        if(routeProxy!=null && !UserContext.isInitHawiiNavi(NaviConfig.DidiTraverId)){
            HWLog.log("hw","NavigationPlanDescriptor getWayPoints proxy");
            return routeProxy.getWayPoints();
        }
        if (route == null) {
            return null;
        }
        // A zero or negative pass-point count returns null, whereas a positive count whose points
        // are all rejected returns an empty list.
        int count = route.getPassPointCount();
        if (count <= 0) {
            return null;
        }

        ArrayList<LatLng> coorList = route.points;
        if (coorList == null) {
            return null;
        }

        if (coorList.size() == 0) {
            return null;
        }

        NavigationNodeDescriptor desc = null;
        List<NavigationNodeDescriptor> list = new ArrayList<>();
        PassPoint pp;
        for (int i = 0; i < count; i++) {
            pp = route.getPassPoint(i);
            // A pass point is kept only if it exists, has a non-negative pointIndex and a
            // coorIndex inside route.points; rejected ones are only logged.
            if(pp!=null  && pp.pointIndex>=0 && pp.coorIndex < coorList.size() && pp.coorIndex >=0) {
                desc = new NavigationNodeDescriptor();
                desc.coorIndex = pp.coorIndex;
                desc.targetPoint = new LatLng(coorList.get(pp.coorIndex));
                // Uses the loop index, not the list position, so rejected points leave gaps; with
                // 3 pass points where the second is rejected, the list holds two entries with
                // passPointIndex 0 and 2.
                desc.passPointIndex = i;
                // Every pass point at or before the route cursor index is marked arrived; with
                // cursor index 1, points 0 and 1 are arrived and point 2 is not.
                if (i <= route.getCursorIndex()) {
                    desc.hasArrived = true;
                }
                desc.poiLatLng = pp.poiLatlng;
                desc.poiName = pp.name;
                desc.poiUID = pp.uid;
                desc.address = pp.addr;
                list.add(desc);
            }else {
                if(pp==null){
                    HWLog.log("navpass","navpass null");
                }else {
                    HWLog.log("navpass","passplace in="+pp.pointIndex+",coor="+pp.coorIndex);
                }
            }
        }
        return list;
    }

    @Override
    public void setRouteProxy(RouteProxy routeProxy) {
        // The logged flag is true when the proxy being set is null.
        HWLog.log("hw","NavigationPlanDescriptor setRouteProxy proxy:"+(routeProxy==null));
        this.routeProxy = routeProxy;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        return route.trafficIndexList;
    }

    @Override
    public String getRouteKey() {
        return routeKey;
    }

    @Override
    public ArrayList<ToastInfo> getToastList() {
        if (route == null) {
            return null;
        }
        return route.toastList;
    }

    /**
     * The key must be non-null, and a key that was never put returns null.
     */
    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public LineStatus getLineStatus() {
        return route.getLineStatus();
    }

    @Override
    public List<String> getTagList() {
        throw new RuntimeException();
    }

    public void putExtra(@NonNull String key, @NonNull Object value) {
        extras.put(key, value);
    }

    @Override
    public boolean isCharge() {
        if (route == null) {
            return false;
        }
        return route.isCharge;
    }

    @Override
    public int getLightCount() {
        if(route==null){
            return 0;
        }
        return route.lightCnt;
    }

    @Override
    public String getEmptyEventId() {
        return null;
    }

    @Override
    public int getRouteFlag() {
        return 0;
    }

    /**
     * Builds the point from the route's end POI; null when either the route or the end POI is
     * missing.
     */
    @Override
    public LatLng getFirstSpecialPoint() {
        if(route!=null && route.getEndPoi()!=null){
            return new LatLng(route.getEndPoi().point);
        }
        return null;
    }

    @Override
    public int getSpecialFlag() {
        throw new RuntimeException();
    }

    @Override
    public int getUnusedIntAt(int i) {
        throw new RuntimeException();
    }

    /**
     * Returns the route cursor index, or -1 with no route; getArrivedIndex returns the same value.
     */
    public int getCurrentIndex() {
        if (route == null) {
            return -1;
        }
        return route.getCursorIndex();
    }

    /**
     * Yields the route's inner route value as-is, or null when either the route or that value is
     * absent.
     */
    @Override
    public String getInnerRouteValue() {
        if (route == null) {
            return null;
        }
        String innerRouteValue = route.innerRouteValue;
        if (innerRouteValue != null) {
            return innerRouteValue;
        }

        return null;
    }

    @Nullable
    @Override
    public List<ClickBlockBubbleParam> getBlockInfos() {
        return route.blockInfos;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    /**
     * Builds the point from the route's start POI, the mirror of getFirstSpecialPoint.
     */
    @Override
    public LatLng getSecondSpecialPoint() {
        if(route!=null && route.getStartPoi()!=null){
            return new LatLng(route.getStartPoi().point);
        }
        return null;
    }

    @Override
    public String getDistanceInfo() {
        if (route == null) {
            return null;
        }
        return route.distanceInfo;
    }

    @Override
    public long getDynamicEta() {
        if(route!=null){
            return route.dynamicETA;
        }
        return 0;
    }

    public String getKeyRoadName() {
        if(route==null){
            HWLog.log("navsdk","keyRoadName route==null");
            return "";
        }
        return route.getRoadName();
    }

    @Override
    public String getBlankName() {
        return "";
    }

    @Override
    public ArrayList<LatLng> getTrafficStartPoints() {
        if (route == null) {
            return null;
        }
        return route.getTrafficStartPoints();
    }

    /**
     * Wraps the cursor's time window at index i; the wrapper tolerates a null window by returning
     * its fallback values.
     */
    @Override
    public TrafficLight getTrafficLight(int i) {
        if (route == null) {
            return null;
        }

        return new TrafficLightWrapper(route.getCursor().getWindow(i));
    }

    /**
     * Uses -1 to tell a missing route apart from a real distance of 0, which getDistance also
     * returns for a null route.
     */
    public long getDistanceOrNegative() {
        if (route == null) {
            return -1;
        }
        return getDistance();
    }

    @Override
    public int getArrivedIndex() {
        if (route == null) {
            return -1;
        }
        return route.getCursorIndex();
    }

    @Override
    public int getGuideIndex() {
        if(route==null){
            return 0;
        }
        return route.getGuideIndex();
    }

    /**
     * Returns a new LatLng only when the stored position is non-null and passes isValidLatLng; a
     * position at about (0,0) is logged and treated as absent.
     */
    @Override
    public LatLng getInnerRoutePos() {
        if (route == null) {
            return null;
        }
        LatLng latLng = route.innerRoutePos;
        if (latLng != null) {
            if(isValidLatLng(latLng)) {
                return new LatLng(route.innerRoutePos);
            }else {
                HWLog.log("getInnerRoutePos","innerRoutePos latlng is (0,0)");
            }
        }
        return null;
    }

    @Override
    public boolean isMotorRoute() {
        return false;
    }

    /**
     * 明细图片数据
     */
    @Nullable
    @Override
    public PageGuidePicInfo getPageGuidePicInfo() {
        if(route != null){
            return route.pageGuidePicInfo;
        }
        return null;
    }

    /**
     * A point counts as invalid only when both latitude and longitude lie within 0.001 of zero;
     * for example (0.0005, 0.0002) is invalid while (0.0005, 30.0) is valid.
     */
    public final boolean isValidLatLng(LatLng latLng) {
        return !(Math.abs(latLng.latitude - 0.0) < 0.001) || !(Math.abs(latLng.longitude - 0.0) < 0.001);
    }

    /**
     * Any exception, including the NumberFormatException that Integer.valueOf throws for null or
     * non-numeric text such as "12a", leaves the default in place.
     */
    public final int parseIntOrDefault(String num, int defaultValue) {
        int ret = defaultValue;
        try {
            ret = Integer.valueOf(num);
        } catch (Exception e) {
        }
        return ret;
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    /**
     * Requires non-empty toast text, a non-empty tag and a tag position; otherwise the failure is
     * logged and null is returned.
     */
    @Override
    @Nullable
    public FutureTrafficDescriptor getFutureTrafficDescriptor() {
        if( route != null && !TextUtils.isEmpty(route.futureTrafficToast)
            && !TextUtils.isEmpty(route.futureTrafficTag)
            && route.futureTrafficPos != null){
            FutureTrafficDescriptor futureTrafficDescriptor = new FutureTrafficDescriptor();
            futureTrafficDescriptor.toastInfo = route.futureTrafficToast;
            // The placeholder is filled only for tags "0" and "1"; other tags keep the toast text
            // unchanged, placeholder included.
            if (("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag))
                    && route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
                // The tag ETA is read as seconds added to the current local time; for example
                // "900" at 14:10 gives "14:25", while an unparseable ETA falls back to 0 and shows
                // the current time.
                int eta = parseIntOrDefault(route.futureTrafficTagETA, 0);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, eta);
                String timeStr = new SimpleDateFormat("HH:mm").format(calendar.getTime());
                futureTrafficDescriptor.toastInfo = futureTrafficDescriptor.toastInfo.replace("<future_traffic_tag_expect_time>", timeStr);
            }
            futureTrafficDescriptor.tagPosition = route.futureTrafficPos;
            futureTrafficDescriptor.tagValue = route.futureTrafficTag;
            HWLog.log("hw", "trafficTag " + futureTrafficDescriptor.toString());
            return futureTrafficDescriptor;
        }
        // Reached only when one of the three required future-traffic values is missing; the last
        // logged item is true when the position is null.
        HWLog.log("hw", "NavigationPlanDescriptor trafficTag failed:"+route.futureTrafficToast + " tag:" + route.futureTrafficTag
                + " pos:" + (route.futureTrafficPos == null));
        return null;
    }

    /**
     * Wraps the cursor's base time window, while getTrafficLight selects a window by index.
     */
    @Override
    public TrafficLight getRouteLight() {
        if (route == null) {
            return null;
        }
        return new TrafficLightWrapper(route.getCursor().getBaseWindow());
    }

    @Override
    public boolean isMultiRoute() {
        return false;
    }

    @Override
    public LatLng getTollPoint() {
        if (route == null) {
            return null;
        }
        if (route.tollPos != null) {
            return new LatLng(route.tollPos);
        }
        return null;
    }

    @Override
    @Nullable
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        return route.routeIntersectionInfo;
    }

    @Override
    public int getHitRestrictType() {
        return route == null ? 0 : route.hitRestrictType;
    }

    @Override
    public boolean hasRouteProxy() {
        return routeProxy != null;
    }

    @Override
    public String getRouteName() {
        if (route == null) {
            return null;
        }
        return route.getRouteName();
    }

    @Override
    public ArrayList<ToastInfo> getToastInfoList() {
        if (route == null) {
            return null;
        }

        return route.toastInfoList;
    }

    @Override
    public List<RouteSectionWithName> getRoadNames() {
        if (route == null) {
            return null;
        }
        return route.roadnames;
    }

    /**
     * Falls back to the string "0" without a route; otherwise returns the route's price string as
     * stored.
     */
    @Override
    public String getTollChargePrice() {
        if(route == null){
            return "0";
        }

        return route.tollChargePrice;
    }

    /**
     * Takes the route parser's SWIG void pointer and returns its raw native address as a long
     * through NativePointerHolder.
     */
    @Override
    public long getNativeHandle() {
        SWIGTYPE_p_void parser = route.getParser().getPointer();
        return NativePointerHolder.getPointer(new NativePointerHolder(parser));
    }

    /**
     * Captures the C address of a SWIG pointer once at construction through
     * SWIGTYPE_p_void.getCPtr, so later reads return that stored value.
     */
    public static class NativePointerHolder extends SWIGTYPE_p_void {
        public final long nativePointer;

        public NativePointerHolder(SWIGTYPE_p_void cPtor){
            this.nativePointer = SWIGTYPE_p_void.getCPtr(cPtor);
        }

        public static long getPointer(NativePointerHolder obj) {
            return obj.nativePointer;
        }
    }

    @Override
    public int getEtaTimeSecond() {
        if(route == null){
            return 0;
        }
        return route.etaTimeSecond;
    }

    /**
     * Maps TrafficLight queries onto an EtaTracker time window: index to index, light-on to the
     * window's invalid flag, color to start time and status to end time.
     */
    public static class TrafficLightWrapper implements TrafficLight {
        public TimeWindow timeWindow;

        public TrafficLightWrapper(TimeWindow trafficLight) {
            this.timeWindow = trafficLight;
        }
        @Override
        public int getLightIndex() {
            // A null window reports -1 for index, color and status and false for light-on, so
            // callers must treat -1 as no data.
            if (timeWindow != null) {
                return timeWindow.getIndex();
            }
            return -1;
        }

        @Override
        public boolean isLightOn() {
            if (timeWindow != null) {
                return timeWindow.isInvalid();
            }
            return false;
        }

        @Override
        public int getLightColor() {
            if (timeWindow != null) {
                return timeWindow.getStartTime();
            }
            return -1;
        }

        @Override
        public int getLightStatus() {
            if (timeWindow != null) {
                return timeWindow.getEndTime();
            }
            return -1;
        }
    }
}
