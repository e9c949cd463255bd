/*
 * Draws a dotted two-vertex polyline on the map between a start and an end point, and can follow
 * device location to move the start. updateRoute stores both points and calls drawRoute, which
 * adds the line once and afterwards only swaps its vertices. Once startLocation registers the
 * listener, each fix goes to onStartPointMoved while tracking is true. removeRouteLine turns
 * tracking off, and drawRoute turns it back on.
 */
package com.sdk.address.address.confirm.departure;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CommonPolyline;
import com.didi.common.map.model.Line;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import element.MapElement;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalkRoute {

    public MapView mapView;

    public Line routeLine;

    public DIDILocationUpdateOption locationOption;

    public DIDILocationListener locationListener;

    /**
     * Gates location-driven redraws; removeRouteLine and destroy clear it, and every drawRoute
     * sets it again.
     */
    public boolean tracking = true;

    /**
     * startPoint is the first vertex of each drawn line and the reference for the pixel-distance
     * check, so updateRoute should set it before fixes arrive.
     */
    public LatLng startPoint;
    public LatLng endPoint;

    /**
     * Builds the listener and an update option but starts nothing; startLocation must be called
     * before fixes arrive.
     */
    public WalkRoute(@NonNull MapView mapView, String cityId) {
        this.mapView = mapView;

        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                if (tracking && location != null) {
                    LatLng latLng = new LatLng(
                            location.getLatitude(), location.getLongitude());
                    onStartPointMoved(latLng);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s2) {

            }

            @Override
            public void onLocationError(int i, ErrInfo errInfo) {

            }
        };
        locationOption = DIDILocationManager.getInstance(mapView.getContext()).createUpdateOption();
        locationOption.setTag(cityId + "walkroute");
    }

    /**
     * Returns a one-element list holding the line, or null rather than an empty list when nothing
     * is drawn.
     */
    public List<MapElement> getRouteLines() {
        if (routeLine != null) {
            return Arrays.asList(routeLine);
        }
        return null;
    }

    /**
     * Removes the line from the map but keeps the routeLine reference; clear also nulls it so the
     * next drawRoute builds a new line.
     */
    public final void removeRouteLine() {
        if (routeLine != null) {
            tracking = false;
            mapView.getMap().remove(routeLine);
        }
    }

    public void clear() {
        removeRouteLine();
        routeLine = null;
    }

    /**
     * Unregisters the listener but keeps it, so startLocation can resume updates; destroy also
     * nulls it.
     */
    public void stopLocation() {
        DIDILocationManager.getInstance(mapView.getContext())
                .removeListener(locationListener);
    }

    /**
     * The first call creates, styles and adds the line; later calls keep it and only replace its
     * two vertices, start first.
     */
    public final void drawRoute(LatLng latLng) {
        tracking = true;
        if (routeLine == null) {
            CommonPolyline commonPolyline = new CommonPolyline();
            commonPolyline.setLineType(2);
            List<LatLng> points = new ArrayList<>(2);
            points.add(startPoint);
            points.add(latLng);
            commonPolyline.setPoints(points);
            commonPolyline.setWidth(ScreenUtils.dpToPx(8));
            commonPolyline.setLineCap(1);
            commonPolyline.setLineJoin(3);
            commonPolyline.setTextureName("color_point_texture_didi_start.png");
            commonPolyline.setDotted(true);
            commonPolyline.setDotSpacing(20.0);
            commonPolyline.setZIndex(5.0f);
            routeLine = mapView.getMap().addLine(commonPolyline);

        } else {
            List<LatLng> points = new ArrayList<>(2);
            points.add(startPoint);
            points.add(latLng);
            routeLine.setPoints(points);
        }
    }

    /**
     * Both points are stored before drawing because onStartPointMoved later redraws towards the
     * saved endPoint.
     */
    public void updateRoute(LatLng start, LatLng end) {
        startPoint = start;
        endPoint = end;
        drawRoute(end);
    }

    public void destroy() {
        tracking = false;
        if (locationListener != null) {
            DIDILocationManager.getInstance(mapView.getContext())
                    .removeListener(locationListener);
            locationListener = null;
        }
        if (routeLine != null) {
            clear();
            routeLine = null;
        }
    }

    public void startLocation() {
        DIDILocationManager.getInstance(mapView.getContext())
                .requestLocationUpdates(locationListener, locationOption);
    }

    public void onStartPointMoved(LatLng latLng) {
        if (routeLine != null && mapView != null && mapView.getMap() != null && mapView.getMap().getProjection() != null) {
            PointF p1 = mapView.getMap().getProjection().toScreenLocation(startPoint);
            PointF p2 = mapView.getMap().getProjection().toScreenLocation(latLng);
            // For example, screen points (100,100) and (103,104) are 5 pixels apart and cause no
            // redraw, while (100,100) and (104,104) are about 5.66 apart and do.
            double moveDistPixels = Math.sqrt((double) (p1.x - p2.x)*(p1.x - p2.x) + (double) (p1.y - p2.y)*(p1.y - p2.y));
            // redraw only when the start point moved more than 5 screen pixels
            if (moveDistPixels > 5) {
                // startPoint moves only on a redraw, so small fixes are compared with the last
                // drawn start, not with the previous fix.
                startPoint = latLng;
                drawRoute(endPoint);
            }
        }
    }
}
