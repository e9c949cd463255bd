// Stand-in for the map SDK's sunrise/sunset calculator (com.didi.map.common.DiSunriseSunset):
// the usual almanac formula (zenith 90.833 degrees); results are local hours of the UTC+8 zone
// used by the app, e.g. 6.25 for 06:15.
package com.didi.map.common;

public final class DiSunriseSunset {
    private static final double ZONE_HOURS = 8.0;

    private DiSunriseSunset() {
    }

    public static double calcSunrise(double latitude, double longitude, int year, int month, int day) {
        return calc(latitude, longitude, year, month, day, true);
    }

    public static double calcSunset(double latitude, double longitude, int year, int month, int day) {
        return calc(latitude, longitude, year, month, day, false);
    }

    private static double calc(double lat, double lng, int year, int month, int day, boolean rise) {
        int n1 = 275 * month / 9;
        int n2 = (month + 9) / 12;
        int n3 = 1 + (year - 4 * (year / 4) + 2) / 3;
        int n = n1 - (n2 * n3) + day - 30;
        double lngHour = lng / 15.0;
        double t = n + ((rise ? 6.0 : 18.0) - lngHour) / 24.0;
        double m = 0.9856 * t - 3.289;
        double l = norm360(m + 1.916 * Math.sin(Math.toRadians(m)) + 0.020 * Math.sin(Math.toRadians(2 * m)) + 282.634);
        double ra = norm360(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(l)))));
        ra += Math.floor(l / 90.0) * 90.0 - Math.floor(ra / 90.0) * 90.0;
        ra /= 15.0;
        double sinDec = 0.39782 * Math.sin(Math.toRadians(l));
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(90.833)) - sinDec * Math.sin(Math.toRadians(lat)))
                / (cosDec * Math.cos(Math.toRadians(lat)));
        cosH = Math.max(-1.0, Math.min(1.0, cosH));
        double h = rise ? 360.0 - Math.toDegrees(Math.acos(cosH)) : Math.toDegrees(Math.acos(cosH));
        h /= 15.0;
        double localMean = h + ra - 0.06571 * t - 6.622;
        double ut = localMean - lngHour;
        double hours = ut + ZONE_HOURS;
        hours %= 24.0;
        return hours < 0 ? hours + 24.0 : hours;
    }

    private static double norm360(double d) {
        d %= 360.0;
        return d < 0 ? d + 360.0 : d;
    }
}
