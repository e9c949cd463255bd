/*
 * Keeps the dynamic-price markers on a map view in step with the latest list of labels. Each
 * addDynamicPriceMarkers call moves the current markers into lastMarkers. It reuses any marker
 * whose title and colour level match a new label by moving it, and creates markers for the other
 * labels through the map view. It then removes every old marker that was not reused.
 * removeMarkers, also reached through clearMarkers, takes every current marker off the map.
 */
package app.map;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.Iterator;

import logging.MapLog;

/**
 * 地图渲染辅助类。
 *
 */
public class RenderController {
    public static final String TAG = "RenderController";

    public static final int Z_INDEX_DYNAMIC_PRICE = 10;

    /**
     * Entries currently on the map, each pairing a marker with the label it was made for.
     */
    public final ArrayList<MarkerEntry> markers = new ArrayList();

    /**
     * Reuse pool that only addDynamicPriceMarkers fills; that method leaves it empty again before
     * returning.
     */
    public final ArrayList<MarkerEntry> lastMarkers = new ArrayList();

    /**
     * 删除Marker。
     *
     * @param mapView 地图
     */
    public void clearMarkers(XMaprouterView mapView) {
        removeMarkers(mapView);
    }

    /**
     * 添加动态Marker。
     * @param mapView 地图
     * @param information 列表
     *
     */
    public void addDynamicPriceMarkers(XMaprouterView mapView, ArrayList<HeatInfoResult.DynamicPriceLabel> information) {
        // With no map, nothing changes and the current markers stay.
        if (mapView == null) {
            MapLog.logError(TAG, "addDynamicPriceMarkers failed for hotMapView is null");
        } else if (information == null || information.size() == 0) {
            MapLog.logDebug(TAG, "addDynamicPriceMarkers failed for labels is null");
            // A null or empty label list clears every marker from the map.
            removeMarkers(mapView);
        } else {

            lastMarkers.clear();
            lastMarkers.addAll(markers);
            markers.clear();
            for (int i = 0; i < information.size(); i++) {
                HeatInfoResult.DynamicPriceLabel label = information.get(i);
                if (label != null && label.location != null) {
                    // Example: with A-red and B-blue shown and new labels A-red and C-red, A is
                    // moved, C is created and B is removed below.
                    MarkerEntry entry = takeMatchingMarker(label);
                    if (entry != null) {
                        Marker marker = entry.marker;
                        // A reused entry keeps its earlier label object, whose title and colour
                        // level equal the new label's.
                        if (marker != null && entry.label != null) {
                            marker.setPosition(new LatLng(label.location.latitude, label.location.longitude));
                            entry.marker.setAnchor(0.5f, 0.5f);
                            entry.marker.setZIndex(10.0f);
                            markers.add(entry);
                            continue;
                        }
                    }

                    // If the map view returns a null marker, that label is left without a marker.
                    Marker marker2 = mapView.addDynamicPriceMarker(label.bgColorLevel, label.title, label.location);
                    if (marker2 != null) {
                        MarkerEntry entry2 = new MarkerEntry();
                        entry2.label = label;
                        entry2.marker = marker2;
                        markers.add(entry2);
                    }
                }

            }
            // Entries still in the pool matched no new label, so their markers are taken off the
            // map.
            if (lastMarkers.size() > 0) {
                for (MarkerEntry entry2 : lastMarkers) {
                    if (entry2 != null && entry2.marker != null) {
                        entry2.marker.remove();
                    }
                }
                lastMarkers.clear();
            }
        }
    }

    /**
     * 清除地图Marker。
     *
     * @param mapView 地图
     */
    public void removeMarkers(XMaprouterView mapView) {
        if (mapView != null) {
            ArrayList<MarkerEntry> arrayList = markers;
            if (arrayList != null && arrayList.size() != 0) {
                for (MarkerEntry entry : markers) {
                    if (entry != null && entry.marker != null) {
                        entry.marker.remove();
                    }
                }
                markers.clear();
            }
        }
    }

    // 从上次的Marker中取出标题和颜色等级都相同的一个
    public final MarkerEntry takeMatchingMarker(HeatInfoResult.DynamicPriceLabel label) {
        // Labels with an empty title never match, so they always get a fresh marker.
        if (label == null || TextUtils.isEmpty(label.title) || lastMarkers == null || lastMarkers.size() == 0) {
            return null;
        }
        Iterator<MarkerEntry> iterator = lastMarkers.iterator();
        while (iterator.hasNext()) {
            MarkerEntry entry = iterator.next();
            if (entry != null && entry.label != null && entry.marker != null && !TextUtils.isEmpty(entry.label.title) && entry.label.title.equals(label.title) && entry.label.bgColorLevel == label.bgColorLevel) {
                // Removing the match stops a second identical label from taking the same marker
                // and spares it from the final removal.
                iterator.remove();
                return entry;
            }
        }
        return null;
    }

    public static class MarkerEntry {
        public Marker marker;
        public HeatInfoResult.DynamicPriceLabel label;

        public MarkerEntry() {
        }

        /**
         * The helper argument is ignored.
         */
        public MarkerEntry(MapRenderHelper helper) {
            this();
        }
    }
}
