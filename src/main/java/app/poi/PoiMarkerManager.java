/*
 * Keeps the list of POI marker events drawn on the map and reconciles it with each new POI list in
 * updateMarkers. Below the zoom threshold and without a fence, the list is cut down to at most the
 * search address. Markers whose POI is gone are removed, new POIs get new markers, and every
 * marker goes through the collision resolver. Selected markers are then refreshed, and their rects
 * are given to the map as areas to avoid. The other methods find markers by exact coordinate, pick
 * the nearest POI by screen pixel distance, and pass clicks to selected markers, all reading the
 * shared markers list.
 */
package app.poi;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.util.ScreenUtils;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;

import cs.FenceUtils;

import es.MapHost;

import ev.CollectionUtils;

import app.collision.CollisionItem;
import app.collision.PoiMarkerEvent;

import hs.CollisionResolver;

import app.zalmerex.DistanceChecker;
import app.zalmerex.LocationUtils;
import app.zalmerex.ZalmeRexUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoiMarkerManager {

    public final String tag = PoiMarkerManager.class.getSimpleName();

    public static final int ZOOM_AUTO_SHOW_RECOMMEND_DEPARTURE = 15;

    // ---------------------------- 共有参数 ----------------------------

    public Context context;
    public Map map;
    public MapHost mapHost;

    /**
     * Each entry is removed from the map before or while it is dropped from this list, so the list
     * and the drawn markers stay matched.
     */
    public List<PoiMarkerEvent> markers;

    /**
     * findNearestPoi returns null while this is false; disable() clears it and removes every
     * marker.
     */
    public boolean enabled = true;

    /**
     * Rebuilt from scratch on each fitBounds call, so it only ever holds the rects of markers
     * selected at that moment.
     */
    public List<Rect> blockedRects = new ArrayList<>();

    /**
     * Passed to CollisionResolver.resolve on every updateMarkers call; setFitBounds changes it for
     * later calls.
     */
    public boolean fitBounds = true;

    public PoiMarkerManager(@NonNull MapHost mapHost) {
        this.mapHost = mapHost;
        this.context = mapHost.getContext();
        this.map = mapHost.getMap();
        this.markers = new ArrayList<>();
    }

    public void updateMarkers(List<RpcPoi> rpcPois,
                              PoiMarkerEvent.Holder holder,
                              RpcPoi highlight,
                              String entrance,
                              FenceInfo fence,
                              CommonAddressResult addressResult,
                              float zoomThreshold,
                              boolean useShortName) {
        // An empty POI list or an entrance that fails the locale check removes all markers rather
        // than leaving stale ones.
        if (CollectionUtils.isEmpty(rpcPois) || !ZalmeRexUtils.isLocale(entrance)) {
            clearMarkers();
            return;
        }

        // 地图未初始化完成
        if (map.getCameraPosition() == null) {
            // With no camera yet, the existing markers are left untouched and nothing is laid out.
            return;
        }

        // 低于缩放阈值
        if (map.getCameraPosition().zoom < zoomThreshold
                && !FenceUtils.hasFence(fence)) {
            // This must be computed before rpcPois is cleared on the next line, because
            // containsLocation reads that same list.
            boolean isSearchVisible = addressResult != null
                    && addressResult.getAddress() != null
                    && ZalmeRexUtils.containsLocation(rpcPois, addressResult.getAddress());

            // The caller's list is emptied in place, so after this call it holds at most the
            // search address.
            rpcPois.clear();
            // Example: zoom 14 with threshold 15, no fence, and the available address among 5 POIs
            // leaves a one-item list. If the address is not among them, the list stays empty and
            // the loop below removes every marker.
            if (addressResult != null && addressResult.isAvailable() && addressResult.getAddress() != null && isSearchVisible) {
                rpcPois.add(addressResult.getAddress());
            }
        }

        // 已有点位清除
        Iterator<PoiMarkerEvent> iterator = markers.iterator();
        while (iterator.hasNext()) {
            PoiMarkerEvent markerEvent = iterator.next();
            if (markerEvent != null && !ZalmeRexUtils.containsPoi(rpcPois, markerEvent.getPoi())) {
                // Removing through the iterator first keeps the loop valid while the marker is
                // also taken off the map.
                iterator.remove();
                markerEvent.remove();
            }
        }

        LatLng mapCenter = this.map != null ? this.map.getCameraPosition().target : null;

        // 添加点位
        for (RpcPoi rpcPoi : rpcPois) {
            // A matching marker is reused with only its POI swapped, so its title, holder and
            // position stay as first set.
            PoiMarkerEvent markerEvent = ZalmeRexUtils.findMarkerEvent(markers, rpcPoi);
            if (markerEvent != null) {
                markerEvent.setPoi(rpcPoi);
                continue;
            }
            markerEvent = new PoiMarkerEvent(context, map, mapHost.getProjection());
            markerEvent.setPoi(rpcPoi);
            markerEvent.setTitle(useShortName ? rpcPoi.base_info.short_name : rpcPoi.base_info.displayname);
            markerEvent.setHolder(holder);
            markerEvent.setPosition(rpcPoi.base_info.lat, rpcPoi.base_info.lng);
            markers.add(markerEvent);
        }

        // Reached empty only when the list passed in was emptied below the zoom threshold.
        if (CollectionUtils.isEmpty(markers)) {
            return;
        }

        // 热区碰撞解析
        List<CollisionItem> items = new ArrayList<>();
        for (PoiMarkerEvent marker : markers) {
            if (!marker.isSelected()) {
                // Markers that are not selected are reset to their own coordinates before layout,
                // while selected ones keep their current position.
                marker.setPosition(marker.getLat(), marker.getLng());
            }
            marker.prepare();
            // A marker counts as the departure when its coordinates match the highlighted POI
            // exactly by isSameLatLng.
            boolean isDepature = highlight != null && highlight.base_info != null
                    && LocationUtils.isSameLatLng(new LatLng(highlight.base_info.lat, highlight.base_info.lng),
                    new LatLng(marker.getLat(), marker.getLng()));
            // Only the marker at the map center or at the departure is flagged in bounds, which
            // the resolver receives along with the others.
            marker.setInBounds(LocationUtils.isSameLatLng(mapCenter, new LatLng(marker.getLat(), marker.getLng()))
                    || isDepature);
            items.add(marker);
        }

        // The screen width in pixels gives the resolver its layout scale.
        CollisionResolver.resolve(items, context.getResources().getDisplayMetrics().widthPixels, fence, this.fitBounds);
        // Selected markers are refreshed after layout, and then their rects become the map's avoid
        // areas.
        refreshSelected();
        fitBounds();
    }

    /**
     * Returns the straight-line screen distance in pixels, or -1 when the map has no projection.
     * Example: points projected to (0,0) and (30,40) give 50.
     */
    public final double getPixelDistance(LatLng latLng1, LatLng latLng2) {
        Projection projection = map.getProjection();
        if (projection == null) {
            return -1.0;
        }
        PointF pointF1 = projection.toScreenLocation(latLng1);
        PointF pointF2 = projection.toScreenLocation(latLng2);
        return Math.sqrt(Math.pow(Math.abs(pointF1.x - pointF2.x), 2) + Math.pow(Math.abs(pointF1.y - pointF2.y), 2));
    }

    public void setMarkersSelectable(boolean enable) {
        if (markers != null) {
            for (PoiMarkerEvent marker : markers) {
                if (marker != null) {
                    marker.setSelectable(enable);
                }
            }
        }
    }

    /**
     * Clicking empty space or an unselected marker only makes every marker selectable again.
     * Clicking a selected marker also stops that marker from being selectable and deselects all
     * markers.
     */
    public void onMarkerClick(LatLng latLng) {
        PoiMarkerEvent marker = getMarkerAt(latLng);
        if (marker == null || !marker.isSelected()) {
            setMarkersSelectable(true);
            return;
        }
        setMarkersSelectable(true);
        marker.setSelectable(false);
        deselectAll();
    }

    /**
     * Compares the distance as a fraction of screen width with the scaled size for times. Example:
     * 108 px on a 1080 px screen gives 0.1. The -1 returned for a missing projection always yields
     * false.
     */
    public final boolean isNear(double pixelDistance, int times) {
        if (pixelDistance < 0) {
            return false;
        }
        ZalmeRexUtils.debugLog(tag, "isNear" + "--times=" + times + "--rate=" + ZalmeRexUtils.getScaledSize(times));
        return pixelDistance / ScreenUtils.getScreenWidth(context) <= ZalmeRexUtils.getScaledSize(times);
    }

    public void disable() {
        enabled = false;
        clearMarkers();
    }

    // ----------------------------api start ----------------------------

    public List<PoiMarkerEvent> getMarkers() {
        return this.markers;
    }

    /**
     * 移除所注所有的Marker
     */
    public void clearMarkers() {
        if (CollectionUtils.isEmpty(markers)) {
            return;
        }

        for (PoiMarkerEvent markerEvent : markers) {
            if (markerEvent != null) {
                markerEvent.remove();
            }
        }
        markers.clear();
    }

    /**
     * 获取当前可见的点
     */
    public List<RpcPoi> getVisiblePois() {
        List<RpcPoi> visibleList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(markers)) {
            for (PoiMarkerEvent marker : markers) {
                // Events without an underlying map marker are skipped, since there is no
                // visibility to read.
                if (marker == null || marker.getMarker() == null) {
                    continue;
                }
                if (marker.getMarker().isVisible()) {
                    visibleList.add(marker.getPoi());
                }
            }
        }

        return visibleList;
    }

    /**
     * 点位置是否存在
     */
    public boolean containsLatLng(LatLng latLng) {
        // Matching uses LocationUtils.isSameLatLng, and the first match ends the search.
        if (latLng == null || CollectionUtils.isEmpty(markers)) {
            return false;
        }

        for (PoiMarkerEvent poiMarker : markers) {
            LatLng latLng2 = new LatLng(poiMarker.getLat(), poiMarker.getLng());
            if (LocationUtils.isSameLatLng(latLng, latLng2)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first marker at that coordinate in list order, so among duplicate positions the
     * earlier one wins.
     */
    public PoiMarkerEvent getMarkerAt(LatLng latLng) {
        if (latLng == null || CollectionUtils.isEmpty(markers)) {
            return null;
        }

        for (PoiMarkerEvent poiMarker : markers) {
            LatLng latLng2 = new LatLng(poiMarker.getLat(), poiMarker.getLng());
            if (LocationUtils.isSameLatLng(latLng, latLng2)) {
                return poiMarker;
            }
        }

        return null;
    }

    /**
     * 找到离latLng最近的那个Poi
     */
    public RpcPoi findNearestPoi(LatLng latLng, List<RpcPoi> existedPoints, int pixelAccuracy, String entrance, float zoomThreshold) {
        // Returns null when disabled, when no candidates are given, or when the camera is missing
        // or below zoomThreshold.
        if (!enabled || CollectionUtils.isEmpty(existedPoints)) {
            return null;
        }

        if (map.getCameraPosition() == null || map.getCameraPosition().zoom < zoomThreshold) {
            return null;
        }

        RpcPoi rpcPoi = null;
        double minDistance = Double.MAX_VALUE;

        for (RpcPoi existed : existedPoints) {
            double currDistance = getPixelDistance(new LatLng(existed.base_info.lat, existed.base_info.lng), latLng);
            // A candidate must pass the range check for this entrance. The strict less-than keeps
            // the earlier of two equally distant POIs.
            if (DistanceChecker.isWithinRange(currDistance, pixelAccuracy, context, entrance)
                    && currDistance < minDistance) {
                rpcPoi = existed;
                minDistance = currDistance;
            }
        }

        return rpcPoi;
    }

    public boolean isMarkerSelected(LatLng latLng) {
        PoiMarkerEvent markerEvent = getMarkerAt(latLng);
        return markerEvent != null && markerEvent.isSelected();
    }

    public void setFitBounds(boolean fitBounds) {
        this.fitBounds = fitBounds;
    }

    // ---------------------------- 工具类 ----------------------------

    public final boolean isSamePoi(RpcPoi poi1, RpcPoi poi2) {
        // Two nulls count as the same, and one null does not. Otherwise the POIs must have
        // bit-exact lat and lng under Double.compare, so 0.0 and -0.0 differ.
        if (poi1 == null || poi2 == null) {
            return poi1 == poi2;
        }
        return Double.compare(poi1.base_info.lat, poi2.base_info.lat) == 0
                && Double.compare(poi1.base_info.lng, poi2.base_info.lng) == 0;
    }

    public void refreshSelected() {
        if (!CollectionUtils.isEmpty(markers)) {
            for (PoiMarkerEvent marker : markers) {
                if (marker != null && marker.isSelected()) {
                    // Only selected markers are redrawn, with true passed to refresh.
                    marker.refresh(true);
                }
            }
        }
    }

    public void deselectAll() {
        if (!CollectionUtils.isEmpty(markers)) {
            for (PoiMarkerEvent marker : markers) {
                // Entries are not null-checked here, unlike in most other loops over markers.
                if (marker.isSelected()) {
                    marker.deselect();
                }
            }
        }
    }


    public void onInfoWindowClick(LatLng latLng) {
        PoiMarkerEvent marker = getMarkerAt(latLng);
        // Info window clicks act only on a selected marker at that exact coordinate.
        if (marker != null && marker.isSelected()) {
            marker.performInfoClick();
        }
    }

    public final void fitBounds() {
        blockedRects.clear();

        if (!CollectionUtils.isEmpty(markers)) {
            for (PoiMarkerEvent marker : markers) {
                if (marker != null && marker.isSelected()) {
                    blockedRects.add(marker.getRect());
                }
            }
        }

        // When no marker is selected the map is not called, so whatever avoid rects it was last
        // given are left as they are.
        if (blockedRects.size() > 0 && map != null) {
            map.setAvoidRects(blockedRects.toArray(new Rect[blockedRects.size()]));
        }
    }

}
