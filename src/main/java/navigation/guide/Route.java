/*
 * Models one planned route and the progress of a trip along it. Geometry, traffic events, toll,
 * road-name and toast data sit in public fields that callers fill and read directly, while the
 * pass points are paired with time windows held in the EtaTracker created at construction. The
 * pass-point methods add and clear windows together with the list, and advancePassPoint moves the
 * tracker's cursor through the pass points and then onto the destination. Equality depends on
 * type, time, distance, distance text, end POIs and the point list, not on the mutable traffic or
 * guidance data.
 */
package navigation.guide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.outer.navigation.DriverDistanceInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import guideinfo.PageGuidePicInfo;
import guideinfo.ToastInfo;
import traffic.model.TrafficEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class Route implements persist.StreamSerializable {

    /**
     * Non-static inner class, so each instance needs an enclosing Route; dynamicInfo holds one.
     */
    public class RouteRef {
        public int route_type;

        public String pre_routeid; //previous route id

        public int valid_time;
        public int valid_distance;
    }

    public static final int ROUTE_TYPE_CAR = 1;
    public static final int ROUTE_TYPE_WALK = 2;

    /**
     * 路况拥挤
     */
    public static final int TRAFFIC_HEAVY = 1;
    /**
     * 未拥挤
     */
    public static final int TRAFFIC_LIGHT = 0;
    /**
     * 阻塞
     */
    public static final int TRAFFIC_BLOCK = 2;
    /**
     * 无路况
     */
    public static final int TRAFFIC_NONE = 3;
    /**
     * 暗红色
     */
    public static final int TRAFFIC_DARK_RED = 4;
    public static final String TRAFFIC_PLACE_HOLDER = "future_traffic_tag_expect_time";

    public String futureTrafficTag;
    public LatLng futureTrafficPos;
    public String futureTrafficTagETA;
    public String futureTrafficToast;
    @Nullable
    public DriverYawReason driverYawReason;
    public ArrayList<ToastInfo> toastList;
    public ArrayList<TrafficEvent> traffics;
    public List<RouteIntersectionInfo> routeIntersectionInfo;
    public int guideIndex;
    public String routeName;
    public String distanceText;
    public String outerTag;

    public String label;

    public String args;

    public parse.LinkUpdater parser;

    public ArrayList<Long> tollPrices;

    public List<LatLng> tollList;
    public int progressPercent;

    public static final int STATUS_INVALID = 0;
    public static final int STATUS_DESTINATION_ARRIVED = 1;
    public static final int STATUS_PASSPOINT_ARRIVED = 2;

    public List<RouteSectionWithName> roadnames;
    public int guideTime;
    public LatLng tollPos;
    public String tollChargePrice;
    public boolean isCharge;
    public int lightCnt;

    public byte[] rgdata;
    public byte[] oradata;
    public byte[] event;
    public byte[] extendData;

    public int stepIndex;

    public int ngPackStrategy;
    public String distanceInfo;
    public Object extraData;
    public final int protocolVersion = 101;

    /**
     * 起点
     */
    public Poi startPoi;

    /**
     * 终点
     */
    public Poi endPoi;
    public int ret_code = 0;
    public String routeTag;

    @NonNull
    public final EtaTracker etaTracker;
    public int hitRestrictType = 0;
    /**
     * 秒
     */
    public int etaTimeSecond;

    public int type = ROUTE_TYPE_CAR;

    public LatLng innerRoutePos;
    public String innerRouteValue;

    @Nullable
    public ArrayList<ClickBlockBubbleParam> blockInfos;
    @Nullable
    public ArrayList<ReasonForUnreasonableRouteIconParam> reasonInfos;

    public long routeParseTime;

    public long dynamicETA;
    public RouteRef dynamicInfo;

    public ArrayList<ToastInfo> toastInfoList;

    @Nullable
    public PageGuidePicInfo pageGuidePicInfo;

    /**
     * Starts every list empty rather than null and sets guideIndex, progressPercent,
     * trafficOverview and hideIndex to -1. The tracker is given this route only after time,
     * distance and the lists are assigned.
     */
    public Route(int time, int distance) {
        passPoints = new ArrayList<>();
        lights = new ArrayList<>();
        lightCnt = 0;
        distanceInfo = "";
        points = new ArrayList<>();
        roadnames = new ArrayList<>();
        fishboneRoadnames = new HashSet<>();
        trafficIndexList = new ArrayList<>();
        tollList = new ArrayList<>();
        tollPrices = new ArrayList<>();
        isShowLight = false;
        hideIndex = -1;
        destinationPoint = null;
        circleFillCorlor = 0;
        circleStrokeColor = 0;
        trafficOverview = -1;
        bTrafficRoute = false;
        isLocal = false;
        traffics = new ArrayList<>();
        guideIndex = -1;
        label = "";
        progressPercent = -1;
        stepIndex = 0;
        routeIntersectionInfo = new ArrayList<>();
        driverDistanceInfo = new DriverDistanceInfo();
        this.time = time;
        this.distance = distance;
        etaTracker = new EtaTracker(this);
    }

    /**
     * A null or non-Route argument falls through to Object identity, giving false. Otherwise type,
     * time, distance, distanceInfo, both end POIs and the point count are checked first, then
     * points pairwise in order, so the same points in another order are unequal; pass points,
     * traffic and labels are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Route)) {
            return super.equals(o);
        }
        Route route = (Route) o;
        if (route.type != this.type || route.distance != this.distance
                || !com.didi.hawaii.utils.EqualsUtil.isEqual(route.distanceInfo, this.distanceInfo)
                || !com.didi.hawaii.utils.EqualsUtil.isEqual(route.startPoi, this.startPoi)
                || !com.didi.hawaii.utils.EqualsUtil.isEqual(route.endPoi, this.endPoi)
                || route.time != this.time
                || route.points.size() != this.points.size()) {
            return false;
        }
        for (int i = 0; i < route.points.size(); i++) {
            if (!com.didi.hawaii.utils.EqualsUtil.isEqual(route.points.get(i), this.points.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Releases the parser at collection time unless NavConfig.isChangeRouteParseGc is set, in
     * which case the parser is left untouched here.
     */
    @Override
    public void finalize() throws Throwable {
        if (!com.didi.hawiinav.common.utils.NavConfig.isChangeRouteParseGc && this.parser != null) {
            this.parser.release();
            this.parser = null;
        }
        super.finalize();
    }

    public void setGuideIndex(int index) {
        this.guideIndex = index;
    }
    public void readFromStream(DataInputStream in, boolean old) throws Exception {

    }

    /**
     * Clears the windows together with the list so no window outlives its pass point.
     */
    public void clearPassPoints() {
        passPoints.clear();
        etaTracker.clearWindows();
    }

    /**
     * Returns null instead of throwing for a position outside 0 to size minus 1.
     */
    public PassPoint getPassPoint(int pos) {
        return pos >= 0 && pos < passPoints.size() ? passPoints.get(pos) : null;
    }

    /**
     * Only positions strictly after the cursor are updated; at or before it the tracker is not
     * touched and false is returned. With the cursor at 1, pos 2 is updated while pos 1 returns
     * false.
     */
    public boolean updateWindowAfterCursor(int pos, int lowerBound, int upperBound) {
        if (pos > getCursorIndex()) {
            return etaTracker.updateWindow(pos, lowerBound, upperBound);
        }
        return false;
    }

    public int getGuideIndex() {
        return guideIndex;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setParser(parse.LinkUpdater parser) {
        this.parser = parser;
    }

    public String getRouteName() {
        return this.routeName;
    }

    /** The engine that planned this route; a car engine reports the time in minutes. */
    public Object engine;

    public Object getEngine() {
        return engine;
    }

    /** Name of the key road of this route. */
    public String keyRoadName;

    public String getRoadName() {
        return keyRoadName;
    }

    /**
     * Returns the tracker itself rather than an index; getCursorIndex gives the index.
     */
    @NonNull
    public EtaTracker getCursor() {
        return etaTracker;
    }

    public String getDistanceText() {
        return this.distanceText;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * A null collection is ignored. Every element, null included, is appended, but only non-null
     * points get a window, keyed by pointIndex, whose first bound is the route time times 60 and
     * whose second is the raw distance; for time 25 and distance 8000 each window starts as 1500
     * and 8000.
     */
    public void addPassPoints(Collection<PassPoint> collection) {
        if (collection == null) {
            return;
        }
        passPoints.addAll(collection);
        for (PassPoint pointBase : collection) {
            if (pointBase != null) {
                etaTracker.windows.put(pointBase.pointIndex,
                        new EtaTracker.TimeWindow(pointBase.pointIndex, time * 60, distance));
            }
        }
    }

    public void setOuterTag(String outerTag) {
        this.outerTag = outerTag;
    }

    /**
     * Returns null, not an empty status, when there are no traffic events; otherwise one item per
     * event in list order, carrying its coordinates, shape offset ratios and status.
     */
    public LineStatus getLineStatus() {
        if (traffics == null || traffics.isEmpty()) {
            return null;
        }
        LineStatus lineStatus = new LineStatus();
        for (TrafficEvent event : traffics) {
            lineStatus.items.add(new LineStatus.Item(event.coorStart, event.coorEnd, event.beginShapeOffRatio, event.endShapeOffRatio, event.status));
        }
        return lineStatus;
    }

    /**
     * 推进到下一个途经点
     *
     * @return STATUS_PASSPOINT_ARRIVED、STATUS_DESTINATION_ARRIVED 或 STATUS_INVALID
     */
    public int advancePassPoint() {
        // The literal returns 2, 1 and 0 equal the STATUS_* constants. With two pass points and
        // the cursor at 0, a call moves it to 1 and returns 2; the next moves it to 2, equal to
        // the size, updates the base window and returns 1; a third only logs and returns 0.
        if (etaTracker.currentIndex + 1 < passPoints.size()) {
            etaTracker.currentIndex++;
            etaTracker.updateWindow(etaTracker.currentIndex, Integer.MIN_VALUE, Integer.MIN_VALUE);
            return 2;
        }
        if (etaTracker.currentIndex + 1 == passPoints.size()) {
            etaTracker.currentIndex++;
            etaTracker.updateBaseWindow(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return 1;
        }
        HWLog.log(1, "Route", "can't set passpoint because " + etaTracker.currentIndex + ", while passpoint.size=" + passPoints.size());
        return 0;
    }

    /**
     * Null points are dropped. Unlike addPassPoints, the bounds come from the arguments:
     * lowerBound is multiplied by 60 and upperBound is stored as given, so 10 and 3000 become 600
     * and 3000.
     */
    public void addPassPoint(PassPoint point, int lowerBound, int upperBound) {
        if (point == null) {
            return;
        }
        passPoints.add(point);
        etaTracker.windows.put(point.pointIndex, new EtaTracker.TimeWindow(point.pointIndex, lowerBound * 60, upperBound));
    }

    public int getGuideTime() {
        return this.guideTime;
    }

    /**
     * Delegates to the tracker's base window, the one advancePassPoint updates on reaching the
     * destination and setEndPoi resets.
     */
    public boolean isPassed(int lowerBound, int upperBound) {
        return etaTracker.updateBaseWindow(lowerBound, upperBound);
    }

    public parse.LinkUpdater getParser() {
        return this.parser;
    }

    public int getStepIndex() {
        return this.stepIndex;
    }

    public int getPassPointCount() {
        return this.passPoints.size();
    }

    /**
     * Changing the destination resets the base window; setting the start POI has no such effect.
     */
    public void setEndPoi(Poi endPoi) {
        this.endPoi = endPoi;
        etaTracker.resetBaseWindow();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOuterTag() {
        return this.outerTag;
    }

    public void advanceTo(int cursor) {
        etaTracker.advanceTo(cursor);
    }

    public Object getExtraData() {
        return this.extraData;
    }

    /**
     * Takes a fraction and stores a truncated whole percent: 0.456 gives 45, 1.0 gives 100.
     */
    public void setProgressPercent(double progressPercent) {
        this.progressPercent = (int) (100.0d * progressPercent);
    }

    public void setExtraData(Object extra) {
        this.extraData = extra;
    }

    /**
     * Returns the live list, so additions made through it get no tracker window.
     */
    @NonNull
    public List<PassPoint> getPassPoints() {
        return this.passPoints;
    }

    public Poi getStartPoi() {
        return this.startPoi;
    }

    public int getCursorIndex() {
        return this.etaTracker.currentIndex;
    }

    public void setStartPoi(Poi startPoi) {
        this.startPoi = startPoi;
    }

    /**
     * Returns -1 when the cursor is -1, otherwise the coorIndex of the pass point at the cursor.
     */
    public int getCursorCoorIndex() {
        if (etaTracker.currentIndex == -1) {
            return -1;
        }
        return passPoints.get(etaTracker.currentIndex).coorIndex;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }


    public Poi getEndPoi() {
        return this.endPoi;
    }

    public void setGuideTime(int guidetime) {
        this.guideTime = guidetime;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    /**
     * Scans in order and returns the info of the first toast whose kind matches; null when the
     * list is null, empty or has no match.
     */
    @Nullable
    public String getToastInfo(int kind) {
        if (this.toastList != null && this.toastList.size() > 0) {
            Iterator<ToastInfo> it = this.toastList.iterator();
            while (it.hasNext()) {
                ToastInfo toastInfo = it.next();
                if (toastInfo.kind == kind) {
                    return toastInfo.info;
                }
            }
        }

        return null;
    }

    /**
     * Replaces the list without touching the tracker's windows, unlike clearPassPoints and
     * addPassPoints.
     */
    public void setPassPoints(List<PassPoint> points) {
        this.passPoints = points;
    }

    /**
     * Collects each traffic event's startPoint in list order into a new list.
     */
    @Deprecated
    public ArrayList<LatLng> getTrafficStartPoints() {
        ArrayList<LatLng> temp = new ArrayList<>();
        for (TrafficEvent event : traffics) {
            temp.add(event.startPoint);
        }
        return temp;
    }


    public List<LatLng> lights;
    /**
     * The reference is final but the contents change; equals compares them in order.
     */
    public final ArrayList<LatLng> points;
    public List<PassPoint> passPoints;
    /**
     * Fixed at construction; used by equals and as the bounds for windows added through
     * addPassPoints.
     */
    public final int time;
    public final int distance;
    public DriverDistanceInfo driverDistanceInfo;
    public int trafficOverview;
    public boolean bTrafficRoute;
    public boolean isLocal;
    public Collection<RouteSectionWithName> fishboneRoadnames;
    public boolean isShowLight;

    public ArrayList<Integer> trafficIndexList;

    public int hideIndex;

    public LatLng destinationPoint;
    public int circleFillCorlor;
    public int circleStrokeColor;

    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    @Override
    public String toString() {
        return "Route{" +
                "futureTrafficTag='" + futureTrafficTag + '\'' +
                ", futureTrafficPos=" + futureTrafficPos +
                ", futureTrafficTagETA='" + futureTrafficTagETA + '\'' +
                ", futureTrafficToast='" + futureTrafficToast + '\'' +
                '}';
    }
}
