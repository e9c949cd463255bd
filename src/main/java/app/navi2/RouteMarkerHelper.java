/*
 * Refreshes route markers and alternative-route bubbles on the map, using a NavigationHolder and a
 * NaviEngine2 fixed at construction. refreshMultiRouteMarkers reads the selected route's figures
 * once and compares every other route in the engine's summaries against them. For each one it
 * hands a TextLableOnRoute with the time, distance and traffic-light differences to the map's
 * bubble manager. refreshMarkerById and refreshMarkersOfType find markers by id in the holder,
 * push new route and flag lists into the marker's route, move it to its route points and redraw
 * it.
 */
package app.navi2;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.TypeUtils;
import com.didi.hawiinav.outer.navigation.NavigationHolder;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MapMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import navigation.guide.Route;
import routing.RouteData.MarkerSection;

public class RouteMarkerHelper {

    public final NavigationHolder navi;
    public final NaviEngine2 engine;

    public RouteMarkerHelper(@NonNull NavigationHolder navi, @NonNull NaviEngine2 engine) {
        this.navi = navi;
        this.engine = engine;
    }

    /**
     * Converts seconds to whole minutes. Negatives give 0, anything under a minute (including 0)
     * gives 1, and the rest are floored, so 150 seconds gives 2.
     */
    public final long toMinutes(long seconds) {
        if (seconds < 0)
            return 0;
        if (seconds < 60)
            return 1;
        return seconds / 60;
    }

    public final void refreshMarkersOfType(String id, ArrayList<Integer> routes, ArrayList<Integer> flags) {
        ArrayList<MapMarker> markers = navi.getMarkers();
        if (CollectionsUtils.isEmpty(markers)) {
            return;
        }

        updateMarkersOfType(markers, id, routes, flags);
    }

    /**
     * Updates every marker whose id equals the parsed id, not only the first. The route receives
     * flags before routes, and updateRoute gets the second point before the first, so a non-null
     * getPoints must hold at least two entries.
     */
    public final void updateMarkersOfType(List<MapMarker> markers, String id, ArrayList<Integer> routes, ArrayList<Integer> flags) {
        if (markers == null || markers.isEmpty()) {
            return;
        }

        for (MapMarker marker : markers) {
            if (marker != null && marker.getId() == TypeUtils.parseType(id)) {
                marker.getRoute().update(flags, routes);

                if (marker.getRoute().getPoints() != null) {
                    marker.updateRoute(marker.getRoute().getIndex(),
                            marker.getRoute().getPoints()[1], marker.getRoute().getPoints()[0]);
                }

                marker.redraw();
            }
        }
    }

    @MainThread
    public void refreshMarkerById(String routeId, ArrayList<Integer> routes, ArrayList<Integer> flags) {
        if (routes == null || flags == null) {
            return;
        }

        if (TextUtils.isEmpty(routeId)) {
            return;
        }

        List<MapMarker> markerList = navi.getMarkerList();

        if (markerList != null && !markerList.isEmpty()) {

            MapMarker matchedMarker = null;

            for (MapMarker marker : markerList) {
                // Long.valueOf throws NumberFormatException on a non-numeric routeId. Only the
                // first matching marker is refreshed, unlike in updateMarkersOfType.
                if (marker != null && marker.getId() == Long.valueOf(routeId)) {
                    matchedMarker = marker;
                    break;
                }
            }

            Iterator<Integer> iterator = flags.iterator();
            while (iterator.hasNext()) {
                Integer flag = iterator.next();
                if (flag == null) {
                    break;
                }
            }

            if (matchedMarker == null) {
                return;
            }

            matchedMarker.getRoute().update(flags, routes);
            if (matchedMarker.getRoute().getPoints() != null) {
                matchedMarker.updateRoute(matchedMarker.getRoute().getIndex(),
                        matchedMarker.getRoute().getPoints()[1],
                        matchedMarker.getRoute().getPoints()[0]);
            }

            matchedMarker.redraw();
        }
    }

    public DidiMap getMap() {
        return navi.getDidiMap();
    }

    /**
     * 算路气泡刷新
     */
    @MainThread
    public void refreshMultiRouteMarkers() {
        HWLog.log("nv_bubble", "refeshMultiRouteMarker---2");
        DidiMap map = getMap();

        if (navi.isDestroyed()) {
            return;
        }

        // A null current route returns early; a non-numeric route name throws here.
        Route selectRoute = engine.getCurrentRoute();
        if (selectRoute == null) {
            return;
        }
        // The type is 0 only when the main route's remaining distance is exactly 2, and 1
        // otherwise. Bubbles are posted only for type 0, so a remaining distance of 850 yields no
        // bubbles at all.
        int remainDistanceMeter = engine.getRemainingDistance(Long.valueOf(selectRoute.getRouteName()));
        int type = remainDistanceMeter == 2 ? 0 : 1;

        if (engine == null || map == null || map.getBubbleManager() == null) {
            return;
        }

        long mainRouteId = Long.valueOf(selectRoute.getRouteName());
        // Main-route figures are read once here and subtracted from each alternative's figures
        // below, so every difference is alternative minus main.
        long currentMainTime = toMinutes(engine.getRouteProgress(mainRouteId));
        long mainPathDistance = engine.getNextEventId(mainRouteId);
        int mainRoutePlateId = engine.getDistanceAlongRoute(mainRouteId);
        int jamIndexMain = engine.getJamIndex(mainRouteId);

        List<NavigationPlanDescriptor> routeList = engine.getRouteSummaries();
        if (routeList == null) return;
        for (int i = 0; i < routeList.size(); i++) {
            NavigationPlanDescriptor routeInfo = routeList.get(i);
            if (routeInfo == null || TextUtils.isEmpty(routeInfo.getRouteId())) continue;
            String roadName;
            long backupRouteId = Long.valueOf(routeInfo.getRouteId());
            // The selected route itself is skipped, so only alternatives get a label.
            if (mainRouteId != Long.valueOf(routeInfo.getRouteId())) {

                String tag = engine.getRouteTag(backupRouteId);
                long backupPathDistance = engine.getNextEventId(backupRouteId);//剩余距离
                int backupRoutePlateId = engine.getDistanceAlongRoute(backupRouteId);//红绿灯
                int jamIndexBackup = engine.getJamIndex(backupRouteId);
                long backupRouteTime = toMinutes(engine.getRouteProgress(backupRouteId));//时间
                // Both times are floored minutes. A 600-second alternative against a 780-second
                // main route gives 10 - 13 = -3 and the label 快3分钟. A difference of 0 gives 用时接近,
                // and a positive difference gives 慢 with the minutes.
                long timediffMinute = backupRouteTime - currentMainTime;
                String minute;
                if (timediffMinute == 0) {
                    roadName = "用时接近";
                } else if (timediffMinute < 0) {
                    minute = String.valueOf(Math.abs(timediffMinute));
                    roadName = "快" + minute + "分钟";
                } else {
                    minute = String.valueOf(Math.abs(timediffMinute));
                    roadName = "慢" + minute + "分钟";
                }

                // jamDiff only feeds the log line below, as its absolute value.
                int jamDiff = jamIndexBackup - jamIndexMain;
                int trafficLightCntOffset = backupRoutePlateId - mainRoutePlateId;
                int distanceOffset = (int) (backupPathDistance - mainPathDistance);

                String keyRoadName = routeInfo.getKeyRoadName();
                if (keyRoadName == null)
                    keyRoadName = "";

                // Commas and semicolons in the key road name become '&' because ',' and ';'
                // separate the fields of the label. For example, A,B becomes A&B, giving
                // 快3分钟,A&B,tag.
                roadName += "," + keyRoadName.replace(',', '&').replace(';', '&')
                        + "," + tag;

                List<MarkerSection> markerSections = engine.getLaneInfos(backupRouteId);
                HWLog.log("mul", "refeshMultiRouteMarker_" + routeInfo.getRouteId()
                        + "type :" + type + "," + "roadName=" + roadName + "_markerSections:"
                        + (markerSections != null ? markerSections.size() : "null")
                        + "_isCharge:"
                        + engine.isCharged(backupRouteId)
                        + "tag=" + tag + "jamDiff=" + Math.abs(jamDiff)
                        + "trafficLightCntOffset =" + trafficLightCntOffset +
                        "distanceOffset=" + distanceOffset);
                TextLableOnRoute txt = new TextLableOnRoute();
                txt.type = type;
                txt.name = roadName;
                txt.diffDistance = distanceOffset;
                txt.diffTrafficLights = trafficLightCntOffset;
                txt.routeID = backupRouteId;
                // For charged routes the charge info repeats the label text built so far;
                // otherwise it is null.
                txt.chargeInfo = engine.isCharged(backupRouteId) ? roadName : null;
                // The final label layout is name;routeID;,diffDistance,diffTrafficLights,type, for
                // example 快3分钟,A&B,tag;1002;,-500,2,0.
                txt.name = txt.name + ";"
                        + txt.routeID + ";,"
                        + txt.diffDistance + ","
                        + txt.diffTrafficLights + ","
                        + txt.type;
                // A bubble is posted only when the summary carries a route object and the type is
                // 0.
                if (routeInfo.route != null && type != 1) {
                    map.getBubbleManager().refeshMultiBubbleEta(backupRouteId, txt);
                }
            }
        }
    }
}
