/*
 * Draws traffic-event icons as bubbles and their road segments as polylines on a map, keeping one
 * item per accepted avoid-info record in drawList. loadAvoidInfos pulls records from the holder,
 * drops AOI records and icon types that have no resource entry, and reports each accepted record.
 * It then builds an item for it, and the item adds its map objects as soon as it is constructed.
 * Later callbacks for route refresh, day/night switching, zoom changes and icon-state updates walk
 * drawList and change each item in place. The bitmap loader must be registered with the bubble
 * manager so bubbles can resolve their icons, and destroy undoes both the registration and the
 * items.
 */
package app.outroute;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.base.bubble.outroute.OutRouteTrafficIconBitmapLoader;
import com.didi.map.base.bubble.outroute.RouteAvoidDataCenter;
import com.didi.map.base.bubble.outroute.TrafficIconResourcePath;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.BubbleOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.RouteDownloader;

import g4.RouteEventReporter;
import app.navi2.NaviEngine2;
import app.navi2.NaviMapView;
import app.zendara.MapTrafficIcon;
import app.zendara.TrafficBubbleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutRouteTrafficOverlay {

    /**
     * Inclusive bounds used by isZoomInRange(int): zoom 14 or 21 hides polylines and bubbles,
     * while 15 through 20 shows them.
     */
    public static final int MIN_ZOOM_LEVEL = 15;
    public static final int MAX_ZOOM_LEVEL = 20;

    public static void logMessage(String msg) {
        writeLog(msg);
    }

    public static void writeLog(String message) {
        HWLog.log("RouteAvoidInterInfo", message);
    }

    @NonNull
    public Context context;
    @NonNull
    public final NaviEngine2 routeSource;
    @NonNull
    public final NaviMapView mapHolder;
    @NonNull
    public final AvoidInterInfoHolder dataSource;
    /**
     * Read from the map settings at construction and compared in setNightMode, so a repeated call
     * with the same value does nothing.
     */
    public boolean nightMode = false;
    /**
     * Stays false when no bubble manager is available, so a later call to
     * registerTrafficIconLoader tries again instead of being skipped.
     */
    public boolean loaderRegistered = false;
    /**
     * Written by updateIconState and read by shouldShowIcon; the defaults of true and 0 show every
     * icon.
     */
    public boolean iconStateFlag = true;
    public long iconStateId = 0;
    public final OutRouteTrafficIconBitmapLoader trafficIconLoader;

    /**
     * Each item here has already added its bubble and polyline to the map, so removing an entry
     * without calling its destroy would leave them drawn.
     */
    @NonNull
    public final List<OutRouteTrafficItem> drawList = new ArrayList<>();

    public OutRouteTrafficOverlay(
            @NonNull NaviMapView mapWrapper,
            @NonNull NaviEngine2 engine,
            @NonNull Context ctx,
            @NonNull AvoidInterInfoHolder holder
    ) {
        this.mapHolder = mapWrapper;
        this.routeSource = engine;
        this.context = ctx;
        this.dataSource = holder;
        this.nightMode = queryNightMode();
        // The loader is built with the context from HWContextProvider, not with ctx.
        this.trafficIconLoader = new OutRouteTrafficIconBitmapLoader(HWContextProvider.getContext());
        // This call can find no bubble manager if the map is not ready yet; onMapReady and
        // loadAvoidInfos call it again.
        this.registerTrafficIconLoader();
    }

    public void onMapReady() {
        registerTrafficIconLoader();
        // Items are rebuilt only when the holder reports loaded data; otherwise the current items
        // stay as they are.
        if (dataSource.isLoaded()) {
            loadAvoidInfos();
        }
    }

    /**
     * When new data is loaded, every item is rebuilt; otherwise existing items recreate their
     * polylines, which refresh does only for items that are not highlighted.
     */
    public void refreshRoute() {
        if (dataSource.isLoaded()) {
            loadAvoidInfos();
        } else if (!CollectionsUtils.isEmpty(drawList)) {
            logMessage("routeRefresh:" + CollectionsUtils.size(drawList));
            for (OutRouteTrafficItem entry : drawList) {
                entry.refresh();
            }
        }
    }

    public void setNightMode(boolean night) {
        if (this.nightMode == night) return;
        logMessage("toggleDayNight:" + night);
        this.nightMode = night;
        if (!CollectionsUtils.isEmpty(drawList)) {
            for (OutRouteTrafficItem entry : drawList) {
                entry.setNightMode(night);
            }
        }
    }

    /**
     * The state is stored first so that shouldBeVisible, reached through updateVisibility, reads
     * the new values. Only the first item whose iconId matches is updated; the loop breaks after
     * it.
     */
    public void updateIconState(long iconNaviId, int tag, boolean flag) {
        this.iconStateId = iconNaviId;
        this.iconStateFlag = flag;
        logMessage("updateIconState=" + flag + "," + iconStateId + "," + iconNaviId);
        for (OutRouteTrafficItem item : drawList) {
            NavRouteAvoidInterInfo info = item.info;
            if (info.iconId == iconNaviId) {
                item.updateVisibility();
                break;
            }
        }
    }

    public void onScaleChanged() {
        if (CollectionsUtils.isEmpty(drawList)) {
            return;
        }
        // The range is computed once and passed to every item, so all items agree even if the zoom
        // changes during the loop.
        int zoomLevel = getZoomLevel();
        boolean inRange = isZoomInRange();
        logMessage("ScaleChange:" + zoomLevel + " " + inRange);
        for (OutRouteTrafficItem item : drawList) {
            item.applyZoomRange(inRange);
        }
    }

    public void destroy() {
        logMessage("destroy");
        // The loader is unregistered before the items are removed, and the list is emptied
        // afterwards.
        unregisterTrafficIconLoader();
        clearDrawList();
    }

    // An icon is hidden only when the state flag is off and its id matches the stored one.
    public final boolean shouldShowIcon(long iconId) {
        boolean flag = iconStateFlag;
        if (!flag) {
            long stateNaviId = iconStateId;
            flag = true;
            // Example: with the flag false and a stored id of 42, icon 42 returns false and icon 7
            // returns true. A stored id of 0 or below never hides anything.
            if (stateNaviId > 0 && stateNaviId == iconId) {
                flag = false;
            }
        }
        return flag;
    }

    public final boolean queryNightMode() {
        return mapHolder.getSettings().isNightMode();
    }

    public final void registerTrafficIconLoader() {
        if (loaderRegistered) return;
        BubbleManager mgr = getBubbleManager();
        if (mgr != null) {
            mgr.registerBitmapLoader("OutRouteTrafficIconBitmapLoader", trafficIconLoader);
            loaderRegistered = true;
        }
    }

    public final void unregisterTrafficIconLoader() {
        if (!loaderRegistered) return;
        BubbleManager mgr = getBubbleManager();
        if (mgr != null) {
            mgr.unregisterBitmapLoader("OutRouteTrafficIconBitmapLoader");
            loaderRegistered = false;
        }
    }

    /**
     * Called with visible true when an item is created and with false when its icon is tapped.
     * Order stage 1 maps to "pickwait" and stage 4 to "ontheway"; any other stage, or a missing
     * route param, sends empty strings.
     */
    public final void reportRouteEvent(boolean visible, @NonNull NavRouteAvoidInterInfo info) {
        if (info == null) return;
        int type = info.iconType;
        int position = info.explainType;
        DriverRouteParamReq routeParam = getRouteParam();
        String cityId = "";
        String orderId = "";
        String orderType = "";
        if (routeParam != null) {
            cityId = routeParam.cityId;
            orderId = routeParam.orderId;
            writeLog("toOMG:" + routeParam.orderStage + " " + orderId + " " + cityId);
            if (1 == routeParam.orderStage) {
                orderType = "pickwait";
            } else if (4 == routeParam.orderStage) {
                orderType = "ontheway";
            }
        }
        RouteEventReporter.reportAvoidIconEvent(visible, cityId, orderId, orderType, String.valueOf(type), String.valueOf(position));
    }

    /**
     * Rejections are logged with a short reason. An icon type is accepted only if iconResMap has
     * an entry for it, which lets the bitmap loader find an image.
     */
    public final boolean isValidInfo(NavRouteAvoidInterInfo info) {
        if (info == null) return false;
        if (info.isAOI()) {
            writeLog("check-E-AOI");
            return false;
        }
        if (!RouteAvoidDataCenter.iconResMap.containsKey(info.iconType)) {
            writeLog("check-E-type:" + info.iconType);
            return false;
        }
        return true;
    }

    public final boolean isFeatureAvailable() {
        return true;
    }

    @Nullable
    public final BubbleManager getBubbleManager() {
        // The map is cast to its extended type to reach the bubble manager. Any exception, such as
        // a failed cast, is printed and turned into null, which callers treat as unavailable.
        try {
            DidiMapExt mapExt = (DidiMapExt) getMap();
            return mapExt != null ? mapExt.getBubbleManager() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void loadAvoidInfos() {
        // Clearing first removes the old map objects, so reloading does not draw duplicates.
        clearDrawList();
        registerTrafficIconLoader();
        List<NavRouteAvoidInterInfo> infos = dataSource.getRawDataList();
        // With no records the method returns before invalidate, so the holder is left untouched.
        if (CollectionsUtils.isEmpty(infos)) {
            logMessage("setData-NoData");
            return;
        }

        for (NavRouteAvoidInterInfo info : infos) {
            if (isValidInfo(info)) {
                logMessage("setData:" + info);
                reportRouteEvent(true, info);
                // queryNightMode reads the live map setting for each new item rather than the
                // cached field.
                drawList.add(new OutRouteTrafficItem(info, queryNightMode()));
            }
        }
        dataSource.invalidate();
    }

    // An unknown zoom level counts as in range.
    public final boolean isZoomInRange() {
        int zoomLevel = getZoomLevel();
        boolean b = true;
        // getZoomLevel returns -1 when there is no map, so a negative value skips the range check.
        if (zoomLevel >= 0) {
            b = isZoomInRange(zoomLevel);
        }
        return b;
    }

    public final boolean isZoomInRange(int zoomLevel) {
        return MIN_ZOOM_LEVEL <= zoomLevel && zoomLevel <= MAX_ZOOM_LEVEL;
    }

    /**
     * An inner item tied to one record, using the outer overlay's map, bubble manager and icon
     * state. Its constructor adds the bubble and polyline at once, so creating an item changes the
     * map.
     */
    public class OutRouteTrafficItem {
        @NonNull
        public final NavRouteAvoidInterInfo info;
        public final boolean highlighted;
        public boolean nightMode;
        public Bubble bubble;
        public Polyline polyline;

        public OutRouteTrafficItem(@NonNull NavRouteAvoidInterInfo info, boolean Night) {
            this.info = info;
            this.nightMode = Night;
            // Icon type 3 marks a highlighted item: a 15-wide line at z-index 9 in the grey tones,
            // whose polyline is never rebuilt by refresh or setNightMode.
            this.highlighted = info.iconType == 3;
            addBubble();
            addPolyline();
        }

        public final boolean isHighPriorityIcon() {
            int type = this.info.iconType;
            // Types 9 through 12 turn on the geo angle in addBubble.
            return type == 9 || type == 10 || type == 11 || type == 12;
        }

        public void updateVisibility() {
            if (bubble != null) {
                boolean old = bubble.isVisible();
                boolean v = shouldBeVisible();
                // The bubble is changed and a render requested only when visibility actually
                // flips. A failure to reach the extended map is printed and ignored.
                if (old != v) {
                    bubble.setVisible(v);
                    try {
                        ((DidiMapExt) getMap()).requestRender();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Highlighted items get grey tones and others get red tones, each with a darker shade for
         * night.
         */
        public final String pickColor(boolean nightMode, boolean highlight) {
            if (highlight) {
                return nightMode ? "#313948" : "#DAE0EB";
            }
            return nightMode ? "#AC3B49" : "#FA7481";
        }

        public final int getZIndex(int highlight) {
            HashMap<Integer, Integer> map = RouteAvoidDataCenter.iconZIndexMap;
            // The argument is used as the key into iconZIndexMap, and addBubble passes iconType; a
            // type with no entry gets z-index 0.
            return map.containsKey(highlight) ? map.get(highlight) : 0;
        }

        public final Bubble.OverlayRect buildOverlayRect() {
            Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
            overlayRect.anchorX = 0.5f;
            overlayRect.anchorY = 0.5f;
            overlayRect.width = OutRouteTrafficIconBitmapLoader.ICON_WIDTH;
            overlayRect.height = OutRouteTrafficIconBitmapLoader.ICON_HEIGHT;

            // The loader name must match the key used in registerTrafficIconLoader. The night flag
            // lets the loader choose the day or night bitmap for this bubble id.
            TrafficIconResourcePath path = new TrafficIconResourcePath(bubble.getId(), "OutRouteTrafficIconBitmapLoader", info.iconType);
            path.setNight(nightMode);
            overlayRect.resourcePaths = path;
            return overlayRect;
        }

        public final void removeBubble() {
            BubbleManager mgr = getBubbleManager();
            // With no manager the bubble reference is kept, so a later call can still remove it.
            if (mgr == null) return;
            if (bubble != null) {
                mgr.removeBubble(bubble.getId());
                bubble = null;
            }
        }

        public void destroy() {
            removePolyline();
            removeBubble();
        }

        public final void addBubble() {
            // The bubble is fully configured before it is handed to the manager. If no manager
            // exists, the object is kept but never shown on the map.
            BubbleOptions option = new BubbleOptions(info.iconPosition);
            bubble = new Bubble(option);
            bubble.setTag("out_route_traffic_event_icon");
            bubble.setShowInfo("out_route_traffic_event_icon|" + nightMode);
            bubble.position(info.iconPosition);
            bubble.setzIndex(getZIndex(info.iconType));
            bubble.setType(16);
            bubble.setCollisionType(BubbleManager.getCollisionType(16));
            bubble.setPriority(0);
            // Initial visibility uses both the icon state and the zoom range, the same test that
            // updateVisibility applies later.
            bubble.setVisible(shouldBeVisible());
            bubble.setAngle((long) info.angle);
            bubble.setGeoAngle(isHighPriorityIcon());
            bubble.updateOverlayRect(buildOverlayRect());
            BubbleManager mgr = getBubbleManager();
            if (mgr == null) return;
            mgr.addBubble(bubble);
        }

        public final void addPolyline() {
            // isRouteAvoidEnabled returns isFeatureAvailable, which is true here, so highlighted
            // items always draw their line.
            if (highlighted && !isRouteAvoidEnabled(OutRouteTrafficOverlay.this)) {
                return;
            }
            PolylineOptions option = new PolylineOptions();
            option.points(info.geos);
            option.arrow(false);
            option.dashed(false);
            if (highlighted) {
                option.clickable(true);
                option.zIndex(9);
                option.color(Color.parseColor(pickColor(nightMode, true)));
                option.width(15f);
                option.geodesic(false);
            } else {
                // A record that is not highlighted and has explainType 3 gets only a bubble and no
                // line.
                if (3 == info.explainType) {
                    return;
                }
                option.zIndex(5);
                option.clickable(true);
                option.color(Color.parseColor(pickColor(nightMode, false)));
                option.width(6f);
                option.geodesic(false);
            }

            DidiMap map = getMap();
            if (map != null) {
                polyline = map.addPolyline(option);
                // A polyline follows only the zoom range, not the per-icon hide state that bubbles
                // also check.
                polyline.setVisible(isZoomInRange());
            }
        }

        public final void removePolyline() {
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
        }

        public final void onIconClick() {
            // Taps on records with no positive iconId are ignored, because the listener identifies
            // events by this id.
            if (info.iconId <= 0) {
                logMessage("click-N-invalid iconId");
                return;
            }

            DidiMapExt mapExt = (DidiMapExt) getMap();
            if (mapExt == null) {
                logMessage("click-N-map=null");
                return;
            }

            TrafficBubbleListener listener = mapExt.getTrafficBubbleListener();
            if (listener != null) {
                MapTrafficIcon model = new MapTrafficIcon();
                model.setEventId(info.iconId);
                model.setType(info.iconType);
                model.setAngle(info.angle);
                model.setPosition(info.iconPosition);
                model.setSubtitle(info.iconHint);
                model.setTitle(info.imgUrl);
                model.setPath(info.geos);
                model.setDescription(info.labelTitle);
                model.setTags(info.labelDesc);
                model.setDetail(info.locDescription);
                model.setLevel(info.explainType);

                logMessage("click:" + model);
                // The tap is reported with visible false before the listener is notified.
                reportEvent(OutRouteTrafficOverlay.this, false, info);
                listener.onIconTap(model);
            }
        }

        /**
         * Applies the zoom range result: it sets polyline visibility and then recomputes bubble
         * visibility.
         */
        public void applyZoomRange(boolean inRange) {
            if (polyline != null) {
                polyline.setVisible(inRange);
            }
            updateVisibility();
        }

        public boolean shouldBeVisible() {
            return shouldShowIconOf(OutRouteTrafficOverlay.this, info.iconId)
                    && isZoomAllowed(OutRouteTrafficOverlay.this);
        }

        public void setNightMode(boolean b) {
            if (this.nightMode == b) {
                return;
            }
            this.nightMode = b;
            // Only items that are not highlighted rebuild their line to take the new color; a
            // highlighted line keeps the color it was created with.
            if (!highlighted) {
                removePolyline();
                addPolyline();
            }

            if (bubble != null) {
                BubbleManager mgr = getBubbleManager();
                // When the manager is missing, the method returns after the polyline step, so the
                // bubble keeps its old bitmap.
                if (mgr == null) return;
                bubble.setShowInfo("out_route_traffic_event_icon|" + nightMode);
                // The show info and the overlay rect both carry the new night flag, and
                // updateBubble pushes them to the map.
                bubble.updateOverlayRect(buildOverlayRect());
                mgr.updateBubble(bubble);
            }
        }

        /**
         * The polyline is rebuilt from info.geos using the current night mode and zoom range.
         */
        public void refresh() {
            if (highlighted) {
                return;
            }
            removePolyline();
            addPolyline();
        }
    }

    @Nullable
    public final DriverRouteParamReq getRouteParam() {
        RouteDownloader builder = routeSource.getRouteDownloader();
        // Returns null when the engine has no route downloader, and reportRouteEvent then sends
        // empty order fields.
        return builder != null ? builder.doParamGet() : null;
    }

    /**
     * These static helpers forward to the instance methods and are used by the inner items with
     * OutRouteTrafficOverlay.this.
     */
    public static DidiMap getMapOf(OutRouteTrafficOverlay instance) {
        return instance.getMap();
    }

    public static BubbleManager getBubbleManagerOf(OutRouteTrafficOverlay instance) {
        return instance.getBubbleManager();
    }

    public static boolean shouldShowIconOf(OutRouteTrafficOverlay instance, long iconId) {
        return instance.shouldShowIcon(iconId);
    }

    public static boolean isRouteAvoidEnabled(OutRouteTrafficOverlay instance) {
        return instance.isFeatureAvailable();
    }

    public static boolean isZoomAllowed(OutRouteTrafficOverlay instance) {
        return instance.isZoomInRange();
    }

    public static void reportEvent(OutRouteTrafficOverlay instance, boolean visible, NavRouteAvoidInterInfo info) {
        instance.reportRouteEvent(visible, info);
    }

    public final int getZoomLevel() {
        DidiMap map = getMap();
        // -1 stands for an unknown zoom level, which isZoomInRange treats as in range.
        if (map == null) return -1;
        return map.getZoomLevel();
    }

    @Nullable
    public final DidiMap getMap() {
        return mapHolder.getDidiMap();
    }

    public void clearDrawList() {
        // Each item removes its polyline and bubble from the map before the list is emptied.
        for (OutRouteTrafficItem item : drawList) {
            item.destroy();
        }
        drawList.clear();
    }
}
