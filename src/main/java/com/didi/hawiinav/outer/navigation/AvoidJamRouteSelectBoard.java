/*
 * Draws the available routes as map polylines while a route-selection board is shown, and feeds
 * route choices and attach updates between the navigation engine and those lines. When the board
 * is shown, the route summaries are read from the engine. Each route that does not match the
 * highlight id is drawn as a plain line, and the matching route is drawn last as the highlighted
 * line. Every line passes its clicks to clickRoute, which forwards a new choice to the engine.
 * Hiding the board removes the lines. The visible flag gates most entry points, and the polylines
 * list and highlightRouteId are the state the methods share.
 */
package com.didi.hawiinav.outer.navigation;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.ParseUtils;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.RoutePolyline;

import app.navi2.NaviEngine2;
import app.navi2.NavigationPlanDescriptor;
import navigation.AttachResult;

import java.util.ArrayList;
import java.util.List;

public class AvoidJamRouteSelectBoard {
    public static void log(String msg) {
        HWLog.info("AAvoidJam", "RSB-" + msg);
    }

    /**
     * Pushes an engine attach result onto each drawn polyline whose route id equals id. Nothing
     * happens while the board is hidden or when the result is null.
     */
    public void onAttachResult(long id, AttachResult attachResult) {
        if (!visible) {
            return;
        }

        if (attachResult == null) {
            return;
        }
        // isHighlight is only used in the log line below. It is true when the highlighted polyline
        // exists and belongs to route id.
        boolean isHighlight;
        if (null != highlightPolyline) {
            if (highlightPolyline.getRouteId() == id) {
                isHighlight = true;

            } else {
                isHighlight = false;
            }
        } else {
            isHighlight = false;
        }

        // only two of every ten updates are logged
        if (updateCount % 10 == 0 || updateCount % 10 == 1) {
            log("ER:" + id + " " + isHighlight + " (" + attachResult.prePointIndex + " " + attachResult.orignalPrePointIndex + " " + attachResult.attached + ")");
        }
        // The counter grows once per non-null result while visible, so the results counted 0, 1,
        // 10, 11, 20, 21 and so on are the ones logged.
        updateCount++;
        if (!polylines.isEmpty()) {
            for (RoutePolyline polyline : polylines) {
                if (polyline.getRouteId() == id) {
                    // Each matching polyline gets the engine's pre-point index, attached flag and
                    // original pre-point index, with 0 passed as the third argument.
                    polyline.updateAttachPoint(attachResult.prePointIndex, attachResult.attached, 0, attachResult.orignalPrePointIndex);
                }
            }
        }


    }

    public enum RouteSelectBoardMode {
        MULTI_ROUTE,
        AVOID_JAM
    }


    public RouteLineManager routeLineManager;
    /**
     * Holds the polylines this board has put on the map, with the highlighted one appended last.
     * clearPolylines empties it.
     */
    public ArrayList<RoutePolyline> polylines = new ArrayList<>();
    public boolean visible = false;
    /**
     * Parsed from the highlight string in addAllPolylines and reset to 0 by clearPolylines.
     * refreshPolylineStyle and clickRoute compare against it.
     */
    public long highlightRouteId = 0;
    public NaviEngine2 routeManager;

    public RouteSelectBoardMode mode = RouteSelectBoardMode.MULTI_ROUTE;


    /**
     * Set by addAllPolylines when a route summary matches the highlight id.
     */
    public RoutePolyline highlightPolyline;

    public int updateCount = 0;

    public AvoidJamRouteSelectBoard(RouteLineManager routeLineManager, NaviEngine2 routeManager) {
        this.routeLineManager = routeLineManager;
        this.routeManager = routeManager;
    }


    public ArrayList<RoutePolyline> getPolylines() {
        return polylines;
    }

    public long getHighlightRouteId() {
        return highlightRouteId;
    }

    /**
     * Uses the current route's name as the id string, falling back to "0" when there is no engine
     * or no current route.
     */
    public final String getCurrentRouteId() {

        if (routeManager != null && routeManager.getCurrentRoute() != null) {
            return routeManager.getCurrentRoute().getRouteName();
        } else {
            return "0";
        }

    }


    /**
     * Only a change of visibility does any work. Calling it again with the same flag, even with a
     * different highlight id, just logs and returns, so highlightRoute is the way to change the
     * highlight while shown.
     */
    public final void setVisible(boolean visible, String highLightRouteId) {
        log("show:" + visible + " " + this.visible + " " + highLightRouteId);
        if (this.visible == visible) {
            return;
        }

        if (visible) {
            addAllPolylines(highLightRouteId);
            syncMap(ParseUtils.parseLong(highLightRouteId));
        } else {
            log("set No show");
            clearPolylines();
        }

        this.visible = visible;
    }

    public void showCurrent(boolean visible) {
        log("show:" + visible + " " + this.visible);
        setVisible(visible, getCurrentRouteId());
    }

    public void setVisibleWithMode(boolean visible, RouteSelectBoardMode mode, String highLightRouteId) {
        this.mode = mode;
        setVisible(visible, highLightRouteId);
    }

    /**
     * Rebuilds all lines with id as the highlight. Clearing first is needed because
     * addAllPolylines appends to the list instead of replacing it.
     */
    public void highlightRoute(long id) {
        log("highLightRoute:" + visible + " " + id);
        if (visible) {
            clearPolylines();
            addAllPolylines(String.valueOf(id));
            DidiMap didiMap = routeLineManager.getDidiMap();
            if (didiMap != null) {
                syncMap(id);
            }
        }
    }

    /**
     * Clicking the route that is already highlighted, or any route while hidden, does nothing.
     * Otherwise the choice goes to the engine's setRouteId, and the board's own highlight is left
     * unchanged here.
     */
    public final void clickRoute(long routeId) {
        if (visible) {
            if (highlightRouteId == routeId) {
                log("clickRoute-click high:" + routeId);
                return;
            }
            log("clickRoute:" + routeId);
            if (null != routeManager) {
                routeManager.setRouteId(routeId);
            }

        } else {
            log("clickRoute-NO");
        }
    }


    /**
     * Restyles each polyline, flagging it as highlighted when its route id equals
     * highlightRouteId.
     */
    public void refreshPolylineStyle(boolean landscape) {
        if (CollectionsUtils.isEmpty(polylines)) {
            return;
        }
        for (RoutePolyline polyline : polylines) {
            routeLineManager.updatePolylineStyle(polyline, polyline.getRouteId() == highlightRouteId, landscape);
        }
    }

    /**
     * The highlight string is compared with equals against each summary's route id. If several
     * summaries match, the last one becomes the highlight.
     */
    public final void addAllPolylines(String highLightRouteId) {
        if (routeManager == null) {
            log("addAllPolyline-Null");
            return;
        }
        List<NavigationPlanDescriptor> routes = routeManager.getRouteSummaries();
        log("addAllPolyline-routes size = " + routes.size() + " highLightRouteId:" + highLightRouteId);

        highlightRouteId = ParseUtils.parseLong(highLightRouteId);

        int highlightIndex = -1;

        for (int i = 0; i < routes.size(); i++) {

            // With one route summary or none, this branch never runs, so no polyline is created
            // and the board stays empty. Null summaries are skipped.
            if (routes.size() > 1) {
                if (routes.get(i) == null) {
                    continue;
                }
                if (highLightRouteId.equals(routes.get(i).getRouteId())) {
                    highlightIndex = i;
                    continue;
                }
                RoutePolyline polyline = routeLineManager.createRoutePolyline(routes.get(i), false);
                log("addAllPolyline-noHighlight:" + routes.get(i).getRouteId());
                polyline.setOnPolylineClickListener(new DidiMap.OnRoutePolylineClickListener() {
                    @Override
                    public void onRoutePolylineClick(RoutePolyline polyline, LatLng latLng) {
                        AvoidJamRouteSelectBoard.this.clickRoute(polyline.getRouteId());
                    }
                });
                polylines.add(polyline);


            }
        }
        // Drawing the highlighted route after the others puts it at the end of the list. Like the
        // plain lines, its clicks go to clickRoute.
        if (highlightIndex != -1) {
            log("addAllPolyline-high:" + routes.get(highlightIndex).getRouteId());
            highlightPolyline = routeLineManager.createRoutePolyline(routes.get(highlightIndex), true);
            highlightPolyline.setOnPolylineClickListener(new DidiMap.OnRoutePolylineClickListener() {
                @Override
                public void onRoutePolylineClick(RoutePolyline polyline, LatLng latLng) {
                    AvoidJamRouteSelectBoard.this.clickRoute(polyline.getRouteId());
                }
            });
            polylines.add(highlightPolyline);
        }

    }

    /**
     * Removes each polyline from the map before emptying the list, and resets highlightRouteId to
     * 0 even when the list was already empty.
     */
    public final void clearPolylines() {
        log("clear");
        if (!polylines.isEmpty()) {
            for (RoutePolyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
        }
        highlightRouteId = 0;
        syncMap(-1);
    }

    public final void syncMap(long id) {
        routeLineManager.getDidiMap();
    }
}
