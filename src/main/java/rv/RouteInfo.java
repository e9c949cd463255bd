/*
 * Adapts a bare list of LatLng points to the navi RouteInfo interface. The origin, destination,
 * detail points and route sign are derived from that list. Ids, names, times, lengths, indexes,
 * way points and segments return empty strings, zeros, nulls or empty arrays. The route always
 * reports itself as finished and not reversed, and as neither a main nor a backup route.
 */
package rv;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polyline.Segment;

import navi.model.RouteIndexPoint;

import java.util.List;

import caltevel.line.GeoDistance;

/**
 * 只由点列表构成的路线，其余信息均为空
 */
public class RouteInfo implements navi.model.RouteInfo {
    /**
     * This field is public and mutable and holds the caller's list by reference, so later changes
     * to that list show through every getter.
     */
    public List<LatLng> points;

    public RouteInfo(List<LatLng> list) {
        points = list;
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // Both branches return points itself, so the result is null exactly when the list is null.
        if (points == null) {
            return null;
        } else {
            return points;
        }
    }

    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public List<RouteIndexPoint> getWayPoints() {
        return null;
    }

    @Override
    public List<Integer> getIndexes() {
        return null;
    }

    @Override
    public Segment[] getPolylines() {
        return new Segment[0];
    }

    @Override
    public List<String> getLaneNames() {
        return null;
    }

    @Override
    public String getRouteName() {
        return "";
    }

    /**
     * The origin is taken from the first element and the destination from the last; both are null
     * unless there are at least two points.
     */
    @Override
    public LatLng getOriginPoint() {
        if (points == null || points.size() < 2) {
            return null;
        } else {
            return points.get(0);
        }
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public int getPointIndex(int i) {
        return 0;
    }

    @Override
    public LatLng getDestinationPoint() {
        if (points == null || points.size() < 2) {
            return null;
        } else {
            return points.get(points.size() - 1);
        }
    }

    @Override
    public String getRouteSign() {
        if (points == null || points.size() < 2) {
            return "";
        } else {
            // The sign is the straight-line distance between the first and last points, truncated
            // to int. A raw distance such as 0.7 truncates to 0, and coincident endpoints also
            // give 0; either case yields an empty string.
            int latLngDistance = (int) GeoDistance.INSTANCE.latLngDistance(points.get(0), points.get(points.size() - 1));
            if (latLngDistance <= 0) {
                return "";
            } else {
                return String.valueOf(latLngDistance);
            }
        }
    }

    @Override
    public List<LatLng> getSegmentPoints() {
        return null;
    }

    @Override
    public boolean isMainRoute() {
        return false;
    }

    @Override
    public boolean isBackupRoute() {
        return false;
    }

    @Override
    public com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2[] getSegments() {
        return new com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2[0];
    }

    @Override
    public List<LatLng> getDetailPoints() {
        // Unlike getSegmentPoints, this exposes the raw list, so it is null whenever points is
        // null.
        return points;
    }

    @Override
    public int getSegmentCount() {
        return 0;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public boolean isReversed() {
        return false;
    }
}
