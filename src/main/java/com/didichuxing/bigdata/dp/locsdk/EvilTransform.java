/*
 * Geometric helpers for locations: a flat-earth distance and offset between two points, polygon
 * containment tests against built-in vertex lists, a longitude and latitude bounding-box test, and
 * two nonlinear functions of longitude and latitude. isOutOfChina combines three checks and
 * returns true when any one holds: outside the bounding box, inside the Taiwan polygons, or inside
 * the Japan polygon. The vertex lists are static state, filled once by the static initializer and
 * read by isInPolygon on every call.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvilTransform {
    public static final double PI = 3.141592653589793;
    public static int spareCounter = 0;
    public static final double EARTH_SEMI_MAJOR_AXIS = 6.378245E06;
    public static final double EARTH_ECCENTRICITY_SQUARED = 0.006693421622965943;
    /**
     * 元素值为(经度,纬度)
     */
    public static List<Pair<Double, Double>> taiwanMainIsland = new ArrayList<>();
    /**
     * Each polygon is an ordered vertex list; isInPolygon closes it by joining the last vertex
     * back to the first, so the first vertex is not repeated at the end.
     */
    public static List<Pair<Double, Double>> taiwanOuterPolygon = new ArrayList<>();
    /**
     * Parity is counted over all polygons in a region list together, so a point counts as inside
     * when it lies in an odd number of them.
     */
    public static List<List<Pair<Double, Double>>> taiwanRegionPolygons = new ArrayList<>();
    public static List<Pair<Double, Double>> japanPolygon = new ArrayList<>();
    public static List<List<Pair<Double, Double>>> japanRegionPolygons = new ArrayList<>();

    static {
        japanPolygon.add(new Pair(140.52269d, 45.644768d));
        japanPolygon.add(new Pair(149.179916d, 45.644768d));
        japanPolygon.add(new Pair(144.785385d, 35.817813d));
        japanPolygon.add(new Pair(130.634995d, 29.343875d));
        japanPolygon.add(new Pair(127.470932d, 32.7688d));
        japanRegionPolygons.add(japanPolygon);
        taiwanMainIsland.add(new Pair(121.600456d, 25.522615d));
        taiwanMainIsland.add(new Pair(122.424431d, 24.866503d));
        taiwanMainIsland.add(new Pair(121.336784d, 21.053744d));
        taiwanMainIsland.add(new Pair(119.425163d, 23.684774d));
        taiwanOuterPolygon.add(new Pair(118.187034d, 24.435898d));
        taiwanOuterPolygon.add(new Pair(118.436286d, 24.547123d));
        taiwanOuterPolygon.add(new Pair(118.520744d, 24.42652d));
        taiwanOuterPolygon.add(new Pair(118.254325d, 24.362735d));
        taiwanRegionPolygons.add(taiwanMainIsland);
        taiwanRegionPolygons.add(taiwanOuterPolygon);
    }

    /**
     * Treats the earth as flat near the first point: the longitude difference is scaled by
     * cos(lat1) and the latitude difference is not. For example, two points on the equator 0.001
     * degrees apart in latitude give 0.001 * PI / 180 * 6378137, about 111.3 meters.
     */
    public static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        double latRad = lat1 * PI / 180.0;
        // Earth radius interpolated between the polar and the equatorial value
        double radius = 21412.0 * (90.0 - lat1) / 90.0 + 6.356725E06;
        double dx = (lon2 * PI / 180.0 - lon1 * PI / 180.0) * (Math.cos(latRad) * radius);
        double dy = (lat2 * PI / 180.0 - latRad) * radius;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static boolean isInTaiwan(double lng, double lat) {
        return isInPolygon(lng, lat, taiwanRegionPolygons);
    }

    public static boolean isOutOfChina(OSLocationWrapper location) {
        return location != null && isOutOfChina(location.getLocation());
    }

    public static boolean isOutOfChina(Location location) {
        return location != null && isOutOfChina(location.getLongitude(), location.getLatitude());
    }

    public static boolean isOutOfChina(double wgLng, double wgLat) {
        return isOutsideChinaBounds(wgLng, wgLat) || isInTaiwan(wgLng, wgLat) || isInJapan(wgLng, wgLat);
    }

    public static boolean isInJapan(double lng, double lat) {
        return isInPolygon(lng, lat, japanRegionPolygons);
    }

    // Ray casting: counts the distinct edge crossings above the point
    public static boolean isInPolygon(double lng, double lat, List<List<Pair<Double, Double>>> regionPolygons) {
        Set<Pair> intersectPoints = new HashSet();
        // Edges are taken from vertex j (lng b, lat d) to the next vertex (lng a, lat c); the last
        // vertex wraps to vertex 0.
        for (List coordinates : regionPolygons) {
            int i = coordinates.size();
            int count = i;
            for (int j = 0; j < i; j++) {
                int slow = j + 1;
                if (j == count - 1) {
                    slow = 0;
                }
                double a = ((Double) ((Pair) coordinates.get(slow)).first).doubleValue();
                double b = ((Double) ((Pair) coordinates.get(j)).first).doubleValue();
                double c = ((Double) ((Pair) coordinates.get(slow)).second).doubleValue();
                double d = ((Double) ((Pair) coordinates.get(j)).second).doubleValue();
                // Skips an edge when the point is at or above both of its ends, when lng is
                // outside the edge's longitude span, or when the span is under 1e-7 degrees, which
                // would make the division below blow up.
                if (!(lat >= d && lat >= c || (a - lng) * (lng - b) < 0.0d || Math.abs(a - b) < 1.0000000116860974e-07)) {
                    // Interpolates the edge's latitude at lng. Example: edge (0,0) to (2,2), point
                    // (1,0.5): y = (1*2 + 1*0) / 2 = 1, which is above 0.5 and within the edge, so
                    // (1,1) is added.
                    double y = (((lng - b) * c) + ((a - lng) * d)) / (a - b);
                    if (y > lat && (c - y) * (y - d) >= 0.0d) {
                        // Storing crossings in a set makes a crossing exactly at a shared vertex,
                        // reached from both adjoining edges, count once.
                        intersectPoints.add(new Pair(Double.valueOf(lng), Double.valueOf(y)));
                    }
                }
            }
        }
        return intersectPoints.size() % 2 == 1;
    }

    public static boolean isOutsideChinaBounds(double lng, double lat) {
        // A plain rectangle in degrees; points on its edges count as inside the bounds.
        return lng < ((double) 72.004000d) || lng > ((double) 137.834700d) || lat < ((double) 0.829300d) || lat > ((double) 55.827100d);
    }

    /**
     * Pure function of both inputs built from a polynomial plus sine terms;
     * Math.sqrt(Math.abs(lng)) keeps the root defined for negative longitudes.
     */
    public static double transformLat(double lng, double lat) {
        double doubleLng = lng * 2.0;
        double ret = -100.0 + doubleLng + lat * 3.0 + lat * 0.2 * lat + 0.1 * lng * lat + Math.sqrt(Math.abs(lng)) * 0.2
                + (Math.sin(6.0 * lng * PI) * 20.0 + Math.sin(doubleLng * PI) * 20.0) * 2.0 / 3.0;
        double latPi = lat * PI;
        return ret + (Math.sin(latPi) * 20.0 + Math.sin(lat / 3.0 * PI) * 40.0) * 2.0 / 3.0
                + (Math.sin(lat / 12.0 * PI) * 160.0 + Math.sin(latPi / 30.0) * 320.0) * 2.0 / 3.0;
    }

    /**
     * Same shape as transformLat, with its own coefficients; the result also includes lng itself
     * and a constant offset of 300.
     */
    public static double transformLon(double lng, double lat) {
        double tenthLng = lng * 0.1;
        return lng + 300.0 + lat * 2.0 + tenthLng * lng + tenthLng * lat + Math.sqrt(Math.abs(lng)) * 0.1
                + (Math.sin(6.0 * lng * PI) * 20.0 + Math.sin(lng * 2.0 * PI) * 20.0) * 2.0 / 3.0
                + (Math.sin(lng * PI) * 20.0 + Math.sin(lng / 3.0 * PI) * 40.0) * 2.0 / 3.0
                + (Math.sin(lng / 12.0 * PI) * 150.0 + Math.sin(lng / 30.0 * PI) * 300.0) * 2.0 / 3.0;
    }

    /**
     * Uses the same local-radius model as distanceMeters and returns the two components, longitude
     * direction first, without combining them; distanceMeters equals the square root of their sum
     * of squares.
     */
    public static double[] projectOffset(double lon1, double lat1, double lon2, double lat2) {
        double localLatitude = lat1 * PI / 180.0;
        double localRadius = 21412.0 * (90.0 - lat1) / 90.0 + 6.356725E06;
        return new double[]{(lon2 * PI / 180.0 - lon1 * PI / 180.0) * (Math.cos(localLatitude) * localRadius),
                (lat2 * PI / 180.0 - localLatitude) * localRadius};
    }
}
